/*
 * Describes one app version: ids, remark, file size, download link and count, timestamps, and a
 * nullable status that defaults to 2.
 */
package com.app.pepapp.net.models

data class UpdateVersionModel(
    val id: Int,
    val appId: String,
    val version: String,
    val logicalSerno: Int,
    val versionRemark: String,
    val fileSize: Float,
    val downloadUrl: String,
    val downloadCount: Int,
    val createdTime: String,
    val publishedTime: String,
    val status: Int? = 2
)
