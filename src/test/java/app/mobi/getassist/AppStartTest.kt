package app.mobi.getassist

import app.mobi.getassist.openrequest.OpenRequestLandingActivity
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.ui.AppViewModel
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupViewModel
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogViewModel
import app.mobi.getassist.v2.util.SocketManager
import com.joanzapata.iconify.Iconify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts as its users start it, from the launcher's SplashScreenActivity: the landing
 * screen without a session, the wall with one. GetAssist, the manifest's application, runs onCreate whole with the backend
 * stand-in running, and hands the screens what they inject.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // before GetAssist.onCreate, which points its chat socket at the setting
            Backend.start()
        }
    }

    @After
    fun tearDown() {
        Backend.stopApp()
    }

    @Test
    fun startsWithWhatTheScreensInjectAndItsSocketReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication() as GetAssist
        val koin = GlobalContext.get().koin

        // view models the screens take with by viewModel(), each with its cases and repositories
        assertNotNull(koin.get<ChatViewModel>())
        assertNotNull(koin.get<CommonViewModel>())
        assertNotNull(koin.get<ProjectLogViewModel>())
        assertNotNull(koin.get<CreateGroupViewModel>())
        assertNotNull(koin.get<AppViewModel>())
        // the file-box sections take theirs from a scope named after the fragment
        assertNotNull(koin.createScope("images", named("ImageSectionFragment")).get<FileBoxViewModel>())
        // singles: every screen shares the application's socket and preferences
        assertSame(app.socketManager, koin.get<SocketManager>())
        assertSame(koin.get<PreferencesHelper>(), koin.get<PreferencesHelper>())

        // the app's own icon font is registered
        assertEquals("\ue90b", Iconify.compute(app, "{ga-chat-send}", null).toString())

        // the socket made in onCreate reaches the backend stand-in
        app.socketManager.setupSocket()
        Backend.idleUntil { app.socketManager.isConnected() }
        app.socketManager.stopSocket()
    }

    @Test
    fun withoutSessionTheSplashOpensTheLandingScreen() {
        val app = RuntimeEnvironment.getApplication()
        Backend.deviceId(app)
        StartApp.launch(Intent(app, SplashScreenActivity::class.java))
        val next = StartApp.awaitStartedActivity(app)
        assertEquals(OpenRequestLandingActivity::class.java.name, next?.component?.className)
        val landing = StartApp.launch(next!!)
        // a new user sees the words to log in and to sign up
        val texts = ArrayList<String>()
        StartApp.collectTexts(landing.window.decorView, texts)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.login)))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.sign_up)))
    }

    @Test
    fun withStoredSessionTheSplashLogsInWithTheTokenAndTheWallShowsThePosts() {
        val app = RuntimeEnvironment.getApplication()
        Backend.deviceId(app)
        StartApp.storeSession(app, "mia", "mia-pass-1")
        StartApp.launch(Intent(app, SplashScreenActivity::class.java))
        val next = StartApp.awaitStartedActivity(app)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val wall = StartApp.launch(next!!)
        val list = wall.findViewById<RecyclerView>(R.id.grapevineWallContentListView)
        // the posts the stand-in holds (other tests may have added some): the wall shows the newest, with the
        // two of the seed that mia sees among its rows
        val contents = Backend.start().store().rows("posts").map { it["content"] }
        val texts = ArrayList<String>()
        Backend.idleUntil {
            texts.clear()
            StartApp.collectTexts(wall.window.decorView, texts)
            texts.any { it in contents } && (list.adapter?.itemCount ?: 0) >= 2
        }
        assertTrue(texts.toString(), texts.contains("Grapevine"))
    }
}
