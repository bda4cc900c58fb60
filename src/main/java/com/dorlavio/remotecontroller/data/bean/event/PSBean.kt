package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

/**
 * One pen point of a stroke sent by the PC: point id and coordinates.
 */
class PSBean() : Parcelable {
    var id: String? = null
    var x: Int? = null
    var y: Int? = null

    /**
     * Reads in the order writeToParcel writes: id, x, y.
     */
    private constructor(parcel: Parcel) : this() {
        this.id = parcel.readString()
        this.x = parcel.readValue(Int::class.java.classLoader) as Int?
        this.y = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeValue(this.x)
        dest.writeValue(this.y)
    }

    companion object CREATOR : Parcelable.Creator<PSBean> {
        override fun createFromParcel(parcel: Parcel): PSBean {
            return PSBean(parcel)
        }

        override fun newArray(size: Int): Array<PSBean?> {
            return arrayOfNulls(size)
        }
    }
}
