/*
 * Lets a signed-in user compose a post with a title, a description, an image or a video link, and
 * a file attachment, then saves it through the REST caller. A picked file is first held in
 * localMediaDataModel with its slot marked SELECTED. startPendingUpload sends one file at a time
 * to S3 through AWSImageHandler. Each finished upload moves the file's details into
 * attachmentMediaData and calls handleUpload, which sends the post if the user already tapped
 * Create or chose share targets. WallPost saves go through the share dialog and may need two
 * requests: postDataDefault for the first chosen community, then postDataSecond for the full
 * community and friend lists. ACTION_SEND intents from other apps preload text, an image or a file
 * before any of this.
 */
package app.mobi.getassist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.aws.AWSImageHandler;
import app.mobi.getassist.aws.AwsConstants;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.CroppedImageHandlerCopy;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.customuicontrols.GrapevineShareListDialogAlert;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.quickshare.QuickShareLoginActivity;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.FileUtils;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.util.MediaPickerDialogFragment;
import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.request.PostData;
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest;
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

/**
 * Implements the media picker listener so that choices made in MediaPickerDialogFragment come back
 * through onItemClicked.
 */
public class CreateWallPostActivityBackup extends GABaseActivity implements MediaPickerDialogFragment.MediaPickerDialogFragmentListener {

    /**
     * True while the video URL box is shown. openUrlBox flips it, and the image button forces it
     * back to false and clears the URL field before opening the camera flow.
     */
    private boolean isOpen;
    private RadioButton rdMyFriends, rdMyCommunities;
    private TextView attachPdfFileText;
    private WebView attachWebFile;
    private TextView textView_Error;
    private CustomTextView closeButtonPdf, imageFileIcon, videoFileIcon, pdfFileIcon;
    private LinearLayout videoUrlBoxLayout, linearImageLayout, linearVideoLayout, linearPdfLayout;
    /**
     * Static, so every instance of this activity shares one value and the most recent onCreate
     * overwrites it. shareWith becomes "3" for WallPost; otherwise it follows the radio buttons as
     * "0" or "1".
     */
    private static String shareWith, postType;
    private TextViewPlus textView_Done;
    private EditText editText_postTitle, editText_postDescription, editText_videoUrl;
    private ImageView attachImgFile;
    /**
     * Map keys for the two attachment slots in localMediaDataModel; the image slot and the file
     * slot each hold at most one pending file.
     */
    private final String IMAGE = "image";
    private final String PDF = "pdf";
    /**
     * Static like postType. It is 0 when the launching intent has no COMMUNITYID. A positive value
     * overrides the community id that either request builder would otherwise send.
     */
    private static int communityId;
    /**
     * Files picked but not yet uploaded, keyed by IMAGE or PDF. An entry is removed as soon as its
     * upload completes, so a non-empty map means work is still pending for that slot.
     */
    private HashMap<String, AttachmentMediaDataModel> localMediaDataModel;
    /**
     * Flat string metadata sent as the request's attachment data. Upload completion adds the image
     * keys (imageFolderGuid, extension, imageName, imageSize) or the file keys (fileFolderGuid,
     * fileFolderExtension, fileName, fileSize). The WebView adds "video" once a link page finishes
     * loading.
     */
    private HashMap<String, String> attachmentMediaData;
    private CommunityDataParcel communityObject;
    /**
     * Filled asynchronously by getGrapevineSharePostList and handed to the share dialog. It stays
     * null if the request fails or has not answered yet when the user taps Create.
     */
    private CommunitiesAndFriendsResponse communitiesAndFriendsResponse;
    /**
     * Targets returned by the share dialog. They start empty and are never left null, because the
     * dialog callback swaps a null list for an empty one.
     */
    private List<CommunityDataParcel> selectedCommunityList;
    private List<UserLoggedData> selectedFriendsList;
    Context mContext;
    Caller restCaller;
    private final int LOGIN_REQUEST_CODE = 1472;
    /**
     * Set only by handleSendImage. When true, the first WallPost request does not close the
     * screen; closing waits for the second request in createWallPostApi.
     */
    private boolean fromQuickShare = false;

    /**
     * Per-slot state plus the transfer id reported by onImageUploadInProgress. The ids are passed
     * to cancelUpload when a slot is closed and are reset to 0 when a transfer ends or fails.
     */
    private UPLOAD_STATUS pdfUploadStatus = UPLOAD_STATUS.NOT_STARTED;
    private int pdfUploadId = 0;
    private UPLOAD_STATUS imageUploadStatus = UPLOAD_STATUS.NOT_STARTED;
    private int imageUploadId = 0;
    /**
     * NOT_STARTED until a request goes out. SELECTED once WallPost targets are chosen in the share
     * dialog, or once Create is tapped for other post types. STARTED while a save call is in
     * flight. COMPLETED after any response, success or error.
     */
    private UPLOAD_STATUS restAPIStatus = UPLOAD_STATUS.NOT_STARTED;

    /**
     * One uploader serves both slots. uploadImageToS3 and uploadPdfToS3 each register a fresh
     * listener on it right before starting their own transfer.
     */
    AWSImageHandler awsImageUploader;

    /**
     * Request code used by openFileExplorer; onActivityResult matches it to handle a picked file.
     */
    private static final int FILE_REQUEST_CODE = 6384;
    /**
     * Path of the copy made from a processed cropped image. The image close button deletes this
     * copy.
     */
    private String copiedFilePath;


    /**
     * Order matters here. Extras and collections are read before any view or listener is set up.
     * Views are bound before quickSharehandling, because its handlers write into them. The login
     * check runs last. The launching intent must carry extras, since getExtras() is used without a
     * null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_new_post_dialog);
        fromQuickShare = false;
        mContext = CreateWallPostActivityBackup.this;
        final Bundle extras = getIntent().getExtras();
        // May be null here. It is defaulted to "WallPost" further down, and quickSharehandling can
        // overwrite it with the same value for shared content.
        postType = extras.getString("POSTTYPE", null);
        communityId = extras.getInt("COMMUNITYID", 0);

        // Read only when present. Non-WallPost saves in postDataDefault read the guid, id and name
        // from communityObject, so those post types need this extra.
        if (extras.getParcelable("COMMUNITYDATA") != null) {
            communityObject = extras.getParcelable("COMMUNITYDATA");
        }

        /*
         * Initialising AWS image handler class to do the upload related
         * works.
         */
        awsImageUploader = new AWSImageHandler(this);

