package com.dorlavio.szjc.model

/**
 * val fixes only the reference; this list stays mutable and shared by every caller.
 */
val LOGIN_S_STATUS = arrayListOf<String>("110", "100", "90", "91", "94")
