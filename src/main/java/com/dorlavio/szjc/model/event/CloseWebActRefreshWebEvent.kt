/*
 * Event class with no fields, so only its type tells one event from another.
 */
package com.dorlavio.szjc.model.event

class CloseWebActRefreshWebEvent