        // Created before any listener is attached, because callbacks such as onPageFinished and
        // the upload listeners write into these collections.
        attachmentMediaData = new HashMap<>();
        selectedFriendsList = new ArrayList<>();
        selectedCommunityList = new ArrayList<>();
        localMediaDataModel = new HashMap<>();

        DialogHeaderRelativeLayout headerLayout = findViewById(R.id.headerDialogLayout);

        // Used for both save endpoints. getGrapevineSharePostList builds its own Caller instead.
        restCaller = new Caller(this);
        linearImageLayout = findViewById(R.id.linearImageLayout);
        linearPdfLayout = findViewById(R.id.linearPdfLayout);
        linearVideoLayout = findViewById(R.id.linearVideoLayout);
        videoUrlBoxLayout = findViewById(R.id.urlBoxLayout);
        isOpen = false;
        editText_postTitle = findViewById(R.id.edtPostTitle);
        editText_postDescription = findViewById(R.id.edtPostDescription);
        editText_videoUrl = findViewById(R.id.edtVideoUrl);
        RadioGroup rdGroup = findViewById(R.id.rdGroupCommunities);
        rdMyFriends = findViewById(R.id.rdBtnMyFriends);
        rdMyCommunities = findViewById(R.id.rdBtnMyCommunities);
        textView_Error = findViewById(R.id.textViewError);
        textView_Done = findViewById(R.id.textDone);
        pdfFileIcon = findViewById(R.id.pdfFileIcon);
        imageFileIcon = findViewById(R.id.imgFileIcon);
        videoFileIcon = findViewById(R.id.videoFileIcon);
        closeButtonPdf = findViewById(R.id.closeButtonPdf);
        CustomTextView closeButtonImg = findViewById(R.id.closeButtonImg);
        CustomTextView closeButtonVideo = findViewById(R.id.closeButtonVideo);
        attachImgFile = findViewById(R.id.attachImgFile);
        attachPdfFileText = findViewById(R.id.attachPdfFileText);
        attachWebFile = findViewById(R.id.attachWebFile);
        // JavaScript is enabled so that embedded video pages can run in the preview. The chrome
        // client handles the page's browser-level requests.
        attachWebFile.getSettings().setJavaScriptEnabled(true);
        attachWebFile.setWebChromeClient(new WebChromeClient());

        headerLayout.setHeaderText(getString(R.string.createnewpost));
        headerLayout.showLeftHeaderLayout(true);
        headerLayout.showRightHeaderButton(true);
        headerLayout.setLeftText(getString(R.string.cancel));
        headerLayout.setRightText(getString(R.string.create));
        headerLayout.setLeftCallback(view -> onBackPressed());

        // WallPost posts first open the share dialog. Other types validate and then set
        // restAPIStatus to SELECTED, so an upload that finishes later posts automatically through
        // handleUpload. With nothing picked and nothing uploading, or with every slot COMPLETED or
        // NOT_STARTED, the post goes out at once. Otherwise the pending upload is started, and its
        // completion sends the post. Example: an image that failed earlier is SELECTED and the
        // file slot is NOT_STARTED. isFileUploadCompleted is then false, so the image upload is
        // retried.
        headerLayout.setRightCallback(view -> {
            if (postType.equals("WallPost")) {
                shareGrapevinePost();
            } else {
                if (validateNew()) {
                    restAPIStatus = UPLOAD_STATUS.SELECTED;

                    if (!isFileSelected() && !isUploadStarted()) {
                        postDataDefault();
                    } else {
                        if (isFileUploadCompleted()) {
                            postDataDefault();
                        } else {
                            // When a transfer is already STARTED, startPendingUpload returns at
                            // once. The post then waits for that transfer's completion callback.
                            this.startPendingUpload();
                        }
                    }
                }
            }
        });

        // The keyboard is hidden before the system chooser opens; the chosen file comes back at
        // FILE_REQUEST_CODE.
        pdfFileIcon.setOnClickListener(view -> {
            Util.hideKeyboard(this);

            openFileExplorer();
        });

        // A picked image replaces a video link, so an open URL box is closed and cleared first.
        // Camera permission is checked before the crop activity is launched, and its result comes
        // back at CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        imageFileIcon.setOnClickListener(view -> {
            Util.hideKeyboard(this);
            if (isOpen) {
                videoUrlBoxLayout.setVisibility(View.GONE);
                editText_videoUrl.setText("");
                isOpen = false;
            }

            Dexter.withActivity(CreateWallPostActivityBackup.this)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            CropImage.activity()
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setAllowFlipping(false)
                                    .start(CreateWallPostActivityBackup.this);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            showAlertDialog("Accept permissions to continue");
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues the permission request straight away without showing a
                            // rationale screen.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        });

        // The picker dialog returns its choice through onItemClicked. Choosing URL there opens the
        // link box.
        videoFileIcon.setOnClickListener(view -> {
            MediaPickerDialogFragment dialogFragment = MediaPickerDialogFragment.Companion.newInstance(false, false, true, true, true);
            dialogFragment.show(getSupportFragmentManager().beginTransaction(), "dialog");
        });

        // Puts the file slot back to its empty state. It drops the pending model and any uploaded
        // metadata, so neither is sent, and cancels the transfer by pdfUploadId (0 when none is
        // running). restAPIStatus is left as it is.
        closeButtonPdf.setOnClickListener(view -> {
            attachPdfFileText.setText("");
            linearPdfLayout.setVisibility(View.GONE);
            pdfFileIcon.setEnabled(true);
            pdfUploadStatus = UPLOAD_STATUS.NOT_STARTED;
            localMediaDataModel.remove(PDF);
            attachmentMediaData.remove("fileFolderGuid");
            attachmentMediaData.remove("fileFolderExtension");
            attachmentMediaData.remove("fileName");
            attachmentMediaData.remove("fileSize");
            awsImageUploader.cancelUpload(pdfUploadId);
        });

