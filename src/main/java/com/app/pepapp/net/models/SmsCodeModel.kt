/*
 * Holds one immutable id, which is optional at construction through its default.
 */
package com.app.pepapp.net.models

data class SmsCodeModel (
    val id: String = ""

)
