/*
 * Shows and edits the logged-in user's profile. It fetches the profile from the server, fills the
 * form, and switches the fields between read-only and editable through the toolbar's Edit/Save
 * button. Loading is a chain of asynchronous calls: the user record arrives first, then the
 * details for its postal code (city, state and country choices), and only after that zip response
 * come the industry, category, communication-preference and BBB-grade lists. Saving checks the
 * fields for the user's role and packs the form and any cropped photo into an update request run
 * on an AsyncTask; on success it stores the returned user in the session and redraws the form.
 * Static flags carry edit, image, zip and saved state between these callbacks and decide where
 * Back leads.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.CroppedImageHandler;
import app.mobi.getassist.customuicontrols.JobSettingsDialogAlert;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.customuicontrols.ZipCodeListDialogAlert;
import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.BBBGradeData;
import app.mobi.getassist.ws.data.CategoryData;
import app.mobi.getassist.ws.data.CityData;
import app.mobi.getassist.ws.data.CommPreferenceData;
import app.mobi.getassist.ws.data.CountryData;
import app.mobi.getassist.ws.data.IndustryData;
import app.mobi.getassist.ws.data.ProfileCategoryIndustryListData;
import app.mobi.getassist.ws.data.ProfileZipCodeDetailsData;
import app.mobi.getassist.ws.data.SimpleData;
import app.mobi.getassist.ws.data.StateData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.ZipCodeData;
import app.mobi.getassist.ws.request.WSUpdateUserRequestData;
import app.mobi.getassist.ws.response.WSGetProfileCategoryIndustryListResponse;
import app.mobi.getassist.ws.response.WSGetProfileZipCodeDetailsResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsListener;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

import timber.log.Timber;

public class ProfileActivity extends GABaseActivity {

    /**
     * Static, so its value is shared by every instance and outlives a re-created activity. It is
     * set when a zip is picked from the dialog, so the next zip response overwrites city, state
     * and country and skips reloading the picker lists; that same response clears it.
     */
    static boolean isZipCodeChanged;
    /**
     * Set after a successful save. It makes Back restart MainActivity in a cleared task instead of
     * only finishing, and Back clears it again.
     */
    private static boolean isProfileUpdated;
    /**
     * Mirrors whether the form is editable and is read by the photo click, the Edit/Save button
     * and Back. It is reset to false by setValues, not by init.
     */
    private static boolean isEditMode;
    /**
     * True once a cropped photo has been accepted, so setValues keeps the local preview instead of
     * loading the server image URL. Only init resets it.
     */
    private static boolean isImageUpdated;
    /**
     * Choice lists for the pickers, rebuilt by setListData. They stay null until the
     * category/industry response arrives, and the click handlers read whatever they hold at tap
     * time.
     */
    private ArrayList<SimpleData> industryList;
    private ArrayList<SimpleData> categoryList;
    private ArrayList<SimpleData> bbbGradeList;
    private ArrayList<SimpleData> commPreferenceList;
    private TextView edt_Category;
    private TextView edt_CommPref;
    private TextView edt_BBBgrade;
    private CheckBox checkboxBBBGrade;
    private TextView edt_industry;
    private EditText edt_FirstName, edt_LastName,
            edt_Username, edt_EmailId, edt_Address, edt_CompanyName, edt_Telephone;
    /**
     * City, state and country choices for the current postal code, rebuilt by setZipData on every
     * zip response.
     */
    private ArrayList<SimpleData> cityList;
    private ArrayList<SimpleData> stateList;
    private ArrayList<SimpleData> countryList;
    private TextView edt_City;
    private TextView edt_State;
    private TextView edt_Country;
    /**
     * Tapping it opens the zip search dialog; it takes no typed input.
     */
    TextView postalCodeEditText;
    private TextView txtFirstName, txtLastName, txtUsername,
            txtEmail, txtCategory, txtCompanyName, txtTelephoneNo, txtZipCode, txtCity, txtState, txtCountry;
    /**
     * Edit/Save action view, assigned only in onCreateOptionsMenu. setEditMode writes its label,
     * so it must exist before setEditMode runs.
     */
    private TextView menuButton;
    /**
     * Profile shown in the form. It is null until the user-info response arrives and is replaced
     * with the returned user after a successful save.
     */
    private UserLoggedData userData;
    private RoundedImageBorderView member_userImage;
    private ImageView business_userImage;
    private CommonViewModel commonViewModel;
    private LinearLayout imgUserphotoLayout, layoutBBBGrade, layoutCategory, layoutCompanyName, layoutIndustry;
    /**
     * Cropped photo fields (imageName, imageSize in KB, imageData) that updateProfile attaches to
     * the request. The map stays empty until a crop is accepted.
     */
    private HashMap<String, String> attachmentData;
    private CheckBox enableGlobalSearchCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_profile);
        setActionToolbar();
        // init must run before loadUserData and setListener, because both use the views it binds.
        // It also resets the static flags left by an earlier instance.
        init();
        // Starts the asynchronous load chain; the form stays empty until its response calls
        // setValues.
        loadUserData();
        setListener();
        ViewModelParameters<CommonViewModel> parameters = new ViewModelParameters<>(
                Reflection.getOrCreateKotlinClass(CommonViewModel.class), this, null, null, null);
        // Resolves the shared CommonViewModel through Koin's global context, with this activity as
        // its owner.
        commonViewModel = ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(), parameters);
        // Must come after the view model lookup, because sendAnalyticalData posts through
        // commonViewModel.
        sendAnalyticalData();

    }

    /**
     * Builds one page-view analytics event for this screen from device, page and user data and
     * hands it to the view model.
     */
    private void sendAnalyticalData() {
        int width = CALConstants.INSTANCE.getScreenWidth(this);
        int height = CALConstants.INSTANCE.getScreenHeight(this);
        // A 1080 by 2340 screen gives "1080 x 2340", and the same string is also sent as the
        // screen depth.
        String screenResolution = width + " x " + height;
        String deviceName = "";
        String deviceType = "Android";
        String androidVersion = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String screenDepth = screenResolution;
        int liid = 125;
        String projectId = "YOUR_ANALYTICS_PROJECT_ID";
        String landingUrl = "";
        String orgCode = "";
        String pageName = "User Profile";
        String url = "";
        String deviceId = CALConstants.INSTANCE.getAndroidId(this);
        String orgName = CALConstants.INSTANCE.getProjectName();
        String eventName = "page";
        String eventId = "page";
        String platform = deviceType;
        String utcDate = CALConstants.INSTANCE.getCurrentDateInISO();
        String version = CALConstants.INSTANCE.getAppVersion(this);

        // User fields come from the locally stored logged-in user, not from the profile response,
        // which may not have arrived yet.
        UserLoggedData loggedUser = CommonConstants.getLoggedUser(this);
        String firstName = loggedUser.getFirstname();
        String lastName = loggedUser.getLastname();
        String userId = CommonConstants.getUseridString(this);
        String email = loggedUser.getEmail();
        // Appending "" turns the numeric role into text, so 2 becomes "2".
        String role = loggedUser.getRole() + "";
        String userName = loggedUser.getUsername();
        String company = loggedUser.getCompanyname();

        // Constructor arguments are positional, so their order must match the UserCDL, DeviceInfo,
        // PageInfo and ClientAnalyticsLogData constructors.
        UserCDL userCDL = new UserCDL(company, email, firstName, lastName, userId, userName, role);
        DeviceInfo deviceInfo = new DeviceInfo(deviceName, liid, landingUrl, true, "en-US", true, platform, androidVersion, screenDepth);
        PageInfo pageInfo = new PageInfo("", "", url, orgCode, pageName);
        ClientAnalyticsLogData data = new ClientAnalyticsLogData(eventName, deviceInfo,
                deviceId, pageName, pageInfo,
                platform, orgName, utcDate, projectId, eventId, userCDL, version);
        // The view model receives the finished event together with the endpoint to send it to.
        commonViewModel.getMFRecord(data, "https://analytics.example/mfRecord/");
    }

    /**
     * Replaces the default action bar chrome with the layout's own back arrow and header text.
     */
    private void setActionToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        // The built-in title is hidden so that only the header TextView, filled with the activity
        // title, shows. The back arrow calls onBackPressed, so unsaved edits get the same discard
        // prompt as the system Back.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((ImageView) toolbar.findViewById(R.id.headerBackArrow)).setOnClickListener(v -> onBackPressed());
        ((TextView) toolbar.findViewById(R.id.headerText)).setText(getTitle());
    }

    /**
     * Binds every view and clears the static flags; it is called once from onCreate, before any
     * data arrives.
     */
    private void init() {
        txtFirstName = findViewById(R.id.txtFirstName);
        txtLastName = findViewById(R.id.txtLastName);
        txtUsername = findViewById(R.id.txtUsername);
        txtEmail = findViewById(R.id.txtEmail);
        txtCategory = findViewById(R.id.txtCategory);
        txtCompanyName = findViewById(R.id.txtCompanyName);
        txtTelephoneNo = findViewById(R.id.txtTelephoneNo);
        txtZipCode = findViewById(R.id.txtZipCode);
        txtCity = findViewById(R.id.txtCity);
        txtState = findViewById(R.id.txtState);
        txtCountry = findViewById(R.id.txtCountry);

        edt_FirstName = findViewById(R.id.edt_FirstName);
        edt_LastName = findViewById(R.id.edt_LastName);
        edt_CompanyName = findViewById(R.id.edt_CompanyName);
        edt_Username = findViewById(R.id.edt_Username);
        edt_EmailId = findViewById(R.id.edt_EmailId);
        edt_Address = findViewById(R.id.edt_Address);
        edt_Telephone = findViewById(R.id.edt_Telephone);
        postalCodeEditText = findViewById(R.id.edt_ZipCode);
        edt_industry = findViewById(R.id.edt_industry);
        edt_Category = findViewById(R.id.edt_Category);
        edt_City = findViewById(R.id.edt_City);
        edt_State = findViewById(R.id.edt_State);
        edt_Country = findViewById(R.id.edt_Country);
        edt_CommPref = findViewById(R.id.edt_CommPref);
        edt_BBBgrade = findViewById(R.id.edt_BBBgrade);
        checkboxBBBGrade = findViewById(R.id.checkboxBBBGrade);
        layoutBBBGrade = findViewById(R.id.layoutBBBGrade);
        layoutCategory = findViewById(R.id.layoutCategory);
        layoutCompanyName = findViewById(R.id.layoutCompanyName);
        layoutIndustry = findViewById(R.id.layoutIndustry);
        imgUserphotoLayout = findViewById(R.id.imgUserphotoLayout);
        member_userImage = findViewById(R.id.imgMemberUser);
        business_userImage = findViewById(R.id.imgBusinessUser);
        enableGlobalSearchCheckBox = findViewById(R.id.enableGlobalSearchCheckBox);

        // These flags are static, so without this reset a value left by an earlier instance would
        // carry into a fresh screen. isEditMode is cleared by setValues instead.
        isImageUpdated = false;
        isProfileUpdated = false;
        isZipCodeChanged = false;
        attachmentData = new HashMap<>();
    }

    /**
     * Copies userData into the form, picks the layout for the user's role and ends in view mode.
     * It runs after the first load and after each successful save.
     */
    private void setValues() {
        isEditMode = false;
        String imgUrl = userData.getProfileImgUrl();
        // Rewrites a trailing "?cacheId=0" to the next counter value so the URL differs from one
        // loaded earlier. With the counter at 5, "p.png?cacheId=0" becomes "p.png?cacheId=5" and
        // the counter moves to 6; other URLs pass unchanged.
        if (imgUrl.endsWith("?cacheId=" + "0"))
            imgUrl = imgUrl.substring(0, imgUrl.length() - "?cacheId=0".length()) + "?cacheId=" + CommonConstants.cacheCounter++;
        if (userData.getRole() == 2) { // 2 = Business User
            // Skipped after a local crop, so the freshly picked photo stays on screen instead of
            // the old server image.
            if (!isImageUpdated) {
                business_userImage.setImageBitmap(null);
                loadImageAsync(business_userImage, imgUrl, R.drawable.avatar);

            }
            // Role 2 gets the square image plus the company and BBB rows; all other roles get the
            // rounded member image and fewer labels.
            business_userImage.setVisibility(View.VISIBLE);
            member_userImage.setVisibility(View.GONE);
            layoutBBBGrade.setVisibility(View.VISIBLE);
            layoutCategory.setVisibility(View.GONE);
            layoutCompanyName.setVisibility(View.VISIBLE);
            layoutIndustry.setVisibility(View.GONE);
            setHTML(txtFirstName, getString(R.string.first_name));
            setHTML(txtLastName, getString(R.string.last_name));
            setHTML(txtUsername, getString(R.string.username));
            setHTML(txtEmail, getString(R.string.email));
            setHTML(txtCategory, getString(R.string.category));
            setHTML(txtCompanyName, getString(R.string.company_name));
            setHTML(txtTelephoneNo, getString(R.string.telephone_no));
            setHTML(txtZipCode, userData.getZipHeadingText());
            setHTML(txtCity, getString(R.string.city));
            setHTML(txtState, userData.getStateHeadingText());
            setHTML(txtCountry, getString(R.string.country));
        } else {
            // The member view loads the URL itself through setImageUrl, unlike the business view,
            // which goes through loadImageAsync.
            if (!isImageUpdated) {
                member_userImage.setImageBitmap(null);
                member_userImage.setImageUrl(imgUrl);
            }
            business_userImage.setVisibility(View.GONE);
            member_userImage.setVisibility(View.VISIBLE);
            layoutBBBGrade.setVisibility(View.GONE);
            layoutCategory.setVisibility(View.GONE);
            layoutCompanyName.setVisibility(View.GONE);
            layoutIndustry.setVisibility(View.GONE);
            setHTML(txtUsername, getString(R.string.username));
            setHTML(txtEmail, getString(R.string.email));
            setHTML(txtZipCode, userData.getZipHeadingText());
            setHTML(txtCity, getString(R.string.city));
            setHTML(txtState, userData.getStateHeadingText());
            setHTML(txtCountry, getString(R.string.country));
        }

        // Every field is filled for both roles, so hidden rows such as company name still hold
        // values that updateProfile sends.
        edt_FirstName.setText(userData.getFirstname());
        edt_LastName.setText(userData.getLastname());
        edt_CompanyName.setText(userData.getCompanyname());
        edt_Username.setText(userData.getUsername());
        edt_EmailId.setText(userData.getEmail());
        edt_Address.setText(userData.getAddress());
        // The stored phone is shown in dashed form such as "555-123-4567", which needs 12
        // characters. setEditMode narrows the limit to 10 when editing starts.
        edt_Telephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        edt_Telephone.setText(userData.getPhone());
        postalCodeEditText.setText(userData.getZip());
        edt_City.setText(userData.getCity());
        edt_State.setText(userData.getState());
        edt_Country.setText(userData.getCountry());
        edt_industry.setText(userData.getIndustryName());
        // The tags hold the ids that updateProfile sends, while the text holds the display name.
        edt_industry.setTag(userData.getIndustryId());
        edt_Category.setText(userData.getCategoryName());
        edt_Category.setTag(userData.getCategoryId());
        edt_CommPref.setText(userData.getCommPerference());
        // A null grade becomes an empty string, so the field shows blank.
        edt_BBBgrade.setText(userData.getBbbGrade() == null ? "" : userData.getBbbGrade());
        checkboxBBBGrade.setChecked(userData.isFlagBBB());
        // Searchability arrives as an int, and only the value 1 checks the box.
        enableGlobalSearchCheckBox.setChecked((userData.getIsGloballySearchable() == 1) ? true : false);
        // With isEditMode just set to false, this disables every field and sets the button label
        // to Edit.
        setEditMode(isEditMode);
    }

    /**
     * Wires each picker field to a JobSettingsDialogAlert over its list, and wires the photo and
     * zip fields to their own actions. The lambdas read the list fields when tapped, so a dialog
     * shows whatever the latest response filled in.
     */
    private void setListener() {
        edt_industry.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, industryList,
                    getResources().getString(R.string.select_industry));
            jobSettingsDialogAlert.setCallback(result -> {
                // Industry and category tags take the chosen id string, which updateProfile casts
                // to String.
                v.setTag(result.getId());
                edt_industry.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_Category.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, categoryList,
                    getResources().getString(R.string.select_category));
            jobSettingsDialogAlert.setCallback(result -> {
                v.setTag(result.getId());
                edt_Category.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_CommPref.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, commPreferenceList,
                    getResources().getString(R.string.select_comm_preference));
            jobSettingsDialogAlert.setCallback(result -> {
                // This picker and the ones below store the whole SimpleData as the tag; on save
                // only the field text is read.
                v.setTag(result);
                edt_CommPref.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_BBBgrade.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, bbbGradeList,
                    getResources().getString(R.string.select_bbb_grade));
            jobSettingsDialogAlert.setCallback(result -> {
                v.setTag(result);
                edt_BBBgrade.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_City.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, cityList,
                    getResources().getString(R.string.select_city));
            jobSettingsDialogAlert.setCallback(result -> {
                v.setTag(result);
                edt_City.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_State.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, stateList,
                    "Select " + userData.getStateHeadingText());
            jobSettingsDialogAlert.setCallback(result -> {
                v.setTag(result);
                edt_State.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        edt_Country.setOnClickListener(v -> {
            JobSettingsDialogAlert jobSettingsDialogAlert = new JobSettingsDialogAlert(ProfileActivity.this, countryList,
                    getResources().getString(R.string.select_country));
            jobSettingsDialogAlert.setCallback(result -> {
                v.setTag(result);
                edt_Country.setText(result.getName());
            });

            //Show The Dialog
            jobSettingsDialogAlert.showMe();
        });
        imgUserphotoLayout.setOnClickListener(view -> {
            // In edit mode the photo opens the cropper, whose result returns in onActivityResult;
            // otherwise it opens the full-size photo viewer.
            if (isEditMode) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
            } else {
                showPhotoPopUp();
            }
        });
        postalCodeEditText.setOnClickListener(v -> {
            // The dialog starts from the current zip text. A pick sets isZipCodeChanged before
            // calling loadZipCodeData, so that response fills city, state and country for the new
            // place.
            ZipCodeListDialogAlert zipCodeListDialogAlert = new ZipCodeListDialogAlert(ProfileActivity.this, postalCodeEditText.getText().toString(),
                    new ZipCodeListDialogAlert.ZipCodeListActionListner() {
                        @Override
                        public void onZipCodeSelect(ZipCodeData zipCodeData) {
                            postalCodeEditText.setText(zipCodeData.getPostal_code());
                            isZipCodeChanged = true;
                            loadZipCodeData(zipCodeData.getPostal_code());
                        }
                    });
            zipCodeListDialogAlert.showMeDialog();
        });
    }

    /**
     * First link of the load chain: it fetches the user by id, fills the form, then requests that
     * user's zip details. The error callbacks do nothing, so on failure userData stays null and
     * the Edit button has no effect.
     */
    private void loadUserData() {
        getWsHandler().getUserInfoData(CommonConstants.getUseridString(this), new WsListener() {
            @Override
            public void OnSuccess(Object responseObj) {

                WSLoginResponse response = (WSLoginResponse) responseObj;
                userData = new UserLoggedData();
                // Only the first user record in the response is used.
                userData = response.getUserLoggedData().get(0);
                setValues();
                loadZipCodeData(userData.getZip());
            }

            @Override
            public void OnNetworkError() {

            }

            @Override
            public void OnException(Exception e) {

            }

            @Override
            public void OnOtherError() {

            }
        });
    }

    /**
     * Fetches the lists behind the industry, category, communication-preference and BBB-grade
     * pickers and passes them to setListData. A failed call leaves those lists null.
     */
    private void loadCategoryIndustryListData() {
        getWsHandler().getProfileCategoryIndustryList(new WsListener() {
            @Override
            public void OnSuccess(Object responseObj) {
                WSGetProfileCategoryIndustryListResponse response = (WSGetProfileCategoryIndustryListResponse) responseObj;
                setListData(response.getData());
            }

            @Override
            public void OnNetworkError() {

            }

            @Override
            public void OnException(Exception e) {

            }

            @Override
            public void OnOtherError() {

            }
        });
    }

    /**
     * Turns each server list into id/name pairs for JobSettingsDialogAlert and restores the
     * industry field from the matching id.
     */
    private void setListData(ProfileCategoryIndustryListData data) {
        industryList = new ArrayList<SimpleData>();
        for (IndustryData industryData : data.getIndustryList()) {
            industryList.add(new SimpleData(industryData.getIndustryId(), industryData.getIndustryName()));
            // When the user's industry id matches an entry, the field's name and tag are refreshed
            // from the server's list.
            if (industryData.getIndustryId().equals(userData.getIndustryId())) {
                edt_industry.setTag(industryData.getIndustryId());
                edt_industry.setText(industryData.getIndustryName());
            }
        }

        categoryList = new ArrayList<SimpleData>();
        for (CategoryData categoryData : data.getCategoryList()) {
            categoryList.add(new SimpleData(categoryData.getCategoryId(), categoryData.getCategoryName()));
        }

        commPreferenceList = new ArrayList<SimpleData>();
        for (CommPreferenceData commPreferenceData : data.getCommPreferencesList()) {
            // These pickers are saved by text alone, so every entry gets the id "0".
            commPreferenceList.add(new SimpleData("0", commPreferenceData.getCommPerference()));
        }

        bbbGradeList = new ArrayList<SimpleData>();
        for (BBBGradeData bbbGradeData : data.getGradeBBBList()) {
            bbbGradeList.add(new SimpleData("0", bbbGradeData.getBbbGrade()));
        }
    }

    /**
     * Fetches the city, state and country choices for a postal code. It is called by loadUserData,
     * by the zip dialog and after a successful save.
     */
    final void loadZipCodeData(String zipCode) {
        getWsHandler().getProfileZipCodeDetails(zipCode, new WsListener() {
            @Override
            public void OnSuccess(Object responseObj) {
                WSGetProfileZipCodeDetailsResponse response = (WSGetProfileZipCodeDetailsResponse) responseObj;
                setZipData(response.getData());
                // Picker lists load only on a zip fetch the dialog did not trigger, that is, after
                // loading or saving the profile.
                if (!isZipCodeChanged) {
                    loadCategoryIndustryListData();
                }
                // Cleared here so the next fetch from a load or save neither overwrites the
                // location fields nor skips the picker lists.
                isZipCodeChanged = false;
            }

            @Override
            public void OnNetworkError() {

            }

            @Override
            public void OnException(Exception e) {

            }

            @Override
            public void OnOtherError() {

            }
        });
    }

    /**
     * Rebuilds the three location lists from a zip response, with every entry getting the id "0".
     */
    private void setZipData(ProfileZipCodeDetailsData data) {
        cityList = new ArrayList<SimpleData>();
        for (CityData cityData : data.getCityList()) {
            cityList.add(new SimpleData("0", cityData.getCity()));
        }

        stateList = new ArrayList<SimpleData>();
        for (StateData stateData : data.getStateList()) {
            stateList.add(new SimpleData("0", stateData.getState()));
        }

        countryList = new ArrayList<SimpleData>();
        for (CountryData countryData : data.getCountryList()) {
            countryList.add(new SimpleData("0", countryData.getCountry()));
        }

        // After a dialog pick, the first city, state and country in the response replace the
        // fields, so each list needs at least one entry. On load or save the profile's own values
        // stay. For example, a zip whose response lists two cities puts the first one in the field
        // while both remain selectable.
        if (isZipCodeChanged) {
            edt_City.setText(cityList.get(0).getName());
            edt_State.setText(stateList.get(0).getName());
            edt_Country.setText(countryList.get(0).getName());
        }
    }

    /**
     * Handles the cropper's result: it loads the cropped file, checks its size, and on success
     * stores it in attachmentData and shows it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 203 is the crop image activity request code
        if (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            // A cancelled crop or a missing result does nothing.
            if (resultCode == RESULT_OK && result != null) {

                AttachmentMediaDataModel imageDataModel;
                // From Android Q on, the file path comes from the cropper's getUriFilePath; older
                // versions read the path of the content URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageDataModel = CroppedImageHandler.getImage(new File(result.getUriFilePath(this, false)));
                } else {
                    imageDataModel = CroppedImageHandler.getImage(new File(result.getUriContent().getPath()));
                }
                // A null model is reported to the user as an unsupported file format.
                if (imageDataModel != null) {
                    //Check for valid size
                    if (imageDataModel.getSizeMb() <= 10.0) {

                        // Exactly 10.0 MB is still accepted, while 10.01 MB gets the size toast.
                        // The size is sent in KB even though the check uses MB.
                        attachmentData.put("imageName", imageDataModel.getFileName());
                        attachmentData.put("imageSize", String.valueOf(imageDataModel.getSizeKb()));
                        attachmentData.put("imageData", imageDataModel.getActualImage());

                        // Stops setValues from replacing this preview with the server image for
                        // the life of this screen.
                        isImageUpdated = true;
                        // The role decides which of the two image views is visible, so the preview
                        // goes into that one.
                        if (userData.getRole() == 2) {
                            business_userImage.setImageDrawable(null);
                            business_userImage.setImageURI(result.getUriContent());
                        } else {
                            member_userImage.setImageDrawable(null);
                            member_userImage.setImageURI(result.getUriContent());
                        }
                    } else {
                        Toast.makeText(this, "File size must be less than 10 MB.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.unsupported_file_format, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Inflates the menu and turns the first item's action view into the Edit/Save toggle;
     * menuButton first exists here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_manage_profile, menu);
        MenuItem item = menu.getItem(0);
        menuButton = (TextView) item.getActionView().findViewById(R.id.menuRightButton);
        menuButton.setText(getString(R.string.edit));
        menuButton.setOnClickListener(v -> {
            // While editing, a tap saves only if validate passes, and it leaves edit mode before
            // the server answers. A rejected save puts the form back into edit mode in
            // onPostExecute.
            if (isEditMode) {
                //save profile data
                if (validate()) {
                    updateProfile();
                    isEditMode = false;
                    setEditMode(isEditMode);
                }
            } else if (userData != null) {
                isEditMode = true;
                setEditMode(isEditMode);
            }
        });
        return true;
    }

    /**
     * Removes existing dashes, then regroups the digits as 3-3-rest with a dash after each full
     * group of three. "5551234567" gives "555-123-4567", "55512" gives "555-12", "55" gives "55",
     * and null or empty gives "".
     */
    private String formatPhoneNo(String raw) {
        String formattedPhoneNumber = "";
        StringBuilder sb = new StringBuilder();

        if (null != raw && raw.length() > 0) {
            String areaCode = null;
            String fistPart = "";
            String lastPart = "";

            formattedPhoneNumber = raw.replace("-", "");
            // Inputs shorter than three digits become the whole area code, with no dash.
            if (formattedPhoneNumber.length() >= 3) {
                areaCode = formattedPhoneNumber.substring(0, 3);
            } else {
                areaCode = formattedPhoneNumber;
            }

            // Everything past the sixth digit goes into lastPart, so eleven digits give
            // "555-123-45678".
            if (formattedPhoneNumber.length() >= 6) {
                fistPart = formattedPhoneNumber.substring(3, 6);
                lastPart = formattedPhoneNumber.substring(6);
            } else if (formattedPhoneNumber.length() > 3) {
                fistPart = formattedPhoneNumber.substring(3);
                lastPart = "";
            }

            if (0 < areaCode.length()) {
                sb.append(areaCode);
                if (areaCode.length() == 3) {
                    sb.append("-");
                }
            }

            if (0 < fistPart.length()) {
                sb.append(fistPart);
                if (fistPart.length() == 3) {
                    sb.append("-");
                }
            }

            if (0 < lastPart.length()) {
                sb.append(lastPart);
            }
        }

        return sb.toString();
    }

    /**
     * Gathers every form field, the selected ids and any cropped image into one request and runs
     * it off the main thread through UpdateUserProfileAsynch.
     */
    private void updateProfile() {
        WSUpdateUserRequestData requestData = new WSUpdateUserRequestData();
        requestData.setFirstName(edt_FirstName.getText().toString());
        requestData.setLastName(edt_LastName.getText().toString());
        requestData.setUsername(edt_Username.getText().toString());
        requestData.setUserId(userData.getUseridString());
        requestData.setUserRole("" + userData.getRole());
        requestData.setEmail(edt_EmailId.getText().toString());
        requestData.setAddress(edt_Address.getText().toString());
        // Industry and category tags are cast to String. They come from setValues or from the
        // picker callbacks, which store result ids.
        requestData.setIndustryId((String) edt_industry.getTag());
        requestData.setCategory((String) edt_Category.getTag());
        requestData.setCompanyName(edt_CompanyName.getText().toString());
        // The phone is sent in dashed form whatever was typed, so "5551234567" goes out as
        // "555-123-4567".
        requestData.setPhone(formatPhoneNo(edt_Telephone.getText().toString()));
        requestData.setPostalCode(postalCodeEditText.getText().toString());
        requestData.setCity(edt_City.getText().toString());
        requestData.setState(edt_State.getText().toString());
        requestData.setCountry(edt_Country.getText().toString());
        requestData.setCommPerference(edt_CommPref.getText().toString());
        requestData.setBbbGrade(edt_BBBgrade.getText().toString());
        requestData.setIsBBB(checkboxBBBGrade.isChecked());
        // The checkbox maps back to the int form read in setValues: checked is 1, unchecked is 0.
        requestData.setIsGloballySearchable(enableGlobalSearchCheckBox.isChecked() ? 1 : 0);
        if (attachmentData != null)
            requestData.setAttachmentData(attachmentData);
        // The result arrives in UpdateUserProfileAsynch.onPostExecute on the main thread.
        new UpdateUserProfileAsynch().execute(requestData);
    }

    /**
     * Checks the form field by field for the user's role and stops at the first problem: it shows
     * one alert, usually focuses that field, and returns false. It returns true only when every
     * check passes.
     */
    private boolean validate() {
        Timber.i(String.valueOf(Util.isValidEmail(edt_EmailId.toString().trim())));
        int role = userData.getRole();

        // Role 2 order: first name, last name, username, email, company, mobile number, zip, city,
        // state, country, then email format and the name and username format checks.
        if (role == 2) {
            if (edt_FirstName.getText().toString().equals("")
                    && edt_FirstName.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_first_name), true);
                edt_FirstName.requestFocus();
                return false;
            } else if (edt_LastName.getText().toString().equals("")
                    && edt_LastName.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_last_name), true);
                edt_LastName.requestFocus();
                return false;
            } else if (edt_Username.getText().toString().equals("")
                    && edt_Username.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_unm), true);
                edt_Username.requestFocus();
                return false;
            } else if (edt_EmailId.getText().toString().equals("")
                    && edt_EmailId.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_emailAdd), true);
                edt_EmailId.requestFocus();
                return false;
            } else if (edt_CompanyName.getText().toString().equals("")
                    && edt_CompanyName.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_company_name), true);
                edt_CompanyName.requestFocus();
                return false;
            }
            // The trimmed phone is checked by Util.isValidMobile; this alert does not move focus.
            if (!Util.isValidMobile(edt_Telephone.getText()
                    .toString().trim())) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name),
                        R.string.plz_enter_valid_mobile, true);
                return false;
            }
            else if (postalCodeEditText.getText().toString().equals("")
                    && postalCodeEditText.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        "Please Enter "+userData.getZipHeadingText(), true);
                postalCodeEditText.requestFocus();
                return false;
            } else if (edt_City.getText().toString().equals("")
                    && edt_City.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.select_city), true);
                edt_City.requestFocus();
                return false;
            } else if (edt_State.getText().toString().equals("")
                    && edt_State.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        "Please Select " + userData.getStateHeadingText(), true);
                edt_State.requestFocus();
                return false;
            } else if (edt_Country.getText().toString().equals("")
                    && edt_Country.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.select_country), true);
                edt_Country.requestFocus();
                return false;
            } else if (!Util.isValidEmail(edt_EmailId.getText().toString())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_emailAdd), true);
                edt_EmailId.requestFocus();
                return false;
            } else if (Util.validatePersonName(edt_FirstName.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_fname), true);
                edt_FirstName.requestFocus();
                return false;
            } else if (Util.validatePersonName(edt_LastName.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_lname), true);
                edt_LastName.requestFocus();
                return false;
            } else if (Util.validateUsername(edt_Username.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_username), true);
                edt_Username.requestFocus();
                return false;
            } else {
                return true;
            }
        } else {
            // Other roles require only email, username and location, in that order; the phone is
            // not checked, but the email format, name and username format checks still run.
            if (edt_EmailId.getText().toString().equals("")
                    && edt_EmailId.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_emailAdd), true);
                edt_EmailId.requestFocus();
                return false;
            } else if (edt_Username.getText().toString().equals("")
                    && edt_Username.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_unm), true);
                edt_Username.requestFocus();
                return false;
            // skip validation for telephone number
            } else if (postalCodeEditText.getText().toString().equals("")
                    && postalCodeEditText.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        "Please Enter " + userData.getZipHeadingText(), true);
                postalCodeEditText.requestFocus();
                return false;
            } else if (edt_City.getText().toString().equals("")
                    && edt_City.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.select_city), true);
                edt_City.requestFocus();
                return false;
            } else if (edt_State.getText().toString().equals("")
                    && edt_State.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        "Please Select " + userData.getStateHeadingText(), true);
                edt_State.requestFocus();
                return false;
            } else if (edt_Country.getText().toString().equals("")
                    && edt_Country.getText().toString().length() == 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.select_country), true);
                edt_Country.requestFocus();
                return false;
            } else if (!Util.validateEmail(edt_EmailId.getText().toString())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_emailAdd), true);
                edt_EmailId.requestFocus();
                return false;
            } else if (Util.validatePersonName(edt_FirstName.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_fname), true);
                edt_FirstName.requestFocus();
                return false;
            } else if (Util.validatePersonName(edt_LastName.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_lname), true);
                edt_LastName.requestFocus();
                return false;
            } else if (Util.validateUsername(edt_Username.getText().toString().trim())) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.plz_enter_valid_username), true);
                edt_Username.requestFocus();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Enables or disables every input together and flips the button between Save and Edit. It
     * needs menuButton, and also userData when enabling.
     */
    private void setEditMode(boolean enabled) {
        menuButton.setText(enabled ? R.string.save : R.string.edit);

        edt_FirstName.setEnabled(enabled);
        edt_LastName.setEnabled(enabled);
        edt_CompanyName.setEnabled(enabled);
        edt_Username.setEnabled(enabled);
        edt_EmailId.setEnabled(enabled);
        edt_Address.setEnabled(enabled);
        edt_Telephone.setEnabled(enabled);

        // Entering edit mode strips the dashes and allows 10 characters, so "555-123-4567" becomes
        // "5551234567". Leaving edit mode keeps the digits until setValues restores the
        // 12-character filter.
        if (enabled && edt_Telephone.getText().toString().length() > 0) {
            edt_Telephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            String phone = edt_Telephone.getText().toString().replaceAll("-", "");
            edt_Telephone.setText(phone);
        }
        postalCodeEditText.setEnabled(enabled);
        edt_industry.setEnabled(enabled);
        edt_Category.setEnabled(enabled);
        edt_City.setEnabled(enabled);
        edt_State.setEnabled(enabled);
        edt_Country.setEnabled(enabled);
        edt_CommPref.setEnabled(enabled);
        edt_BBBgrade.setEnabled(enabled);
        enableGlobalSearchCheckBox.setEnabled(enabled);

        // The BBB checkbox appears only while a role 2 user is editing; INVISIBLE keeps its space,
        // so the layout does not shift.
        if (enabled) {
            if (userData.getRole() == 2)
                checkboxBBBGrade.setVisibility(View.VISIBLE);
            else
                checkboxBBBGrade.setVisibility(View.INVISIBLE);
        } else {
            checkboxBBBGrade.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back while editing asks before discarding. Confirming, or backing out after a saved change,
     * restarts MainActivity in a fresh task; otherwise the activity just finishes.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            getAlertDialogManager().showAlertDialog(this, null, getResources().getString(R.string.discard_changes),
                    getResources().getString(R.string.msg_profile_changes_discarded), getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel), new AlertDialogManager.OnCustomDialogClicklistenr() {
                        @Override
                        public void onPositiveClick() {
                            isEditMode = false;
                            Intent mainIntent = new Intent();
                            mainIntent.setClass(getApplicationContext(), MainActivity.class);
                            // Together these three flags drop the existing task and start
                            // MainActivity as its only screen.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mainIntent);
                            finish();
                        }

                        // Cancel keeps the user in edit mode with the changes intact.
                        @Override
                        public void onNegativeClick() {
                        }
                    });
            // Returns so that the saved-profile branch below does not also run while the prompt is
            // open.
            return;
        }
        if (isProfileUpdated) {
            // Cleared first because the flag is static and would otherwise carry over to the next
            // profile screen.
            isProfileUpdated = false;
            Intent mainIntent = new Intent();
            mainIntent.setClass(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Opens the photo viewer with the server's image URL under the "IMAGEURL" extra; it does
     * nothing before the profile has loaded.
     */
    private void showPhotoPopUp() {
		if (userData != null) {
			Intent photoPopUpIntent = new Intent(this, PhotoPopUpActivity.class);
			Bundle b = new Bundle();
			b.putString("IMAGEURL", userData.getProfileImgUrl());
			photoPopUpIntent.putExtras(b);
			startActivity(photoPopUpIntent);
		}
	}

    /**
     * Sends the update request on a background thread and applies its outcome on the main thread,
     * with a busy indicator covering the wait.
     */
    private class UpdateUserProfileAsynch extends AsyncTask<WSUpdateUserRequestData, Void, WSLoginResponse> {

        @Override
        protected void onPreExecute() {
            showBusyProgress();
        }

        @Override
        protected WSLoginResponse doInBackground(
                WSUpdateUserRequestData... params) {
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(ProfileActivity.this);
            // Connectivity monitoring starts on the shared service caller before the update call
            // is made.
            serviceCaller.startConnectivityMonitoring(ProfileActivity.this);
            return serviceCaller.updateUserProfile(params[0]);
        }

        @Override
        protected void onPostExecute(WSLoginResponse result) {

            hideBusyProgress();
            // On success, the response's first user becomes both the session's logged user and the
            // form's data.
            if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                UserLoggedData user = result.getUserLoggedData().get(0);

                new SessionManager(ProfileActivity.this)
                        .updateLoggedUserData(user);
                userData = user;
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.profile_saved_successfully),
                        true);

                // setValues returns the form to view mode. loadZipCodeData, running with
                // isZipCodeChanged false, also refreshes the picker lists.
                setValues();
                loadZipCodeData(userData.getZip());
                // Makes Back restart MainActivity instead of only finishing.
                isProfileUpdated = true;
            } else if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseFalse) {
                // A server rejection reopens edit mode, which the menu handler left when it sent
                // the request, so the user can correct the fields and save again.
                isEditMode = true;
                setEditMode(isEditMode);
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.app_name),
                        result.getMessage(), false);
            } else if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                // No-connectivity, invalid and exception responses only show an alert and leave
                // the form in view mode.
                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);
            } else if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.app_name),
                        result.getMessage(), false);
            } else if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                // The message is joined to "", so a null exception message shows as "null".
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }
}
