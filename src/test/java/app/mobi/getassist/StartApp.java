package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.WSConstants.WSResponseCodes;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: {@code mvn -B -o test -Dtest=StartApp}. Starts the backend
 * stand-in of stubs/backend in-process, launches the launcher activity SplashScreenActivity under
 * Robolectric (GetAssist, the manifest's application, starts first), with the session of a
 * stand-in user stored when {@code -Dgetassist.login=user:password} is given, as LoginActivity
 * stores it. It then follows the screens the app opens by itself, and for each prints its visible
 * texts and saves a screenshot under target/start/. As a test: the splash screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int MAX_SCREENS = 3;

    @BeforeClass
    public static void startBackend() throws Exception {
        // before GetAssist.onCreate, which points its chat socket at the setting
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stopApp();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.deviceId(app);
        String login = System.getProperty("getassist.login");
        if (login != null) {
            storeSession(app, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Activity screen = launch(new Intent(app, Class.forName("app.mobi.getassist.SplashScreenActivity")));
        List<String> splash = show(screen, 1);
        assertTrue("the splash shows no version: " + splash, splash.contains("Version 1.2.5"));

        for (int n = 2; n <= MAX_SCREENS; n++) {
            Intent next = awaitStartedActivity(app);
            if (next == null) {
                break;
            }
            screen = launch(next);
            show(screen, n);
        }
    }

    /** The session LoginActivity stores after a password login against the stand-in. */
    public static void storeSession(Application app, String user, String password) throws Exception {
        Backend.resetWsClient();
        WSLoginResponse login = WSServiceCaller.getInstance(app)
                .login(user, password, "start-device", "1.2.5", false, null, null, null);
        assertEquals("login of " + user + " refused", WSResponseCodes.WSResponseSuccess, login.getResponseCode());
        UserLoggedData logged = login.getUserLoggedData().get(0);
        SessionManager session = new SessionManager(app);
        session.updateLoggedUserData(logged);
        session.setLoggedUserId("" + logged.getUserid());
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock advancing, until the app starts another screen (15 s at most). */
    public static Intent awaitStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Prints the screen's visible texts and saves its screenshot as target/start/N-Name.png. */
    private static List<String> show(Activity screen, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        File png = new File("target/start", n + "-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + n + ": " + screen.getClass().getName() + " (screenshot " + png + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        return texts;
    }

    public static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
