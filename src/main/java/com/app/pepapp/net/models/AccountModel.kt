/*
 * Pairs an account with a password; only the password can be reassigned.
 */
package com.app.pepapp.net.models

data class AccountModel (
    val account: String,
    var password: String,

    )