        // The copied image is deleted before the slot is reset. Both image and video buttons are
        // re-enabled because a picked image had disabled both of them.
        closeButtonImg.setOnClickListener(view -> {

            if (copiedFilePath != null) {
                FileUtils.deleteFile(copiedFilePath);
            }

            awsImageUploader.cancelUpload();
            attachImgFile.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.avatar));
            linearImageLayout.setVisibility(View.GONE);

            imageFileIcon.setEnabled(true);
            videoFileIcon.setEnabled(true);
            imageUploadStatus = UPLOAD_STATUS.NOT_STARTED;
            localMediaDataModel.remove(IMAGE);

            attachmentMediaData.remove("imageFolderGuid");
            attachmentMediaData.remove("extension");
            attachmentMediaData.remove("imageName");
            attachmentMediaData.remove("imageSize");

            awsImageUploader.cancelUpload(imageUploadId);
        });

        closeButtonVideo.setOnClickListener(view -> {
            linearVideoLayout.setVisibility(View.GONE);
            imageFileIcon.setEnabled(true);
            videoFileIcon.setEnabled(true);
            // Loading about:blank clears the preview. The onPageFinished check skips that URL, so
            // clearing does not put a "video" entry back after it is removed.
            attachWebFile.loadUrl("about:blank");
            attachmentMediaData.remove("video");
        });

        // Hides the keyboard and, if a URL was typed, loads it after
        // GlobalMethods.youtubeUrlFilter rewrites it. The "video" value is whatever URL the
        // WebView finishes on, not the raw text, so redirects change what is saved. The image and
        // video buttons are disabled because a link and an image cannot both be attached.
        // openUrlBox then toggles the box; if it was open, it closes and the field is cleared.
        textView_Done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_videoUrl.getWindowToken(), 0);

                if (editText_videoUrl.getText().toString().length() > 0) {

                    attachWebFile.loadUrl(GlobalMethods.youtubeUrlFilter(editText_videoUrl.getText().toString()));
                    attachWebFile.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            //To avoid the web url saved before the actual url getting loaded into the webview.
                            if(!url.equals("about:blank")) {
                                attachmentMediaData.put("video", url);
                            }

                        }
                    });

                    linearVideoLayout.setVisibility(View.VISIBLE);
                    imageFileIcon.setEnabled(false);
                    videoFileIcon.setEnabled(false);
                }

                openUrlBox();
            }
        });

        // The keyboard's Done action runs the same path as tapping the Done label.
        editText_videoUrl.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView_Done.performClick();
                handled = true;
            }
            return handled;
        });

        // Starting value from the radio buttons. For WallPost it is replaced by "3" just below.
        if (rdMyFriends.isChecked()) {
            shareWith = "0";
        } else {
            shareWith = "1";
        }


        // Covers launches without POSTTYPE, such as shares from other apps.
        if (postType == null) {
            postType = "WallPost";
        }

        if (postType.equals("WallPost")) {
            rdGroup.setVisibility(View.GONE);
            shareWith = "3";
        } else {

            rdGroup.setVisibility(View.GONE);
        }

        // Keeps shareWith in step with the radio buttons: "0" for friends, "1" for communities.
        rdGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == rdMyFriends.getId()) {
                shareWith = "0";
            } else if (i == rdMyCommunities.getId()) {
                shareWith = "1";
            }
        });

        // Shared content is preloaded before the login check, so uploads of a shared file may
        // already be running while login is shown.
        quickSharehandling();
        // A signed-out user goes to login first, and the result returns at LOGIN_REQUEST_CODE. A
        // signed-in user's communities and friends are fetched now, so the share dialog has data
        // when Create is tapped.
        if (!(new SessionManager(CreateWallPostActivityBackup.this).isLoogedIn())) {
            Intent loginIntent = QuickShareLoginActivity.newInstance(this);
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
        } else {
            getGrapevineSharePostList(CommonConstants.getUseridString(this));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Shows or hides the URL box and clears the URL field either way, so a reopened box always
     * starts empty.
     */
    private void openUrlBox() {
        Util.hideKeyboard(this);
        if (isOpen) {
            videoUrlBoxLayout.setVisibility(View.GONE);
            editText_videoUrl.setText("");
            isOpen = false;
        } else {
            videoUrlBoxLayout.setVisibility(View.VISIBLE);
            editText_videoUrl.setText("");
            isOpen = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_wall_post, menu);
        return true;
    }

    /**
     * The settings item is reported as handled but does nothing else; all other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps FileUtils' get-content intent in a chooser titled with the app name. A failure to
     * start it, for example when no app can handle it, is only logged.
     */
    private void openFileExplorer() {

        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(), getString(R.string.app_name));
        try {
            startActivityForResult(intent, FILE_REQUEST_CODE);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Routes each returning activity by its request code: picked file, video picker, crop result
     * or login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case FILE_REQUEST_CODE:
                // Images are turned away by checking the MIME type of the file name; for example,
                // a name whose type is "image/jpeg" contains "jpeg". Images must come through the
                // crop path instead. Files up to and including 10 MB fill the file slot and start
                // uploading at once. Any exception while reading the file is only logged, so the
                // slot stays unchanged.
                if (resultCode == RESULT_OK && intent != null) {
                    Uri uri = intent.getData();
                    try {

                        AttachmentMediaDataModel attachmentMediaDataModel = FileUtils.getFileFromUri(this, uri, true);

                        if (GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName()).contains("png") || GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName()).contains("jpg") || GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName()).contains("jpeg")) {
                            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unsupported_file_format), false);
                        } else {
                            if (attachmentMediaDataModel.getSizeMb() <= 10) {
                                localMediaDataModel.put(PDF, attachmentMediaDataModel);
                                attachPdfFileText.setText(attachmentMediaDataModel.getFileName());
                                linearPdfLayout.setVisibility(View.VISIBLE);
                                pdfFileIcon.setEnabled(false);
                                pdfUploadStatus = UPLOAD_STATUS.SELECTED;
                                startPendingUpload();
                            } else {
                                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unabletoattachfile), false);
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, e.getMessage());
                    }
                }
                break;
            // Takes the first path from EXTRA_VIDEO_PATH and passes it to handleVideo; an empty
            // list does nothing.
            case 53213:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selectedMedia = intent.getStringArrayListExtra("EXTRA_VIDEO_PATH");
                    if (selectedMedia.size() > 0) {
                        final String path = selectedMedia.get(0);
                        handleVideo(path);
                    }
                }
                break;

            // The preview is drawn from the cropped URI right away, while size checks run in the
            // background. Picasso fits the image inside 1000 by 500 without ever enlarging it: a
            // 3000 by 1000 crop scales by min(1000/3000, 500/1000) and is shown at 1000 by 333.
            // Both image and video buttons are disabled while an image is attached.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                if (resultCode == RESULT_OK) {

                    final CroppedImageHandlerCopy croppedImageHandler = new CroppedImageHandlerCopy();
                    if (result != null) {
                        Picasso.get()
                                .load(result.getUriContent())
                                .resize(1000, 500)
                                .onlyScaleDown()
                                .centerInside()
                                .into(attachImgFile);
                        linearImageLayout.setVisibility(View.VISIBLE);
                        imageFileIcon.setEnabled(false);
                        videoFileIcon.setEnabled(false);

                        Single<AttachmentMediaDataModel> observable;
                        observable = croppedImageHandler.getImageAsync(new File(result.getUriContent().getPath()), postType, CreateWallPostActivityBackup.this);

                        // The cropped file is processed on the IO scheduler and the result is
                        // handled on the main thread, because the handlers update views and the
                        // upload state.
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<AttachmentMediaDataModel>() {
                                    @Override
                                    public void onSuccess(AttachmentMediaDataModel media) {

                                        if(media != null) {

                                            // The copy's path is kept so the image close button
                                            // can delete it later.
                                            copiedFilePath = FileUtils.copyFile(CreateWallPostActivityBackup.this, result.getUriContent().toString());

                                            // The 10 MB limit is inclusive. An image over it
                                            // resets the preview and buttons to the empty state
                                            // and is never stored in a slot.
                                            if (media.getSizeMb() <= 10) {
                                                localMediaDataModel.put(IMAGE, media);
                                                imageUploadStatus = UPLOAD_STATUS.SELECTED;
                                                startPendingUpload();
                                            } else {
                                                attachImgFile.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.avatar));
                                                linearImageLayout.setVisibility(View.GONE);
                                                imageFileIcon.setEnabled(true);
                                                videoFileIcon.setEnabled(true);
                                                Toast.makeText(mContext, R.string.file_size_error, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, R.string.unsupported_file_format, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Timber.e(e, e.getMessage());
                                        attachImgFile.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.avatar));
                                        linearImageLayout.setVisibility(View.GONE);
                                        imageFileIcon.setEnabled(true);
                                        videoFileIcon.setEnabled(true);
                                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
                break;

            // A result code of 0 is RESULT_CANCELED, so leaving login closes this screen. Any
            // other result loads the share targets, as onCreate does for users who are already
            // signed in.
            case LOGIN_REQUEST_CODE:
                if (resultCode == 0) {
                    finish();
                } else {
                    getGrapevineSharePostList(CommonConstants.getUseridString(this));
                }
                break;
            default:
                break;
        }

    }

    private void handleVideo(String videoPath) {

        String key = UUID.randomUUID().toString();
    }

    /**
     * Runs only when validation passes. The dialog gets whatever target data has arrived, which
     * may be null. Its callback marks the request SELECTED and then follows the same routing as
     * handleUpload. If any community was chosen, postDataDefault goes first and createWallPostApi
     * chains postDataSecond when there are more targets. If none was chosen, postDataSecond(true)
     * is the only request. An unfinished upload is started instead, and its completion sends the
     * post.
     */
    private void shareGrapevinePost() {
        if (validateNew()) {
            GrapevineShareListDialogAlert grapevineShareListDialog = new GrapevineShareListDialogAlert(CreateWallPostActivityBackup.this, communitiesAndFriendsResponse);
            grapevineShareListDialog.showMe();

            grapevineShareListDialog.setCallback(new GrapevineShareListDialogAlert.OnGrapevineSharePostListener() {
                @Override
                public void onGrapevineSharePost(List<CommunityDataParcel> selectedCommunity, List<UserLoggedData> selectedFriends) {
                    restAPIStatus = UPLOAD_STATUS.SELECTED;
                    selectedCommunityList = selectedCommunity != null ? selectedCommunity : new ArrayList<>();
                    selectedFriendsList = selectedFriends != null ? selectedFriends : new ArrayList<>();

                    if (!isFileSelected() && !isUploadStarted()) {
                        if(selectedCommunityList.size() > 0) {
                            postDataDefault();
                        } else {
                            postDataSecond(true);
                        }
                    } else {
                        if (isFileUploadCompleted()) {
                            if(selectedCommunityList.size() > 0) {
                                postDataDefault();
                            } else {
                                postDataSecond(true);
                            }
                        } else {
                            startPendingUpload();
                        }
                    }
                }

                @Override
                public void onAddCommunity() {
                    Intent intent = new Intent(CreateWallPostActivityBackup.this, CreateCommunityActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Builds the request for the creator-and-community-members endpoint. An empty title falls back
     * to an uploaded file's name: with no title and "report.pdf" uploaded, the title becomes
     * "report.pdf". A WallPost sends only the first selected community and an empty user list, and
     * any further targets go in the follow-up request. Other types send communityObject.
     * Post_Bulletin clears its admin flag first, which changes the shared object.
     */
    private void postDataDefault() {

        String postTitle = "";
        if (editText_postTitle.getText().toString().length() > 0) {
            postTitle = editText_postTitle.getText().toString();
        } else if (editText_postTitle.getText().toString().length() == 0 && attachmentMediaData.size() > 0 && attachmentMediaData.containsKey("fileName")) {
            postTitle = attachmentMediaData.get("fileName");
        }

        SaveGrapevinePostRequest saveGrapevinePostRequest = new SaveGrapevinePostRequest();
        saveGrapevinePostRequest.setAttachmentData(attachmentMediaData);
        PostData data = new PostData();
        data.setPostTitle(postTitle);
        data.setPostDescription(editText_postDescription.getText().toString());
        data.setUserId(CommonConstants.getUseridString(CreateWallPostActivityBackup.this));
        data.setPostType(postType);

        if (postType.equals("WallPost")) {
            data.setShareWith(shareWith);

            if(selectedCommunityList.size() > 0) {
                CommunityDataParcel communityDataParcel = selectedCommunityList.get(0);

                List<CommunityDataParcel> choosenCommunities = new ArrayList<>();
                choosenCommunities.add(communityDataParcel);

                data.setCommunityList(choosenCommunities);
                data.setCommunityGuid(communityDataParcel.getGuid());
                data.setCommunityId(communityDataParcel.getCommunityId());
                data.setCommunityName(communityDataParcel.getName());
            }
            data.setUserList(new ArrayList<>());//Setting the list as empty in this request
        }
        else {
            List<CommunityDataParcel> list = new ArrayList<>();

            if(postType.equals("Post_Bulletin")) {
                communityObject.setAdmin(false);
            }

            list.add(communityObject);
            data.setCommunityList(list);
            data.setCommunityGuid(communityObject.getGuid());
            data.setCommunityId(communityObject.getCommunityId());
            data.setCommunityName(communityObject.getName());
        }

        // A positive id from the launching intent wins over the id taken from the chosen community
        // or communityObject.
        if(communityId > 0) {
            data.setCommunityId(String.valueOf(communityId));
        }

        saveGrapevinePostRequest.setPostData(data);

        // Sends the device's time zone ID, such as "America/New_York".
        saveGrapevinePostRequest.setUserTimeZone(TimeZone.getDefault().getID());

        // The false firstTime is forwarded when createWallPostApi chains postDataSecond. That
        // makes the follow-up request run without a progress view or error alerts.
        createWallPostApi(saveGrapevinePostRequest, true, false);
    }

    /**
     * Builds the community-post request with every selected community and every selected friend;
     * the user list is empty when no friends were chosen. firstTime is true only when this is the
     * sole request. Then a progress view is shown, failures raise an alert, and success closes the
     * screen. As a follow-up to postDataDefault it is false, and the request runs silently.
     */
    private void postDataSecond(boolean firstTime) {

        String postTitle = "";
        if (editText_postTitle.getText().toString().length() > 0) {
            postTitle = editText_postTitle.getText().toString();
        } else if (editText_postTitle.getText().toString().length() == 0 && attachmentMediaData.size() > 0 && attachmentMediaData.containsKey("fileName")) {
            postTitle = attachmentMediaData.get("fileName");
        }

        SaveGrapevinePostRequest saveGrapevinePostRequest = new SaveGrapevinePostRequest();
        saveGrapevinePostRequest.setAttachmentData(attachmentMediaData);
        PostData data = new PostData();
        data.setPostTitle(postTitle);
        data.setPostDescription(editText_postDescription.getText().toString());
        data.setUserId(CommonConstants.getUseridString(CreateWallPostActivityBackup.this));
        data.setPostType(postType);

        if (postType.equals("WallPost")) {
            data.setShareWith(shareWith);

            if (selectedCommunityList.size() > 0) {

                data.setCommunityList(selectedCommunityList);
            }
            if (selectedFriendsList.size() > 0) {
                data.setUserList(selectedFriendsList);
            }else {
                data.setUserList(new ArrayList<>());
            }
        }

        if(communityId > 0) {
            data.setCommunityId(String.valueOf(communityId));
        }

        saveGrapevinePostRequest.setPostData(data);

        saveGrapevinePostRequest.setUserTimeZone(TimeZone.getDefault().getID());

        createWallPostApi(saveGrapevinePostRequest, false, firstTime);
    }

    /**
     * Passes when there is a title, a description, a file not yet uploaded, or an uploaded
     * attachment or video link. Otherwise the error text is shown.
     */
    private boolean validateNew() {
        // EditText.length() counts characters, so a title made only of spaces still passes.
        if (editText_postTitle.length() == 0 && editText_postDescription.length() == 0 && localMediaDataModel.size() <= 0 && attachmentMediaData.size() <= 0) {

            textView_Error.setVisibility(View.VISIBLE);
            textView_Error.setText(getString(R.string.msg_validate_post));

            return false;
        } else {
            textView_Error.setVisibility(View.GONE);
            return true;
        }
    }

    private void quickSharehandling() {

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if (type.equalsIgnoreCase("text/plain")) {
                postType = "WallPost";
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                postType = "WallPost";
                handleSendImage(intent); // Handle single image being sent
            } else if (type.equalsIgnoreCase("application/pdf")) {
                postType = "WallPost";
                handleSendPdf(intent);
            } else if (type.equalsIgnoreCase("application/*")) {
                postType = "WallPost";
                handleSendPdf(intent);
            }
        }
    }

    /**
     * The "fromNotes" extra switches HandlePdfStream to a fixed file name and a close button the
     * user cannot use. Nothing happens without an EXTRA_STREAM URI.
     */
    private void handleSendPdf(Intent intent) {
        Uri pdfUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        boolean ifFromMyNotes = intent.getBooleanExtra("fromNotes", false);
        if (pdfUri != null)
            HandlePdfStream(pdfUri, ifFromMyNotes);
    }

    /**
     * Text containing a youtube.com, youtu.be or vimeo.com link becomes a video attachment, with
     * the same deferred "video" capture as the Done button. Setting isOpen to true before
     * openUrlBox makes the toggle hide the box and clear the field. The preview stays while the
     * URL field ends up empty. Any other text goes into the description.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            // Update UI to reflect text being shared

            if (sharedText.contains("youtube.com") || sharedText.contains("youtu.be") || sharedText.contains("vimeo.com")) {

                editText_videoUrl.setText(sharedText);

                attachWebFile.loadUrl(GlobalMethods.youtubeUrlFilter(sharedText));
                attachWebFile.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if(!url.equals("about:blank")) {
                            attachmentMediaData.put("video", url);
                        }
                    }
                });

                linearVideoLayout.setVisibility(View.VISIBLE);
                imageFileIcon.setEnabled(false);
                videoFileIcon.setEnabled(false);
                isOpen = true;
                openUrlBox();
            } else {
                editText_postDescription.setText(sharedText);
            }

        }

    }

    /**
     * Sets fromQuickShare before any checks, so it stays true even if the image is rejected. When
     * the path cannot be resolved, nothing happens and no message is shown.
     */
    void handleSendImage(Intent intent) {
        fromQuickShare = true;
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (imageUri != null) {

            String path = null;
            try {
                path = FileUtils.getPath(this, imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (path != null) {
                File file = new File(path);
                // Files inside this app's own data directory are refused.
                if (isInAppDataDir(file)) {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unsupported_file_format), false);
                    return;
                }
                // The size is cut down to whole megabytes by integer division, so anything under
                // 11 MB passes. For example, 11,429,478 bytes gives 11,161 KB, then 10 MB, which
                // is still within the limit.
                long fileSize = file.length();
                long fileSizeInKB = fileSize / 1024;
                long fileSizeInMB = fileSizeInKB / 1024;

                // Whitespace in the name becomes %20 before the MIME lookup. Only the accepted
                // image types go on to cropping, and the crop result comes back through
                // onActivityResult like a camera pick.
                String fileName = file.getName().replaceAll("\\s", "%20");

                if (GlobalMethods.getMimeType(fileName).contains("png") || GlobalMethods.getMimeType(fileName).contains("jpg") || GlobalMethods.getMimeType(fileName).contains("jpeg")) {

                    if (fileSizeInMB <= 10) {

                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAllowFlipping(false)
                                .start(this);

                    } else {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unabletoattachfile), false);
                    }

                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.selectpng_jpg_jpeg), false);
                }
            }

        }

    }

    /**
     * Resolves the shared URI to a local path. A path containing "/root_external" has that segment
     * removed. Otherwise FileUtils.getPath is used, falling back to the URI's own path. Whitespace
     * is stripped from the name, so "My File.pdf" becomes "MyFile.pdf". Any exception is only
     * logged, leaving the file slot unchanged.
     */
    private void HandlePdfStream(Uri text, boolean ifFromMyNotes) {
        try {
            String encodedfile = "";
            double sizeMb = 0;
            String mimeType = ((GlobalMethods.getMimeType(CreateWallPostActivityBackup.this, text)));
            String encodedFileName = "";
            if (text.getPath().contains("/root_external")) {
                encodedfile = text.getPath().replace("/root_external", "");
                encodedFileName = encodedfile.substring(encodedfile.lastIndexOf("/") + 1);
            } else {
                encodedfile = FileUtils.getPath(this, text);
                if (encodedfile == null) {
                    encodedfile = text.getPath();
                }
                encodedFileName = GlobalMethods.getFileName(text);

            }

            encodedFileName = encodedFileName.replaceAll("\\s+", "");

            File file = new File(encodedfile);
            if (isInAppDataDir(file)) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unsupported_file_format), false);
                return;
            }
            // Unlike handleSendImage, the size stays fractional here, so a 10.5 MB file fails the
            // 10 MB check.
            long fileSize = file.length();
            double sizeKb = fileSize / 1024.0;
            sizeMb = sizeKb / 1024;

            if (GlobalMethods.getMimeType(encodedFileName).contains("png") || GlobalMethods.getMimeType(encodedFileName).contains("jpg") || GlobalMethods.getMimeType(encodedFileName).contains("jpeg")) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unsupported_file_format), false);
            } else {
                // Sizes are rounded with Math.round: 2,621,440 bytes is 2560.0 KB and 2.5 MB,
                // which is stored as 3. A new random GUID becomes part of the S3 key later.
                if (sizeMb <= 10) {
                    String key = UUID.randomUUID().toString();
                    AttachmentMediaDataModel attachmentmodel;
                    // A file from notes is always named "Notes.pdf" with type "pdf". Its close
                    // button is hidden, so the user cannot remove it. Other files keep their
                    // stripped name and pass the resolved MIME type in that slot instead.
                    if (ifFromMyNotes) {
                        attachmentmodel = new AttachmentMediaDataModel("Notes.pdf", Math.round(sizeKb), Math.round(sizeMb), "", encodedfile, "pdf", key);
                        attachPdfFileText.setText("Notes.pdf");
                        closeButtonPdf.setVisibility(View.INVISIBLE);
                    } else {
                        attachPdfFileText.setText(encodedFileName);
                        attachmentmodel = new AttachmentMediaDataModel(encodedFileName, Math.round(sizeKb), Math.round(sizeMb), "", encodedfile, mimeType, key);
                    }
                    localMediaDataModel.put(PDF, attachmentmodel);

                    attachPdfFileText.setText(attachmentmodel.getFileName());
                    linearPdfLayout.setVisibility(View.VISIBLE);
                    pdfFileIcon.setEnabled(false);
                    pdfUploadStatus = UPLOAD_STATUS.SELECTED;
                    startPendingUpload();
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unabletoattachfile), false);
                }
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments are resolved before the check.
     * The trailing separator stops a sibling directory that shares the prefix from matching; for
     * example, a data dir of "/data/user/0/x" must not match "/data/user/0/xy". If a path cannot
     * be resolved, the file counts as inside, and callers then refuse it.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dataDir);
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            return true;
        }
    }

    /**
     * Fetches communities and friends with an empty second argument. On failure the error is only
     * logged, so the share dialog later gets a null response.
     */
    private void getGrapevineSharePostList(String userId) {
        Caller caller = new Caller(this);
        Single<CommunitiesAndFriendsResponse> observable = caller.getAllCommunitiesAndFriends(userId, "");
        observable.subscribe(new DisposableSingleObserver<CommunitiesAndFriendsResponse>() {
            @Override
            public void onSuccess(CommunitiesAndFriendsResponse response) {
                communitiesAndFriendsResponse = response;
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
            }
        });
    }

    /**
     * forCreatorAndCommunityMembers picks the endpoint. Example: one community and two friends
     * chosen, not a quick share. The first request posts to that community and closes the screen.
     * Because finish() does not stop this callback, postDataSecond(false) still sends the
     * community plus both friends without a progress view or alerts. With at most one community
     * and no friends, the first request is the only one.
     */
    private void createWallPostApi(SaveGrapevinePostRequest data, boolean forCreatorAndCommunityMembers, boolean firstTime) {
        if(forCreatorAndCommunityMembers) {

            showTransparentProgress();
            restAPIStatus = UPLOAD_STATUS.STARTED;
            restCaller.saveGrapevinePostForCreatorAndCommunityMembers(data)
                    .subscribe(new DisposableSingleObserver<ApiResponse<List<Integer>>>() {

                        @Override
                        public void onSuccess(ApiResponse<List<Integer>> response) {
                            restAPIStatus = UPLOAD_STATUS.COMPLETED;
                            hideTransparentProgress();
                            if (response.isSuccess()) {
                                if (postType.equals("WallPost")) {
                                    if(selectedCommunityList.size() <= 1 && selectedFriendsList.size() <= 0) {
                                        CommonConstants.isNewPost = true;
                                        publishWallCompletion();
                                    } else {
                                        CommonConstants.isNewPost = true;
                                        // For a quick share the screen stays open here, and the
                                        // follow-up request's success closes it through its
                                        // fromQuickShare branch.
                                        if(!fromQuickShare) {
                                            publishWallCompletion();
                                        }
                                        postDataSecond(firstTime);
                                    }
                                } else {
                                    CommonConstants.isNewPost = true;
                                    publishWallCompletion();
                                }
                            } else {
                                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), response.getReason(), false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            restAPIStatus = UPLOAD_STATUS.COMPLETED;
                            hideTransparentProgress();
                            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), restCaller.getErrorMessage(e), false);
                        }
                    });

        }
        else {
            // The community-post branch shows progress, alerts on failure and closes on success
            // only for a first-time request. A quick share also closes it. A silent follow-up that
            // fails leaves no visible trace.
            if(firstTime) {
                showTransparentProgress();
            }
            restAPIStatus = UPLOAD_STATUS.STARTED;
            restCaller.saveGrapevinePostAsCommunityPost(data)
                    .subscribe(new DisposableSingleObserver<ApiResponse<List<Integer>>>() {

                        @Override
                        public void onSuccess(ApiResponse<List<Integer>> response) {
                            restAPIStatus = UPLOAD_STATUS.COMPLETED;
                            if (response.isSuccess()) {
                                if(fromQuickShare) {
                                    hideTransparentProgress();
                                    publishWallCompletion();
                                } else if(firstTime) {
                                    hideTransparentProgress();
                                    CommonConstants.isNewPost = true;
                                    publishWallCompletion();
                                }
                            } else {
                                if(firstTime) {
                                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), response.getReason(), false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            restAPIStatus = UPLOAD_STATUS.COMPLETED;
                            hideTransparentProgress();
                            if(firstTime) {
                                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), restCaller.getErrorMessage(e), false);
                            }
                        }
                    });
        }

    }

    /*
     * Method to upload the image file to Amazon S3
     * bucket.
     */
    private void uploadImageToS3() {

        // Every upload reports through this listener. The in-progress callback records STARTED and
        // the transfer id that the close button uses to cancel.
        awsImageUploader.setOnImageUploadAWSListener(new AWSImageHandler.OnImageUploadAWSListener() {

            @Override
            public void onImageUploadInProgress(int id) {
                imageUploadStatus = UPLOAD_STATUS.STARTED;
                imageUploadId = id;
            }

            @Override
            public void onImageUploadCompleted(String filePath) {

                // Moves the image's GUID, extension, name and size in KB into attachmentMediaData
                // and drops the pending entry, so the next request carries them. After that, the
                // post is sent if the file slot is also done; otherwise the next pending upload
                // starts.
                imageUploadStatus = UPLOAD_STATUS.COMPLETED;
                imageUploadId = 0;

                if (localMediaDataModel.containsKey(IMAGE)) {

                    attachmentMediaData.put("imageFolderGuid", localMediaDataModel.get(IMAGE).getGuid());
                    attachmentMediaData.put("extension", localMediaDataModel.get(IMAGE).getFileExtension());
                    attachmentMediaData.put("imageName", localMediaDataModel.get(IMAGE).getFileName());
                    attachmentMediaData.put("imageSize", String.valueOf(localMediaDataModel.get(IMAGE).getSizeKb()));
                    localMediaDataModel.remove(IMAGE);
                    hideTransparentProgress();
                    if (isFileUploadCompleted()) {
                        handleUpload();
                    } else {
                        startPendingUpload();
                    }
                }
            }

            @Override
            public void onImageUploadFailed() {

                hideTransparentProgress();
                Timber.e("uploadImageToS3 onImageUploadFailed");
                Toast.makeText(CreateWallPostActivityBackup.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                // A failed or errored transfer goes back to SELECTED, so the next Create tap
                // retries it through startPendingUpload.
                imageUploadStatus = UPLOAD_STATUS.SELECTED;
                imageUploadId = 0;
            }

            // Only hides progress and shows a message; the image status is left unchanged.
            @Override
            public void onNetworkWaiting() {
                hideTransparentProgress();
                Toast.makeText(CreateWallPostActivityBackup.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                imageUploadStatus = UPLOAD_STATUS.SELECTED;
                imageUploadId = 0;
                hideTransparentProgress();
                Timber.e(error);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }
        });

        // The object key is the folder name, then the GUID, then the file name. With GUID "abc"
        // and name "x.jpg" it ends in "abc/x.jpg". Images go to a different bucket from files.
        if (localMediaDataModel.containsKey(IMAGE)) {
            awsImageUploader.uploadFile("getassist-production-temp", localMediaDataModel.get(IMAGE).getFilePath(), AwsConstants.INSTANCE.getFOLDER_NAME() + localMediaDataModel.get(IMAGE).getGuid() + "/" + localMediaDataModel.get(IMAGE).getFileName());
        }

    }

    private void uploadPdfToS3() {
        // Mirrors uploadImageToS3 for the file slot, but writes the fileFolder* keys and fileName
        // and uploads to the other bucket.
        awsImageUploader.setOnImageUploadAWSListener(new AWSImageHandler.OnImageUploadAWSListener() {

            @Override
            public void onImageUploadInProgress(int id) {
                pdfUploadStatus = UPLOAD_STATUS.STARTED;
                pdfUploadId = id;
            }

            @Override
            public void onImageUploadCompleted(String filePath) {
                // The fileName stored here also becomes the post title when the title field is
                // empty.
                pdfUploadStatus = UPLOAD_STATUS.COMPLETED;
                pdfUploadId = 0;

                if (localMediaDataModel.containsKey(PDF)) {

                    attachmentMediaData.put("fileFolderGuid", localMediaDataModel.get(PDF).getGuid());
                    attachmentMediaData.put("fileFolderExtension", localMediaDataModel.get(PDF).getFileExtension());
                    attachmentMediaData.put("fileName", localMediaDataModel.get(PDF).getFileName());
                    attachmentMediaData.put("fileSize", String.valueOf(localMediaDataModel.get(PDF).getSizeKb()));
                    localMediaDataModel.remove(PDF);
                    hideTransparentProgress();
                    if (isFileUploadCompleted()) {
                        handleUpload();
                    } else {
                        startPendingUpload();
                    }
                }
            }

            @Override
            public void onImageUploadFailed() {
                hideTransparentProgress();
                // Back to SELECTED, so a later Create tap can retry this file.
                pdfUploadStatus = UPLOAD_STATUS.SELECTED;
                pdfUploadId = 0;

                Timber.e("uploadImageToS3 onImageUploadFailed");
                Toast.makeText(CreateWallPostActivityBackup.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetworkWaiting() {
                hideTransparentProgress();
                Toast.makeText(CreateWallPostActivityBackup.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                pdfUploadStatus = UPLOAD_STATUS.SELECTED;
                pdfUploadId = 0;
                hideTransparentProgress();
                Timber.e(error);

            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }
        });

        if (localMediaDataModel.containsKey(PDF)) {
            awsImageUploader.uploadFile("getassist-production", localMediaDataModel.get(PDF).getFilePath(), AwsConstants.INSTANCE.getFOLDER_NAME() + localMediaDataModel.get(PDF).getGuid() + "/" + localMediaDataModel.get(PDF).getFileName());
        }
    }

    /**
     * Runs after an upload finishes, so a post the user already asked for is sent without a second
     * tap. For WallPost, restAPIStatus is SELECTED only after the share dialog returned targets.
     * For other types it is SELECTED only after Create was tapped.
     */
    private void handleUpload() {
        if (postType.equals("WallPost")) {
            if(restAPIStatus == UPLOAD_STATUS.SELECTED) {
                // Same routing as the share dialog. With a community chosen, the default request
                // goes first. With only friends, or nothing chosen, a single community-post
                // request is sent.
                if(selectedCommunityList.size() > 0) {
                    postDataDefault();
                } else {
                    postDataSecond(true);
                }
            }
        }
        else {
            if(restAPIStatus == UPLOAD_STATUS.SELECTED) {
                postDataDefault();
            }
        }
    }

    /**
     * A slot counts as done when it is COMPLETED or NOT_STARTED, so a post without attachments
     * passes. With the image COMPLETED and the file SELECTED, the result is false.
     */
    private Boolean isFileUploadCompleted() {
        return (imageUploadStatus == UPLOAD_STATUS.COMPLETED || imageUploadStatus == UPLOAD_STATUS.NOT_STARTED) && (pdfUploadStatus == UPLOAD_STATUS.COMPLETED || pdfUploadStatus == UPLOAD_STATUS.NOT_STARTED);
    }

    /**
     * True when a picked file in either slot is waiting for its upload to start or to be retried.
     */
    private Boolean isFileSelected() {
        return (imageUploadStatus == UPLOAD_STATUS.SELECTED || pdfUploadStatus == UPLOAD_STATUS.SELECTED);
    }

    /**
     * True while either transfer is running; startPendingUpload waits while this holds.
     */
    private Boolean isUploadStarted() {
        return (imageUploadStatus == UPLOAD_STATUS.STARTED || pdfUploadStatus == UPLOAD_STATUS.STARTED);
    }

    /**
     * From Lollipop on, a share started from another app removes the whole task from recents, so
     * it leaves nothing behind. Otherwise only this activity is finished.
     */
    private void publishWallCompletion() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }

    }

    /**
     * Per slot the states move from NOT_STARTED to SELECTED when a file is picked, to STARTED when
     * the uploader reports progress, and to COMPLETED when it finishes. A failure returns the slot
     * to SELECTED, and the close button returns it to NOT_STARTED. restAPIStatus uses the same
     * states for the save request.
     */
    enum UPLOAD_STATUS {
        NOT_STARTED,
        SELECTED,
        STARTED,
        COMPLETED
    }

    /**
     * Uploads run one after another. The image is preferred when both slots are SELECTED. Each
     * completion callback calls this again, which picks up the other slot. Nothing starts while
     * another upload is running.
     */
    private void startPendingUpload() {
        if (isUploadStarted()) {
            return;
        }
        if (imageUploadStatus == UPLOAD_STATUS.SELECTED) {
            if (localMediaDataModel.containsKey(IMAGE)) {
                uploadImageToS3();
            }
        } else {
            if (pdfUploadStatus == UPLOAD_STATUS.SELECTED) {
                if (localMediaDataModel.containsKey(PDF)) {
                    uploadPdfToS3();
                }
            }
        }
    }

    /**
     * A URL choice toggles the link box here. Every other choice is passed to the picker's
     * companion helper along with this activity and the flag true.
     */
    @Override
    public void onItemClicked(MediaPickerDialogFragment.MediaEnum mediaEnum) {
        if(MediaPickerDialogFragment.MediaEnum.URL == mediaEnum) {
            openUrlBox();
        }
        else {
            MediaPickerDialogFragment.Companion.onItemClicked(mediaEnum, this, true);
        }
    }
}
