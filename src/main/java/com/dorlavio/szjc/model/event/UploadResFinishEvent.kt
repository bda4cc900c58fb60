/*
 * Holds a mutable path and event id pair, with data-class equality and copy.
 */
package com.dorlavio.szjc.model.event

data class UploadResFinishEvent(var path: String, var eventId: String)
