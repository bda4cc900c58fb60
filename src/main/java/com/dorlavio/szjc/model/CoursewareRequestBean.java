/*
 * Request body whose Chapter, StartTime, EndTime and Keyword keys are bound by @SerializedName to
 * lower-camel fields. activedBooksId has no annotation and is written under its own field name.
 * ChapterBean likewise maps BookId, ChapterName, BookName and the ChaptersId list of strings.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursewareRequestBean {

	/**
	 * Chapter : {"BookId":"VISSX332113","ChapterName":"Amaze Brushes","BookName":"荷兰原版","ChaptersId":["visage_auto4wpyg9aq"]}
	 * StartTime : 2021-06-02
	 * EndTime : 2021-06-03
	 * Keyword :
	 */

	@SerializedName("Chapter")
	public ChapterBean chapter;
	@SerializedName("StartTime")
	public String startTime;
	@SerializedName("EndTime")
	public String endTime;
	@SerializedName("Keyword")
	public String keyword;


	public List<String> activedBooksId;

	public static class ChapterBean {
		/**
		 * BookId : VISSX332113
		 * ChapterName : Amaze Brushes
		 * BookName : 荷兰原版
		 * ChaptersId : ["visage_auto4wpyg9aq"]
		 */

		@SerializedName("BookId")
		public String bookId;
		@SerializedName("ChapterName")
		public String chapterName;
		@SerializedName("BookName")
		public String bookName;
		@SerializedName("ChaptersId")
		public List<String> chaptersId;

	}
}
