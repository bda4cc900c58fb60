/*
 * Parcelable holder of RemoteFrom (default "1") and the nullable IP, Port and FullTopic.
 */
package com.dorlavio.remotecontroller.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QrIpPortBean(var RemoteFrom:String? = "1",var IP:String? = null, var Port:Int? = 0, var FullTopic:String? = null) : Parcelable {
    /**
     * Any.toString output is the class name and hash, not the field values.
     */
    override fun toString(): String {
        return super.toString()
    }
}
