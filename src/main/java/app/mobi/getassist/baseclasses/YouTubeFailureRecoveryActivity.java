/*
 * Base activity for screens that host a YouTube player. It recovers from player setup failures,
 * loads images with Picasso, and shows one shared progress dialog guarded by a busy counter. When
 * initialization fails with a user-recoverable error, the platform dialog is shown under
 * RECOVERY_DIALOG_REQUEST. Its result comes back through onActivityResult, which re-initializes
 * the provider that a subclass returns from getYouTubePlayerProvider. Calls to
 * showTransparentProgress and hideTransparentProgress must be paired, because the dialog is
 * dismissed only when the count drops back to zero.
 */
package app.mobi.getassist.baseclasses;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.TransparentProgressDialog;
import app.mobi.getassist.utils.AlertDialogManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements  YouTubePlayer.OnInitializedListener {
    /**
     * Request code that ties the recovery dialog to the check in onActivityResult; results with
     * any other code are ignored there.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Created in onCreate, so it is null until the activity has been created.
     */
    public AlertDialogManager alertDialogManager;
    /**
     * Subclasses return the player view or fragment to re-initialize after the recovery dialog
     * closes.
     */
    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
    private TransparentProgressDialog transparentProgressDialog;
    /**
     * Number of show calls not yet matched by a hide; the dialog stays up while this is above
     * zero.
     */
    private int activeBusyTasks = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialogManager = new AlertDialogManager(this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            // The dialog's outcome arrives in onActivityResult with this request code.
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The resource string is used as a format pattern, with the result's toString as its
            // only argument.
            String errorMessage = String.format(getString(R.string.error_player), youTubeInitializationResult.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Initialization is retried whatever resultCode the dialog returned, so a repeated
            // failure lands in onInitializationFailure again.
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    public AlertDialogManager getAlertDialogManager() {
        return alertDialogManager;
    }

    protected void loadImageAsync(ImageView imageView, String inputImageUrl, int placeholderId) {

        // An empty URL is turned into null so it takes the placeholder-only branch below; for a
        // null path Picasso sets the placeholder without starting a request.
        if (inputImageUrl != null && inputImageUrl.isEmpty()) {
            inputImageUrl = null;
        }
        final String finalInputImageUrl = inputImageUrl;

        final ImageView finalImageView = imageView;
        if (inputImageUrl == null) {
            Picasso.get().load(inputImageUrl).placeholder(placeholderId).into(imageView);
            return;
        }
        // Try the offline cache first, fall back to a network load with placeholder
        Picasso.get().load(inputImageUrl)
                .resize(1500, 1000)
                .onlyScaleDown()
                .centerInside()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // The retry drops the offline policy, so Picasso may fetch over the
                        // network, and it adds the placeholder the first attempt lacked. The same
                        // bounds apply to both attempts: a 3000x1500 image is scaled to 1500x750,
                        // while an 800x600 one stays as it is because of onlyScaleDown.
                        Picasso.get().load(finalInputImageUrl)
                                .resize(1500, 1000)
                                .onlyScaleDown()
                                .centerInside()
                                .placeholder(placeholderId)
                                .into(finalImageView);
                    }
                });
    }

    protected void showTransparentProgress() {
        showTransparentProgress(null);
    }

    protected void showTransparentProgress(String msg) {
        // The count is raised before the try, so even a show that fails inside the try still needs
        // a matching hide.
        activeBusyTasks++;
        try {
            // Only the first caller creates and shows the dialog; later callers just replace its
            // text.
            if (transparentProgressDialog == null) {
                transparentProgressDialog = new TransparentProgressDialog(this);
                transparentProgressDialog.show();
            }
            if (msg == null) {
                transparentProgressDialog.setMessageText(getResources().getString(R.string.progress_txt));
            } else {
                transparentProgressDialog.setMessageText(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void hideTransparentProgress() {
        activeBusyTasks--;
        // Extra hides are clamped so the counter never goes negative and a later show still
        // displays the dialog.
        if (activeBusyTasks < 0) {
            activeBusyTasks = 0;
        }
        if (activeBusyTasks == 0) {
            if (transparentProgressDialog != null) {
                transparentProgressDialog.dismiss();
                transparentProgressDialog = null;
            }
        }
    }
}
