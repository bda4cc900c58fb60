package com.dorlavio.remotecontroller.data.bean.event;

/**
 * The PC ended the lesson (cmd 3502).
 */
public class CloseTeachingEvent {
}
