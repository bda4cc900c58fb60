/*
 * Pairs access and refresh tokens with a code, name and avatar.
 */
package com.app.pepapp.net.models

data class ZLLoginModel(
    val accessToken: String,
    val code: String,
    val name: String,
    val avatar: String,
    val refreshToken: String,
)
