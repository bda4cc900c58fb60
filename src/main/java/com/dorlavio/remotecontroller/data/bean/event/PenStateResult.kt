/*
 * A Parcelable result with type and cmd strings wrapping an optional PenLocusData; it is also a
 * BaseModel. The parcel layout is type, then a 1 or 0 flag, then the PenLocusData body when the
 * flag is 1, then cmd. The private Parcel constructor reads the same sequence.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

import com.dorlavio.remotecontroller.data.bean.BaseModel

class PenStateResult():BaseModel(),Parcelable {

    var type: String? = ""
    var value: PenLocusData? = null
    var cmd: String? = ""

    constructor(type: String?, value: PenLocusData?, cmd: String?) : this() {
        this.type = type
        this.value = value
        this.cmd = cmd

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.type)
        // Writes flag 1 and then the nested body; a null value writes only flag 0.
        this.value?.let {
            dest?.writeInt(1)
            it.writeToParcel(dest,0)
        } ?:let {
            dest?.writeInt(0)
        }
        dest?.writeString(this.cmd)
    }

    private constructor(parcelable: Parcel) : this() {
        this.type = parcelable.readString()
        // PenLocusData.createFromParcel resolves through its CREATOR companion and consumes the
        // whole nested body, so cmd is read from the right position.
        this.value = if (parcelable.readInt() != 0) PenLocusData.createFromParcel(parcelable) else null
        this.cmd = parcelable.readString()
    }


    companion object CREATOR : Parcelable.Creator<PenStateResult> {
        override fun createFromParcel(parcel: Parcel): PenStateResult {
            return PenStateResult(parcel)
        }

        override fun newArray(size: Int): Array<PenStateResult?> {
            return arrayOfNulls(size)
        }
    }
}
