/*
 * A Parcelable holder for a token, nickname and uid. writeToParcel and the private Parcel
 * constructor used by CREATOR move the three strings in the same order. NbAuth embeds this class
 * by calling these methods directly, so this layout is also part of NbAuth's parcel.
 */
package com.dorlavio.remotecontroller.data.bean.event

import android.os.Parcel
import android.os.Parcelable

class LoginInfo() : Parcelable {
    var token: String? = null
    var nickname: String? = null
    var uid: String? = null
    constructor(token: String?, nickname: String?, uid: String?) : this() {
        this.token=token
        this.nickname=nickname
        this.uid=uid
    }

    /**
     * The read order token, nickname, uid mirrors writeToParcel.
     */
    private constructor(parcel: Parcel) : this() {
        this.token = parcel.readString()
        this.nickname = parcel.readString()
        this.uid = parcel.readString()
    }

    override fun toString(): String {
        return "token : $token, nickname: $nickname, uid: $uid"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(this.token)
        parcel?.writeString(this.nickname)
        parcel?.writeString(this.uid)
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
