/*
 * A Parcelable bundle of login details, a course title, a player URL and two page numbers.
 * writeToParcel marks each nullable non-string field with a 1 or 0 flag before its value. The
 * private Parcel constructor reads each flag to decide whether a value follows. The nested
 * LoginInfo is written and read inline in the same parcel through its own writeToParcel and
 * CREATOR.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

class NbAuth() : Parcelable{
    var loginInfo:LoginInfo?=null
    var CourseTitle:String?=null
    var PlayerUrl:String?=null
    /**
     * Defaults to 0, but a null value set later survives a parcel round trip as null.
     */
    var CurrentPage:Int?=0
    var Pages:Int?=0
    constructor(loginInfo: LoginInfo?, CourseTitle:String?, PlayerUrl:String?,CurrentPage:Int?,Pages:Int?):this(){
        this.loginInfo=loginInfo
        this.CourseTitle=CourseTitle
        this.PlayerUrl=PlayerUrl
        this.CurrentPage=CurrentPage
        this.Pages=Pages
    }

    private constructor(parcelable: Parcel) : this() {
        // A flag of 0 means no LoginInfo bytes follow, so the next read is CourseTitle.
        this.loginInfo=if (parcelable.readInt()!=0) LoginInfo.CREATOR.createFromParcel(parcelable) else null
        this.CourseTitle=parcelable.readString()
        this.PlayerUrl=parcelable.readString()
        // A flag of 0 means no int follows. For example, CurrentPage 3 is written as 1, 3 and read
        // back as 3.
        this.CurrentPage=if (parcelable.readInt()!=0) parcelable.readInt() else null
        this.Pages=if (parcelable.readInt()!=0) parcelable.readInt() else null
    }

    /**
     * Leaves out the login and page fields.
     */
    override fun toString(): String {
        return "CourseTitle : $CourseTitle, PlayerUrl : $PlayerUrl"
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.loginInfo!=null){
            dest?.writeInt(1)
            this.loginInfo?.writeToParcel(dest,0)
        }else{
            dest?.writeInt(0)
        }
        dest?.writeString(this.CourseTitle)
        dest?.writeString(this.PlayerUrl)
        if (CurrentPage!=null){
            dest?.writeInt(1)
            this.CurrentPage?.let { dest?.writeInt(it) }
        }else{
            dest?.writeInt(0)
        }
        if (Pages!=null){
            dest?.writeInt(1)
            this.Pages?.let { dest?.writeInt(it) }
        }else{
            dest?.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NbAuth> {
        override fun createFromParcel(parcel: Parcel): NbAuth {
            return NbAuth(parcel)
        }

        override fun newArray(size: Int): Array<NbAuth?> {
            return arrayOfNulls(size)
        }
    }
}
