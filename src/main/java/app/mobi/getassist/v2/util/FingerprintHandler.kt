package app.mobi.getassist.v2.util

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import app.mobi.getassist.v2.interactor.base.OnFetchFingerResult

/**
 * Fingerprint sign-in: listens for a finger and reports to the screen with showResult, 1 for a
 * recognised finger and 0 for one that is not.
 */
@Suppress("DEPRECATION")
class FingerprintHandler(
    private val context: Context,
    private val listener: OnFetchFingerResult
) : FingerprintManager.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null

    private val fingerprintManager: FingerprintManager?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
        else null

    /**
     * True when the device has a fingerprint reader with an enrolled finger, a secure lock screen,
     * and the app may use the reader.
     */
    fun checkIsDeviceFingerPrintSupported(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val manager = fingerprintManager ?: return false
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) ==
            PackageManager.PERMISSION_GRANTED &&
            manager.isHardwareDetected &&
            manager.hasEnrolledFingerprints() &&
            keyguardManager?.isKeyguardSecure == true
    }

    /**
     * Starts listening; results go to callback until a finger is recognised or cancel is called.
     */
    fun initFingerPrint(callback: FingerprintManager.AuthenticationCallback) {
        if (!checkIsDeviceFingerPrintSupported()) return
        cancel()
        cancellationSignal = CancellationSignal()
        fingerprintManager?.authenticate(null, cancellationSignal, 0, callback, null)
    }

    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        cancellationSignal = null
        listener.showResult(1)
    }

    override fun onAuthenticationFailed() {
        listener.showResult(0)
    }

    /**
     * A cancel of our own is not a failed attempt.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            listener.showResult(0)
        }
    }
}
