/*
 * Carries a connection endpoint (IP and Port) with optional chapter, auth and group details read
 * from a QR class code, and moves them across Android process or component boundaries as a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: IP first, then a 1/0 presence
 * flag before Port and before each nested object.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

import com.dorlavio.remotecontroller.data.bean.BaseModel

class QrClassResult(
    var IP: String? = null,
    var Port: Long? = null,
    var chaptersInfo: ChaptersInfo? = null,
    var nbAuth: NbAuth? = null,
    var groupInfo: GroupInfo? = null
) : BaseModel(), Parcelable {
    companion object CREATOR : Parcelable.Creator<QrClassResult> {
        override fun createFromParcel(parcel: Parcel): QrClassResult {
            // Argument order matches the write order. For example, a Port of 8080 arrives as flag
            // 1 then the long 8080. A flag of 0 yields null, and nothing more is read for that
            // field.
            return QrClassResult(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0)
                    ChaptersInfo.CREATOR.createFromParcel(parcel)
                else
                    null,
                if (parcel.readInt() != 0)
                    NbAuth.CREATOR.createFromParcel(parcel)
                else
                    null,
                if (parcel.readInt() != 0)
                    GroupInfo.CREATOR.createFromParcel(parcel)
                else
                    null
            )
        }

        override fun newArray(size: Int): Array<QrClassResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ip : $IP, Port: $Port, ChaptersInfo : $chaptersInfo, NbAuth: $nbAuth, GroupInfo: $groupInfo"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the field order here must be mirrored in CREATOR.createFromParcel, or every
     * later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(IP)
        if (Port != null) {
            dest.writeInt(1)
            dest.writeLong(Port!!)
        } else {
            dest.writeInt(0)
        }
        if (chaptersInfo != null) {
            dest.writeInt(1)
            // Nested objects are written inline with flags 0, and are read back directly through
            // their own CREATOR.
            chaptersInfo!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (nbAuth != null) {
            dest.writeInt(1)
            nbAuth!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (groupInfo != null) {
            dest.writeInt(1)
            groupInfo!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

    }


}
