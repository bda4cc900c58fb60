/*
 * Turns accelerometer readings into focus requests. Each reading is compared with the one before
 * it, and a large change marks the phone as moving. The first calm reading that comes more than
 * REST_DELAY_MS after the last movement fires onFocus once. onStart registers the listener and
 * onStop unregisters it.
 */
package com.dorlavio.remotecontroller.util.capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Watches the accelerometer and asks for a camera focus when the phone comes to rest after being
 * moved. While the focus is locked (lockFocus until unlockFocus) no new request is made.
 */
class SensorController private constructor(context: Context) : SensorEventListener {

    interface CameraFocusListener {
        fun onFocus()
    }

    companion object {
        /**
         * A change above this (m/s², summed over the three axes) counts as moving.
         */
        private const val MOVE_THRESHOLD = 1.4f
        /**
         * The phone counts as at rest after this long without moving.
         */
        private const val REST_DELAY_MS = 500L

        @Volatile
        private var instance: SensorController? = null

        fun getInstance(context: Context): SensorController {
            // Double-checked locking on the companion; later calls ignore their context argument,
            // and only the application context is held.
            return instance ?: synchronized(this) {
                instance ?: SensorController(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Both may be null on a device without the service or the sensor, and onStart then registers
     * nothing.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var cameraFocusListener: CameraFocusListener? = null

    private var hasLast = false
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var moving = false
    private var lastMoveTime = 0L
    @Volatile
    private var focusLocked = false

    fun onStart() {
        // Clearing hasLast makes the first reading after a restart only a baseline, so a stale
        // reading from before cannot count as a jump.
        hasLast = false
        moving = false
        if (accelerometer != null) {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun onStop() {
        sensorManager?.unregisterListener(this)
    }

    fun setCameraFocusListener(listener: CameraFocusListener?) {
        cameraFocusListener = listener
    }

    fun lockFocus() {
        focusLocked = true
    }

    fun unlockFocus() {
        focusLocked = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val now = System.currentTimeMillis()
        if (hasLast) {
            // From (0, 0, 9.8) to (0.5, 0.3, 9.2) the sum is 0.5 + 0.3 + 0.6 = 1.4, which is not
            // above the threshold, so the phone still counts as at rest.
            val delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ)
            if (delta > MOVE_THRESHOLD) {
                moving = true
                lastMoveTime = now
            } else if (moving && now - lastMoveTime > REST_DELAY_MS) {
                moving = false
                if (!focusLocked) {
                    cameraFocusListener?.onFocus()
                }
            }
        }
        lastX = x
        lastY = y
        lastZ = z
        hasLast = true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
