/*
 * Lists six activity lifecycle stages, from creation to destruction.
 */
package com.dorlavio.remotecontroller.base

enum class ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
