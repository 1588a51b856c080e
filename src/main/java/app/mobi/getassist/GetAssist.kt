/*
 * Sets up process-wide services once at startup: icon fonts, the Koin dependency graph, the socket
 * connection, Twitter, Picasso, Zendesk and OneSignal push handling. It also owns one calling
 * WorkerThread, whose creation, lookup and shutdown are synchronized on the application instance.
 * A companion flag records whether the phone call screen is in the foreground.
 */
package app.mobi.getassist

import androidx.multidex.MultiDexApplication
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.notifications.OneSignalNotificationReceiver
import app.mobi.getassist.v2.customfont.CustomLineIconsModule
import app.mobi.getassist.v2.di.applicationModule
import app.mobi.getassist.v2.di.interactors
import app.mobi.getassist.v2.di.viewModels
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.calling.WorkerThread
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeModule
import com.onesignal.OneSignal
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.twitter.sdk.android.core.Twitter
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import zendesk.core.Zendesk

class GetAssist : MultiDexApplication() {

    /**
     * Resolved from Koin's root scope on first access, so it must not be read before startKoin in
     * onCreate has run.
     */
    val socketManager: SocketManager by lazy { getKoin().rootScope.get(SocketManager::class, null, null) }

    private var mWorkerThread: WorkerThread? = null

    override fun onCreate() {
        super.onCreate()

        Iconify.with(FontAwesomeModule())
            .with(CustomLineIconsModule())

        startKoin {
            // Android context
            androidContext(this@GetAssist)
            // modules
            modules(listOf(applicationModule, interactors, viewModels))
        }

        // Must follow startKoin, because this first read of socketManager triggers the Koin
        // lookup.
        socketManager.initSocket()

        Twitter.initialize(this)
        CommonConstants.buildVersion = "1.2.5"
        CommonConstants.buildVersionCode = 138
        setupPicasso()

        val zendeskUrl = getString(R.string.zendeskurl)
        val applicationId = getString(R.string.zendeskappid)
        val clientId = getString(R.string.zendeskauthid)

        Zendesk.INSTANCE.init(this, zendeskUrl, applicationId, clientId)

        OneSignal.startInit(this)
            .setNotificationReceivedHandler(OneSignalNotificationReceiver(this))
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

    }

    /*
     * Picasso lib integration
     * */
    private fun setupPicasso() {
        val built = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(this, Int.MAX_VALUE.toLong()))
            .build()

        built.isLoggingEnabled = false
        built.setIndicatorsEnabled(false)
        // Makes this configured instance the one that Picasso.get returns; Picasso accepts this
        // only once, before its first use.
        Picasso.setSingletonInstance(built)

    }

    @Synchronized
    fun initWorkerThread() {
        // Only the first call after start-up or after deInitWorkerThread creates and starts a
        // thread; later calls find the field set and return at once.
        if (mWorkerThread == null) {
            mWorkerThread = WorkerThread(applicationContext)
            mWorkerThread?.start()
            mWorkerThread?.waitForReady()
        }
    }

    @get:Synchronized
    val workerThread: WorkerThread?
        get() = mWorkerThread

    @Synchronized
    fun deInitWorkerThread() {
        // join waits for the thread to finish after exit, so the field is cleared only once the
        // thread has ended; with no thread, the safe calls skip both steps.
        mWorkerThread?.exit()

        try {
            mWorkerThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        mWorkerThread = null
    }

    companion object {
        var isPhoneCallActivityVisible = false
            private set
        /**
         * The JvmName gives Java callers a distinct name, so this function does not clash with the
         * property's generated getter, which has the same JVM signature.
         */
        @JvmName("phoneCallActivityVisible")
        fun isPhoneCallActivityVisible() = isPhoneCallActivityVisible
        /**
         * These two methods are the only writers of the flag, because its setter is private.
         */
        fun phoneCallActivityResumed() {
            isPhoneCallActivityVisible = true
        }

        fun phoneCallActivityPaused() {
            isPhoneCallActivityVisible = false
        }
    }
}
