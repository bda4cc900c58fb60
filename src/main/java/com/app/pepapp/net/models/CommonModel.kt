package com.app.pepapp.net.models

/**
 * id may be omitted (defaults to empty) or null; title is required; content may be null (a field the server left out).
 */
data class CommonModel(
    val id: String? = "",
    val title: String,
    val content: String?
)
