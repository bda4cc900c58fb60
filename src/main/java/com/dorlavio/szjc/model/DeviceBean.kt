/*
 * Immutable holder for one connection's endpoint, host, port, credentials, bucket settings and
 * service type.
 */
package com.dorlavio.szjc.model

data class DeviceBean(
    val BUCKET: String,
    val bucketAcl: String,
    val endPoint: String,
    val host: String,
    val id: String,
    val name: String,
    val port: Int,
    val pwd: String,
    val root_url: String,
    val service_type: Int,
    val user: String
)
