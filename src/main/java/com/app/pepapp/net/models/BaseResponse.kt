/*
 * Wraps nullable data of type T with a code and a desc string.
 */
package com.app.pepapp.net.models

data class BaseResponse<T>(
    val data: T?,
    val code: String,
    val desc: String
)
