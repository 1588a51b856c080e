package mobi.zenlavex

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * Reports when the device is turned between portrait and landscape, as
 * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, even while the screen itself is
 * locked to one orientation. One instance for the app.
 */
class OrientationManager private constructor(context: Context) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    interface OrientationChangeListener {
        fun onOrientationChanged(newOrientation: Int)
    }

    private var listener: OrientationChangeListener? = null
    private var screenOrientation = Configuration.ORIENTATION_UNDEFINED

    fun setOrientationChangedListener(listener: OrientationChangeListener?) {
        this.listener = listener
    }

    /**
     * degrees is the device rotation. Near-upright (within 20 degrees of 0 or 180) is portrait,
     * near-sideways (within 40 of 90 or 270) landscape; in between keeps the last orientation.
     */
    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val newOrientation = when {
            degrees <= 20 || degrees >= 340 || degrees in 160..200 -> Configuration.ORIENTATION_PORTRAIT
            degrees in 50..130 || degrees in 230..310 -> Configuration.ORIENTATION_LANDSCAPE
            else -> return
        }
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation
            listener?.onOrientationChanged(newOrientation)
        }
    }

    companion object {
        @Volatile
        private var instance: OrientationManager? = null

        fun getInstance(context: Context): OrientationManager {
            return instance ?: synchronized(this) {
                instance ?: OrientationManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
