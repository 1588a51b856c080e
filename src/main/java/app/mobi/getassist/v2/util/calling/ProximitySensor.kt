package app.mobi.getassist.v2.util.calling

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager

/**
 * Tells the delegate when something comes near the screen (the phone at the ear) or goes away,
 * and holds the proximity wake lock that turns the screen off while near.
 */
class ProximitySensor(context: Context, private val delegate: Delegate) : SensorEventListener {

    interface Delegate {
        fun onProximitySensorNear()
        fun onProximitySensorFar()
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    private val wakeLock: PowerManager.WakeLock? =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.let {
            if (it.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK))
                it.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKE_LOCK_TAG)
            else null
        }
    private var listening = false

    fun listenForSensor() {
        if (listening || sensor == null) return
        listening = sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL) == true
    }

    fun stopListenForSensor() {
        if (!listening) return
        sensorManager?.unregisterListener(this)
        listening = false
    }

    fun acquire() {
        wakeLock?.let { if (!it.isHeld) it.acquire(MAX_WAKE_LOCK_MS) }
    }

    fun release() {
        wakeLock?.let { if (it.isHeld) it.release() }
    }

    /**
     * A distance below the sensor's range counts as near; most sensors report only 0 or their
     * maximum.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val distance = event.values.firstOrNull() ?: return
        val range = sensor?.maximumRange ?: return
        if (distance < range) delegate.onProximitySensorNear() else delegate.onProximitySensorFar()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        private const val WAKE_LOCK_TAG = "GetAssist:proximity"
        private const val MAX_WAKE_LOCK_MS = 60 * 60 * 1000L
    }
}
