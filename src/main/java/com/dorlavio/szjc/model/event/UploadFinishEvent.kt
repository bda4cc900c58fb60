/*
 * Data class pairing a mutable path with a mutable eventId, with generated equality and copy.
 */
package com.dorlavio.szjc.model.event

data class UploadFinishEvent(var path: String, var eventId: String)
