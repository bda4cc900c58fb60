/*
 * Courseware list result with paging strings, an Integer total and CoursewareBean entries. Each
 * entry nests a PropertiesBean, holding user info and an icon resource URL, and a
 * PepCoursewareInfoBean with chapter and book ids and names. Wrapper types such as Integer and
 * Boolean are used, so absent values stay null rather than defaulting to 0 or false.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursewareListBean{

	public String page;
	public String pageSize;
	public Integer total;
	public List<CoursewareBean> data;

	public static class CoursewareBean {

		public String parentId;
		public String name;
		public String title;
		public String author;
		public String created;
		public String updated;
		public String description;
		public Integer viewCount;
		public Integer reportCount;
		public Boolean ifOfficial;
		public Boolean isFolder;
		public Boolean isShared;
		public Integer version;
		public Integer rank;
		public Integer vip;
		public Integer price;
		public Integer status;
		public Boolean isLogicDeleted;
		public PropertiesBean properties;
		public PepCoursewareInfoBean pepCoursewareInfo;
		public String id;
		public String createDate;
		public String updateDate;
		public Integer pageNum;
		public Object localVersion;
		public String folderIcon;
		public String owner;


		public static class PropertiesBean {
			/**
			 * userInfo : {}
			 * icon : {"resourceData":{"url":"asset:/resources/products/common/folder.png"}}
			 */

			public UserInfoBean userInfo;
			public IconBean icon;

			/**
			 * Has no fields, so anything under the userInfo key is dropped when mapped into it.
			 */
			public static class UserInfoBean {
			}

			public static class IconBean {
				public ResourceDataBean resourceData;

				public static class ResourceDataBean {
					/**
					 * url : asset:/resources/products/common/folder.png
					 */

					public String url;
				}
			}
		}

		public static class PepCoursewareInfoBean {
			/**
			 * ChapterName : 143
			 * ChapterId : visage_rsVNCEM5h
			 */

			@SerializedName("ChapterName")
			public String chapterName;
			@SerializedName("ChapterId")
			public String chapterId;
			@SerializedName("BookName")
			public String bookName;
			@SerializedName("BookId")
			public String bookId;
		}
	}
}
