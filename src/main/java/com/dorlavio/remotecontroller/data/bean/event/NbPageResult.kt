/*
 * A Parcelable record of page, step and info strings that is also a BaseModel. The three strings
 * are written and read in the same order. Only these fields go into the parcel; nothing from
 * BaseModel is written.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

import com.dorlavio.remotecontroller.data.bean.BaseModel

class NbPageResult():BaseModel() ,Parcelable{
    /**
     * These default to empty strings, but a null written to the parcel reads back as null.
     */
    var page: String? = ""
    var step: String? = ""
    var info: String? = ""

    constructor(page: String?, step: String?, info: String?) : this() {
        this.page = page
        this.step = step
        this.info = info

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.page)
        dest?.writeString(this.step)
        dest?.writeString(this.info)
    }


    /**
     * The order matches writeToParcel: page, step, info.
     */
    private constructor(parcelable: Parcel) : this() {
        this.page = parcelable.readString()
        this.step = parcelable.readString()
        this.info = parcelable.readString()
    }


    companion object CREATOR : Parcelable.Creator<NbPageResult> {
        override fun createFromParcel(parcel: Parcel): NbPageResult {
            return NbPageResult(parcel)
        }

        override fun newArray(size: Int): Array<NbPageResult?> {
            return arrayOfNulls(size)
        }
    }
}
