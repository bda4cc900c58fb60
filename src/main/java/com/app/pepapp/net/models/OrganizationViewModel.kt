/*
 * Immutable holder for one organization's fields: ids, type and category numbers, counts, an
 * enable flag, and city, district and province, each paired with a matching Name field.
 */
package com.app.pepapp.net.models

data class OrganizationViewModel (
    val category: Int,
    val city: String,
    val code: String,
    val courseCount: Int,
    val district: String,
    val enable: Boolean,
    val integral: Int,
    val name: String,
    val organizationId: String,
    val province: String,
    val teacherCount: Int,
    val tenantId: String,
    val type: Int,
    val cityName: String,
    val districtName: String,
    val provinceName: String

)
