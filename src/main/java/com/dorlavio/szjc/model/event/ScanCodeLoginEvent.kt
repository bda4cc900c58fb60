/*
 * Event class with no fields, so only its type carries meaning.
 */
package com.dorlavio.szjc.model.event

class ScanCodeLoginEvent
