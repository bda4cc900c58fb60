/*
 * Parcelable record of a target id, name, score, creation time and photo; every field is nullable
 * with a default.
 */
package com.dorlavio.remotecontroller.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EvaluationStudentInfo(var targetId:String? = "", var targetName:String? = "", var score:Int? = 0, var createTime:String? = "", var photo:String? = "") : Parcelable
