/*
 * A Parcelable holding PSBean values grouped into inner lists, plus role and page strings.
 * writeToParcel writes a 1 or 0 presence flag. For a present list it then writes the outer size,
 * and for each inner list its size followed by each PSBean written by that bean's own
 * writeToParcel. The private Parcel constructor reverses this, counting down from each size, and
 * then reads role and page.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

class PenLocusData() : Parcelable {
    var ps: List<List<PSBean>>? = null
    var role: String? = null
    var page: String? = null

    constructor(ps: List<List<PSBean>>?, role: String?, page: String?) : this() {
        this.ps = ps
        this.role = role
        this.page = page
    }

    private constructor(parcel: Parcel) : this() {
        // For example, two inner lists of sizes 2 and 0 are read from the stream 1, 2, 2, PSBean,
        // PSBean, 0.
        this.ps = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list: MutableList<List<PSBean>> = ArrayList(size)
            var i = size
            // Counts down from the stored size; a size of 0 yields an empty inner list.
            while (i != 0) {
                val size2 = parcel.readInt()
                val list2: MutableList<PSBean> = ArrayList(size2)
                var j = size2
                while (j != 0) {
                    list2.add(PSBean.CREATOR.createFromParcel(parcel))
                    --j
                }
                list.add(list2)
                --i
            }
            list
        } else {
            null
        }
        this.role = parcel.readString()
        this.page = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
       ps?.let {
           dest?.writeInt(1)
           dest?.writeInt(it.size)
           for (s in it){
               dest?.writeInt(s.size)
               for (ss in s){
                   ss.writeToParcel(dest,0)
               }
           }
       }?:let{
           dest?.writeInt(0)
       }
        dest?.writeString(role)
        dest?.writeString(page)
    }

    companion object CREATOR : Parcelable.Creator<PenLocusData> {
        override fun createFromParcel(parcel: Parcel): PenLocusData {
            return PenLocusData(parcel)
        }

        override fun newArray(size: Int): Array<PenLocusData?> {
            return arrayOfNulls(size)
        }
    }
}
