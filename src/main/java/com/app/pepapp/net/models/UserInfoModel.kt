/*
 * Groups one user's account, contact, profile and study-section and subject fields with a nested
 * OrganizationViewModel.
 */
package com.app.pepapp.net.models

/**
 * Generated equals and copy cover every property, the nested organization included.
 */
data class UserInfoModel(
    val id: String,
    val account: String,
    val organizationId: String,
    val password: String,
    val phone: String,
    val nickName: String,
    val sex: Int,
    val status: Boolean,
    val studySection: String,
    val studySectionName: String,
    val subject: String,
    val subjectName: String,
    val userId: String,
    val userName: String,
    val identity: Int,
    val organizationView: OrganizationViewModel,
)
