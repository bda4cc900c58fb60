/*
 * Holds one login result as a single record whose fields are all non-null; only periodId, photo
 * and subjectIds can be reassigned after construction.
 */
package com.dorlavio.szjc.model

/**
 * As a data class it gets equals, hashCode, copy and componentN over all 25 constructor
 * properties.
 */
data class LoginModelItem(
    val agreement: String,
    val birthday: String,
    val deviceBean: DeviceBean,
    val errflag: String,
    val gradeId: String,
    val list_dev: List<List<Dev>>,
    val mobile: String,
    val msg: String,
    val name: String,
    val nickname: String,
    val org_id: String,
    val org_ids: String,
    val org_name: String,
    var periodId: String,
    var photo: String,
    val rank: String,
    val reg_name: String,
    val s_status: String,
    val session_name: String,
    val session_timeout: String,
    val sex: String,
    var subjectIds: String,
    val userAuthorizationInfo: UserAuthorizationInfoBean,
    val user_id: String,
    val user_type: String
)
