/*
 * Decides which screen the app opens at launch. onCreate first notes whether a data Uri came with
 * the launch and, if so, maps it into the shared CommonConstants.emailBundle. It then starts
 * OnClearFromRecentService, drops a duplicate launcher instance and shows the build version. With
 * a saved session it gets the Firebase instance token, calls loginWithToken, and the response
 * leads to MainActivity, a critical-update alert, getuserByid or callLoginActivity. Without a
 * session the link's WALLTYPE picks the screen, or callwithTimer opens the landing screen.
 * Subscriptions and the timer are held in fields so onDestroy can stop them before a late callback
 * opens a screen.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.services.OnClearFromRecentService;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.v2.util.NotificationBundleMapper;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSLoginResponse;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class SplashScreenActivity extends GABaseActivity {

    /**
     * Set only when the launch intent had a data Uri that mapped without an exception; it selects
     * the link branch in both the logged-in and logged-out paths.
     */
    boolean viaEmail = false;

    SessionManager sessionManager;

    NotificationBundleMapper notificationBundleMapper;

    /**
     * Collects every Rx subscription this activity opens so onDestroy can dispose them all in one
     * call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept so onDestroy can cancel a pending countdown; it stays null on paths that never reach
     * callwithTimer.
     */
    private CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sessionManager = new SessionManager(this);
        notificationBundleMapper = new NotificationBundleMapper();

        // An exception while mapping leaves viaEmail false, so a malformed link falls back to the
        // ordinary launch path rather than crashing onCreate.
        try {
            Uri data = this.getIntent().getData();
            if (null != data) {
                CommonConstants.emailBundle = notificationBundleMapper.mapEmailBundle(data);
                viaEmail = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service is started before the duplicate-instance check, so it is started even when
        // this instance finishes right away.
        Intent startServiceIntent = new Intent(getBaseContext(), OnClearFromRecentService.class);
        startService(startServiceIntent);

        // A launcher tap while the app already has a task can put a second copy of this activity
        // on top of it; finishing returns the user to the existing task. Only MAIN plus LAUNCHER
        // intents are dropped, so link and notification launches continue.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        TextView urlTextView = findViewById(R.id.urlTextView);
        urlTextView.setText("https://app.helpdesk.example/");
        urlTextView.setVisibility(View.GONE);
        TextView versionname = findViewById(R.id.textView_version);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The same literal is shown on screen, stored in CommonConstants, sent with loginWithToken
        // and compared with the server's build version, so changing it changes whether the
        // critical-update alert appears.
        String buildVersion = "1.2.5";

        CommonConstants.buildVersion = buildVersion;

        versionname.setText(getString(R.string.versionname) + (CommonConstants.buildVersion));



        // Session Manager
        sessionManager = new SessionManager(this);

        // The logged-in path needs the Firebase instance token first. If that task fails, the
        // session is kept and the landing or login screen opens.
        if (sessionManager.isLoogedIn()) {

            // Read here, before the asynchronous token request, and captured by the callback that
            // sends it.
            String profileTokenValue = sessionManager.getProfileTokenValue();

            Caller caller = new Caller(this);
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    callLoginActivity();
                    return;
                }
                // getResult is reached only after the success check, because calling it on a
                // failed task throws.
                String registrationToken = task.getResult().getToken();
                // The request runs on the io scheduler and the observer on the main thread, which
                // the startActivity, finish and dialog calls below need.
                caller.loginWithToken(profileTokenValue, registrationToken, buildVersion)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<WSLoginResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(WSLoginResponse wsLoginResponse) {
                                // A successful response with an empty user list matches neither
                                // branch, so no screen is started and the splash stays open.
                                if (wsLoginResponse != null && wsLoginResponse.getSuccess()) {
                                    if (wsLoginResponse.getUserLoggedData().size() != 0) {
                                        final ArrayList<UserLoggedData> wsLoginRespList = wsLoginResponse.getUserLoggedData();

                                        // Only the first entry is used; the session's user id and
                                        // profile both come from it.
                                        final UserLoggedData userloggedData = wsLoginRespList.get(0);

                                        sessionManager.setLoggedUserId(""+userloggedData.getUserid());
                                        sessionManager.updateLoggedUserData(userloggedData);

                                        // A critical update blocks the app only when the server expects another build
                                        if (userloggedData.isCriticalUpdate() && !buildVersion.equalsIgnoreCase(userloggedData.getBuildVersion())) {
                                            callCriticalUpdateAlert();
                                        } else {
                                            Intent myIntent = new Intent();
                                            myIntent.setClass(getApplicationContext(), MainActivity.class);
                                            // Ordinary launch: the launch extras, which a push
                                            // notification may have filled, are converted by
                                            // generifyBundle and passed to MainActivity.
                                            if (!viaEmail) {

                                                try {
                                                    Bundle extras = getIntent().getExtras();
                                                    if (extras == null) {
                                                        extras = new Bundle();
                                                    }

                                                    // The mere presence of pnReferenceId sets
                                                    // VIA_NOTIFICATION; its value is not checked.
                                                    String referenceId = extras.getString("pnReferenceId");

                                                    Bundle notificationBundle = notificationBundleMapper.generifyBundle(extras);
                                                    notificationBundle.putBoolean("VIA_NOTIFICATION", referenceId != null);
                                                    notificationBundle.putBoolean("IsLogin", true);
                                                    myIntent.putExtras(notificationBundle);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // Together these flags replace the whole task with
                                                // MainActivity, so Back does not return to the
                                                // splash.
                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(myIntent);
                                                finish();


                                            } else {
                                                String wallid = CommonConstants.emailBundle.getString("WALLID");
                                                String walltype = CommonConstants.emailBundle.getString("WALLTYPE");

                                                String userId = CommonConstants.emailBundle.getString("USERID");

                                                // The link's USERID holds a GUID, compared with the
                                                // logged-in user's GUID ignoring case. On a match
                                                // the bundle's USERID is replaced with the numeric
                                                // id, and the GUID and email are added for later
                                                // screens. On a mismatch getuserByid(true) looks the
                                                // GUID up on the server.
                                                if (userloggedData.getGuid().equalsIgnoreCase(userId)) {

                                                    CommonConstants.emailBundle.putString("USERID", userloggedData.getUseridString());

                                                    CommonConstants.emailBundle.putString("GUID", userloggedData.getGuid());

                                                    CommonConstants.emailBundle.putString("useremail", userloggedData.getEmail());

                                                    myIntent.putExtra("USERID", userloggedData.getUserid());

                                                    myIntent.putExtra("WALLID", wallid);
                                                    myIntent.putExtra("WALLTYPE", walltype);
                                                    String post_owner_id = CommonConstants.emailBundle.getString("POST_OWNER_ID");
                                                    myIntent.putExtra("POST_OWNER_ID", post_owner_id);

                                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                    myIntent.putExtra("IsLogin", true);

                                                    startActivity(myIntent);
                                                    finish();
                                                } else {
                                                    getuserByid(true);
                                                }
                                            }
                                        }

                                    }


                                } else {
                                    // Server rejection: after the user confirms the message, the
                                    // stored credentials are cleared and then the route is chosen.
                                    // Dismissing with the negative button does nothing and leaves
                                    // the splash open.
                                    getAlertDialogManager().showAlertDialog(wsLoginResponse.getMessage(), "Ok", new AlertDialogManager.OnCustomDialogClicklistenr() {
                                        @Override
                                        public void onPositiveClick() {
                                            sessionManager.clearSessionCredentials();
                                            callLoginActivity();
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Unlike a failed token task, a network or parsing error clears
                                // the stored credentials before routing.
                                Timber.e(e, "auto login");
                                sessionManager.clearSessionCredentials();
                                callLoginActivity();
                            }
                        });

            });
        } else {
            // Logged out and opened from a link: WALLTYPE picks the screen. A missing value reads
            // as "" and falls through to getuserByid(false).
            if (viaEmail) {
                String walltype = CommonConstants.emailBundle.getString("WALLTYPE", "");
                String userid = CommonConstants.emailBundle.getString("USERID", "");
                if (walltype.equalsIgnoreCase("1")) {
                    startActivity(OpenRequestLandingActivity.newInstance(this, true, null));
                    finish();
                } else if (walltype.equalsIgnoreCase("2")) {
                    String url = CommonConstants.emailBundle.getString("emailurl");
                    if (url != null) {
                        url = url.replace("getassistapp", "https");
                        startActivity(LoginActivity.newInstance(this, true, url));
                        finish();
                    }


                } else if (walltype.equalsIgnoreCase("inviteChat")) {
                    // For inviteChat the link's USERID is handed to the landing screen and the
                    // rest of the task is cleared.
                    Intent intent = OpenRequestLandingActivity.newInstance(this, true, userid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    getuserByid(false);
                }
            } else {
                callwithTimer();
            }
        }


    }

    /**
     * Looks up the link's USERID, a GUID, with getUserByGuid. With autologin true it prepares a
     * MainActivity intent with WALLID, WALLTYPE, IsLogin and task-clearing flags, and opens it
     * after any outcome. On success the server's numeric id is added, and on error the locally
     * stored id is used. With autologin false every outcome ends in callLoginActivity. A null
     * emailBundle skips the request and takes the timed landing route.
     */
    final void getuserByid(final boolean autologin) {
        final Intent myIntent = new Intent();
        myIntent.setClass(getApplicationContext(), MainActivity.class);

        if (autologin) {
            String wallid = CommonConstants.emailBundle.getString("WALLID");
            String walltype = CommonConstants.emailBundle.getString("WALLTYPE");
            myIntent.putExtra("WALLID", wallid);
            myIntent.putExtra("WALLTYPE", walltype);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.putExtra("IsLogin", true);
        }

        if (CommonConstants.emailBundle != null) {
            // When the bundle has no USERID, "0" is sent as the GUID.
            String uid = CommonConstants.emailBundle.getString("USERID", "0");

            Caller caller = new Caller(this);
            caller.getUserByGuid(uid)
                    .subscribe(new SingleObserver<WSLoginResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(WSLoginResponse wsLoginResponse) {
                            boolean success = wsLoginResponse.getSuccess() && wsLoginResponse.getUserLoggedData().size() != 0;
                            if (success) {
                                if (autologin) {
                                    // The shared bundle is updated so later screens reading
                                    // CommonConstants.emailBundle see the server's numeric id,
                                    // GUID and email.
                                    CommonConstants.emailBundle.putString("USERID", String.valueOf(wsLoginResponse.getUserLoggedData().get(0).getUserid()));
                                    CommonConstants.emailBundle.putString("GUID", wsLoginResponse.getUserLoggedData().get(0).getGuid());
                                    CommonConstants.emailBundle.putString("useremail", wsLoginResponse.getUserLoggedData().get(0).getEmail());
                                    myIntent.putExtra("USERID", wsLoginResponse.getUserLoggedData().get(0).getUserid());
                                    startActivity(myIntent);
                                    finish();
                                } else {
                                    callLoginActivity();
                                }


                            } else {
                                // A server rejection or an empty user list during autologin still opens MainActivity,
                                // but with no USERID extra.
                                if (autologin) {
                                    startActivity(myIntent);
                                    finish();
                                } else {
                                    callLoginActivity();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (autologin) {
                                // A failed request falls back to the user id stored on the device.
                                myIntent.putExtra("USERID", CommonConstants.getUserid(SplashScreenActivity.this));
                                startActivity(myIntent);
                                finish();
                            } else {
                                callLoginActivity();
                            }

                        }
                    });
        } else {
            callwithTimer();
        }
    }

    /**
     * Counts down three seconds, ignores the one-second ticks, then opens the landing screen.
     * Storing the timer in a field lets onDestroy cancel it, so a destroyed splash does not start
     * the next screen.
     */
    private void callwithTimer() {
        splashTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                startActivity(OpenRequestLandingActivity.newInstance(SplashScreenActivity.this));
                SplashScreenActivity.this.finish();
            }
        }.start();
    }

    /**
     * Opens the landing screen when there is no link bundle, otherwise LoginActivity. emailBundle
     * is a static field, so a bundle set by an earlier launch in the same process also selects
     * LoginActivity.
     */
    final void callLoginActivity() {
        if (CommonConstants.emailBundle == null) {
            startActivity(OpenRequestLandingActivity.newInstance(SplashScreenActivity.this));
            SplashScreenActivity.this.finish();
        } else {
            startActivity(LoginActivity.newInstance(this));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops an in-flight login or lookup from starting an activity after this
        // one is destroyed.
        disposables.clear();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }
}
