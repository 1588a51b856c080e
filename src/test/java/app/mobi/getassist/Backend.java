package app.mobi.getassist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.mobi.getassist.remote.ApiConstants;
import app.mobi.getassist.ws.WSClient;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;
import org.koin.core.context.GlobalContext;
import stub.backend.BackendServer;

/**
 * Test helper: starts the backend stand-in of stubs/backend once, in-process on a free port, and
 * points the app at it through ApiConstants' setting.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // set on every start: another test may have pointed the setting elsewhere
        System.setProperty(ApiConstants.BACKEND_SETTING, server.baseUrl());
        return server;
    }

    /** Gives the host device the Android id a real one has (Robolectric's is null). */
    public static void deviceId(android.content.Context app) {
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /**
     * Drops the WS client, one per process, so that the next getInstance builds it for this test's
     * Application: it keeps the first caller's preferences (the stored token), which Robolectric
     * replaces for every test.
     */
    public static void resetWsClient() throws IllegalAccessException {
        for (Class<?> type : new Class<?>[] {WSServiceCaller.class, WSClient.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Undoes what GetAssist.onCreate set for the whole process, as a new process starts clean:
     * Robolectric makes a new GetAssist for every test in one process, and Koin, Picasso's
     * singleton, the logged user and the post queue take one start each.
     */
    public static void stopApp() throws ReflectiveOperationException {
        GlobalContext.stop();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        app.mobi.getassist.commons.CommonConstants.setLoggedUser(null);
        // the post queue's singleton holds the test's context (its session) and any unfinished post;
        // its holder drops the creator after the first use, so a new one is handed in
        Object posts = app.mobi.getassist.v2.util.WallpostSingleton.Companion;
        java.lang.reflect.Constructor<?> queue = app.mobi.getassist.v2.util.WallpostSingleton.class.getDeclaredConstructor(android.content.Context.class);
        queue.setAccessible(true);
        Field instance = app.mobi.getassist.v2.util.SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(posts, null);
        Field creator = app.mobi.getassist.v2.util.SingletonHolder.class.getDeclaredField("creator");
        creator.setAccessible(true);
        creator.set(posts, (kotlin.jvm.functions.Function1<Object, Object>) context -> {
            try { return queue.newInstance(context); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        });
    }

    /** Lets the screens' background calls still under way answer within this test, not the next, then stops the app. */
    public static void settleAndStopApp() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        stopApp();
    }

    /** Runs the main looper (where the app's Rx calls deliver) until the condition holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
