package com.dorlavio.remotecontroller.util.capture

/**
 * Thrown by CameraUtils when no camera has been opened.
 */
class NoCameraException:  Exception {
    constructor():super()
    constructor(msg: String): super(msg)
    constructor(msg: String, throwable: Throwable) : super(msg, throwable)
    constructor(throwable: Throwable) : super(throwable)
}
