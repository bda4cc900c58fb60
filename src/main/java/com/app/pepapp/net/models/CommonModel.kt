package com.app.pepapp.net.models

/**
 * id may be omitted (defaults to empty) or null; title and content are required.
 */
data class CommonModel(
    val id: String? = "",
    val title: String,
    val content: String
)
