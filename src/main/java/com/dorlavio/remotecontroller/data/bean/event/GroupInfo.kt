/*
 * A Parcelable pair of nullable strings, an id and a name. writeToParcel writes g_id and then
 * name, and the private Parcel constructor used by CREATOR reads them back in that order.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

class GroupInfo() : Parcelable{
    var g_id:String?=null
    var name:String?=null
    constructor(g_id:String?,name:String?):this(){
        this.g_id=g_id
        this.name=name
    }

    /**
     * The read order must match writeToParcel; a null string round-trips as null.
     */
    private constructor(parcelable: Parcel) : this() {
        this.g_id=parcelable.readString()
        this.name=parcelable.readString()
    }

    override fun toString(): String {
        return "g_id: $g_id, name : $name"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.g_id)
        dest?.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<GroupInfo> {
        override fun newArray(size: Int): Array<GroupInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): GroupInfo {
            return GroupInfo(parcel)
        }
    }
}
