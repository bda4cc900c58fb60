/*
 * Carries four nullable book and chapter strings so that Android can pass them through a Parcel.
 * writeToParcel writes them in a fixed order. The private Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so both lists must change
 * together.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

class ChaptersInfo() : Parcelable{
    var BookId:String?=null
    var BookName:String?=null
    var ChapterName:String?=null
    var ChapterId:String?=null

    constructor(BookId: String?,BookName:String?,ChapterName:String?,ChapterId:String?) : this() {
        this.BookId=BookId
        this.BookName=BookName
        this.ChapterName=ChapterName
        this.ChapterId=ChapterId
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * values into the wrong fields.
     */
    private constructor(parcelable: Parcel) : this() {
        this.BookId=parcelable.readString()
        this.BookName=parcelable.readString()
        this.ChapterName=parcelable.readString()
        this.ChapterId=parcelable.readString()
    }

    override fun toString(): String {
        return "BookId : $BookId, BookName : $BookName, ChapeterName : $ChapterName, CHapetersId : $ChapterId"
    }

    /**
     * None of the fields is a file descriptor, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.BookId)
        dest?.writeString(this.BookName)
        dest?.writeString(this.ChapterName)
        dest?.writeString(this.ChapterId)

    }

    /**
     * Named CREATOR so the Parcelable framework can find it; newArray returns an all-null array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ChaptersInfo> {
        override fun newArray(size: Int): Array<ChaptersInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ChaptersInfo {
            return ChaptersInfo(parcel)
        }
    }
}
