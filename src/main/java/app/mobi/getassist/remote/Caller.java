/*
 * Turns app-level calls into HTTP requests on two REST service clients, restSql and restMongo,
 * both built from RestClient in the constructor. Each public method either packs its arguments
 * into a map under the key names the endpoint expects or passes a request object straight through.
 * It then calls one endpoint on one of the two clients and returns the resulting Single or
 * Observable. Many of these streams already run on the io scheduler and deliver on the Android
 * main thread, but several come back without schedulers, so their callers must pick threads.
 * Failures are turned into user-facing text by getErrorMessage, which reuses a single NetworkError
 * for every call.
 */
package app.mobi.getassist.remote;

import android.content.Context;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.v2.interactor.model.request.GroupChatCommunityRequest;
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest;
import app.mobi.getassist.v2.interactor.model.response.ChatGroups;
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse;
import app.mobi.getassist.v2.interactor.model.response.GroupAllCommunity;
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel;
import app.mobi.getassist.v2.interactor.model.response.ValidateInviteEmailResponse;
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse;
import app.mobi.getassist.v2.interactor.model.response.VerifyLinkedUserResponse;
import app.mobi.getassist.ws.data.AppVersionInfoData;
import app.mobi.getassist.ws.data.AttachmentData;
import app.mobi.getassist.ws.data.CategoryResponse;
import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.data.Expertise;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.data.ZipCodeData;
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest;
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData;
import app.mobi.getassist.ws.request.WSGetWallContentRequestData;
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.RequestServiceResponse;
import app.mobi.getassist.ws.response.SimpleWebResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.response.WSRequestBudgetResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import timber.log.Timber;

public class Caller {

    /**
     * Kept so that NetworkError can look up network state and the session store when it builds an
     * error message.
     */
    private final Context mContext;
    /**
     * One instance is shared by every getErrorMessage call: each call overwrites its stored error,
     * so its state only reflects the most recent failure.
     */
    private final NetworkError networkError;
    /**
     * Two separate service clients; each method below picks exactly one of them, so moving an
     * endpoint means changing the field it is called on.
     */
    private final Rester restSql, restMongo;


    /**
     * Caller constructor
     *
     * @param context The activity context
     */
    public Caller(Context context) {
        // Store the context before any request can fail, because getErrorMessage passes it to
        // NetworkError.
        mContext = context;
        // Each client comes from its own RestClient instance rather than from one shared builder.
        restSql = new RestClient().getRestServiceSql();
        restMongo = new RestClient().getRestServiceMongo();
        networkError = new NetworkError();
    }

    /**
     * Convenience overload: a null debug message makes the log line use the error's own message
     * instead.
     */
    public String getErrorMessage(Throwable error) {
        return getErrorMessage(error, null);
    }

    /**
     * Returns the text to show the user for a failed request, and logs the failure as a side
     * effect.
     */
    public String getErrorMessage(Throwable error, String debugMessage) {
        // This must run before printErrorLog, because with no debug message the log reads its text
        // from the error stored here.
        networkError.setError(error);
        printErrorLog(error, debugMessage);
        return networkError.getAppErrorMessage(mContext);
    }

    /**
     * Builds the error handler for the fire-and-forget requests further down, so that their
     * failures are logged under a fixed message instead of being lost.
     */
    private static Consumer<Throwable> logError(final String message) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Timber.e(error, message);
            }
        };
    }

    /**
     * Picks the log message: the caller's debug text when given, otherwise the message of the
     * error just stored in networkError.
     */
    private void printErrorLog(Throwable error, String debugMessage) {
        if (debugMessage == null) {
            Timber.e(error, networkError.getMessage());
        } else {
            Timber.e(error, debugMessage);
        }
    }

    /**
     * Dispatcher: a social login ignores userName and password, and a password login ignores
     * email, socialId and socialType, so only the set chosen by isSocial needs to be filled.
     */
    public Single<WSLoginResponse> login(String userName, String password, String deviceUid, String buildVersion, boolean isSocial, String email, String socialId, String socialType) {
        if (isSocial) {
            return loginSocial(deviceUid, buildVersion, email, socialId, socialType);
        } else {
            return login(userName, password, deviceUid, buildVersion);
        }
    }

    /**
     * Login user by user and password
     *
     * @param userName    User name to use
     * @param password    User password to use
     * @param deviceUid   Unique identifier for the device, devices use to send/receive push notifications following user status change.
     *                    (e.g. 02ea201a-80db-4d18-810c-4fb9f280c3bc)
     * @param buildVersion App build version
     * @mappedClass WSLoginResponse.java
     */
    public Single<WSLoginResponse> login(String userName, String password, String deviceUid, String buildVersion) {
        // The raw HashMap lets the same map carry mixed value types; here every value is a String.
        HashMap params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        // The device type is fixed, so every login from this client is reported as an Android
        // device.
        params.put("deviceType", "android");
        params.put("deviceUid", deviceUid);
        params.put("buildVersion", buildVersion);
        // Returned without subscribeOn or observeOn, so the subscriber decides which threads run
        // the request and the result.
        return restSql.login(params);
    }

    /**
     * The token goes in a separate headers map instead of the body parameters, so it is sent as a
     * header while the device fields go in the body.
     */
    public Single<WSLoginResponse> loginWithToken(String token, String deviceUid, String buildVersion) {
        HashMap headers = new HashMap<String, String>();
        headers.put("token", token);
        HashMap params = new HashMap<String, String>();
        params.put("deviceType", "android");
        params.put("deviceUid", deviceUid);
        params.put("buildVersion", buildVersion);
        // Unlike the password login, this stream is already scheduled: the request runs on io and
        // the result is delivered on the main thread.
        return restSql.loginWithToken(headers, params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sent to the Mongo-side client; links another account to userId.
     */
    public Single<ApiResponse<SwitchUserModel>> addNewUser(String userId, String userName, String password) {
        HashMap parms = new HashMap<String, String>();
        parms.put("userId", userId);
        parms.put("username", userName);
        parms.put("password", password);
        return restMongo.addUser(parms).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<WSNoDataGenericResponse> doLogout(String userId) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        return restSql.logoutUser(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Both the profile being viewed and the logged-in user are sent, so the server can answer for
     * one relative to the other.
     */
    public Single<ApiResponse<ArrayList<SwitchUserModel>>> getSwitchUserList(String userId,String loginUserId) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("loginUserId", loginUserId);
        return restMongo.getSwitchUserList(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The map holds Integers here, so the ids are sent as JSON numbers rather than strings.
     */
    public Single<ApiResponse<Boolean>> removeUser(String userId,String removeUserId) {
        HashMap param = new HashMap<String, Integer>();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, and it does
        // so here, before any request is built or sent.
        param.put("userId", Integer.parseInt(userId));
        param.put("removeUserId", Integer.parseInt(removeUserId));
        return restMongo.removeUser(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Login with social network account
     *
     * @param deviceUid   Unique identifier for the device, devices use to send/receive push notifications following user status change.
     *                    (e.g. 02ea201a-80db-4d18-810c-4fb9f280c3bc)
     * @param buildVersion App build version
     * @mappedClass WSLoginResponse.java
     */
    public Single<WSLoginResponse> loginSocial(String deviceUid, String buildVersion, String email, String socialId, String socialType) {
        HashMap params = new HashMap<String, String>();
        params.put("email", email);
        params.put("socialId", socialId);
        params.put("socialType", socialType);
        // The role is fixed, so a social login always asks for the same user role.
        params.put("userRole", "1");
        params.put("deviceType", "android");
        params.put("deviceUid", deviceUid);
        params.put("buildVersion", buildVersion);
        // Returned without schedulers, just like the password login it shares the dispatcher with.
        return restSql.loginSocial(params);
    }

    /**
     * Get grapevine wall content from sql
     *
     * @param requestData wall content request
     * @param observer    callback to be informed on the response
     */
    public void getGrapevineWallSql(WSGetWallContentRequestData requestData, DisposableSingleObserver<ApiResponse<List<WallContentData>>> observer) {
        // Unlike most methods, this one subscribes itself: the observer receives the result on the
        // main thread, and the caller keeps the observer in order to dispose of it.
        restSql.getGrapevineWallSql(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Get grapevine wall content from mongo
     *
     * @param requestData wall content request
     * @param observer    callback to be informed on the response
     */
    public void getGrapevineWallMongo(WSGetWallContentRequestData requestData, DisposableSingleObserver<ApiResponse<List<WallContentData>>> observer) {
        // Same flow as the SQL wall, but against the Mongo client with the same request type.
        restMongo.getGrapevineWallMongo(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * get Zip data
     *
     * @param zipCode zip code to look up
     */

    public Observable<ApiResponse<List<ZipCodeData>>> getZipCodeList(String zipCode) {
        // Returns a cold Observable with no schedulers, so no request is made until someone
        // subscribes.
        HashMap parms = new HashMap<String, String>();
        parms.put("zipCode", zipCode);
        return restSql.getZipCodeList(parms);
    }

    /**
     * Each call updates the push token stored for userId.
     */
    public Single<SimpleWebResponse> updateFcmToken(String fcmToken, String userId) {
        HashMap param = new HashMap<String, String>();
        // The push token is sent under the same deviceUid key that the login methods use for the
        // device identifier.
        param.put("deviceUid", fcmToken);
        param.put("userId", userId);
        return restSql.updateFcmToken(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The search text is sent as-is, without trimming or a length check, and the Observable
     * returned has no schedulers.
     */
    public Observable<RequestServiceResponse> findServices(String text) {
        HashMap param = new HashMap<String, String>();
        param.put("searchText", text);
        return restSql.findServicesCategory(param);
    }

    /**
     * get Budget List
     */

    public Single<WSRequestBudgetResponse> getBudgetList() {
        // userId is sent empty rather than taken from a parameter, so the budget list does not
        // depend on who is logged in.
        HashMap parms = new HashMap<String, String>();
        parms.put("userId", "");
        return restSql.getBudgetList(parms);
    }

    /**
     *  add open request signup with email
     */

    public Single<WSSignUpUserResponse> openRequestSignupWithEmail(String email,String userName,String zip,String phoneNumber) {
        // Sign-up creates an account from an open request without a password: both password fields
        // are sent empty.
        HashMap params = new HashMap<String, String>();
        params.put("email", email);
        params.put("repeatPassword", "");
        params.put("password", "");
        params.put("postalCode", zip);
        params.put("phoneNumber", phoneNumber);
        // The role comes from the shared CommonConstants value rather than from the caller.
        params.put("userRole", CommonConstants.userRole);
        params.put("username", userName);
        params.put("deviceType", "android");
        // The device id is read from the current push token at call time instead of being passed
        // in like the login methods do.
        params.put("deviceUid", FirebaseInstanceId.getInstance().getToken());
        // The build version is a fixed string here, whereas the login methods take it as a
        // parameter.
        params.put("buildVersion", "1.2.5");
        return restSql.openRequestSignupWithEmail(params);
    }

    /**
     *  add open request signup with social account
     */

    public Single<WSSignUpUserResponse> openRequestSignupWithSocialAccount(FacebookRestData restData,String phoneNumber) {
        // Every profile field is copied from the social profile object; only the phone number
        // comes separately from the caller.
        HashMap params = new HashMap<String, String>();
        params.put("age", restData.getAge());
        params.put("email", restData.getEmail());
        params.put("firstName", restData.getFirstName());
        params.put("lastName", restData.getLastName());
        params.put("gender", restData.getGender());
        params.put("local", restData.getLocale());
        params.put("postalCode", restData.getZipCode());
        // This chain needs both the picture object and its data to be non-null, otherwise a
        // NullPointerException is thrown before any request is made.
        params.put("profileImageUrl", restData.getFacebookPictureInnr().getFacebookPictureData().getUrl());
        params.put("socialId", restData.getFacebookId());
        // The social type is fixed, so this path only sends a FACEBOOK account.
        params.put("socialType", "FACEBOOK");
        params.put("timeZone", restData.getTimeZone());
        params.put("userRole", CommonConstants.userRole);
        params.put("phoneNumber", phoneNumber);
        params.put("username", restData.getFacebookUserName());
        params.put("deviceType", "android");
        params.put("deviceUid", FirebaseInstanceId.getInstance().getToken());
        params.put("buildVersion", "1.2.5");
        return restSql.openRequestSignupWithSocialAccount(params);
    }

    /**
     *  make a get assist request
     */

    public Single<MakeRequestResponse> makeGetAssitRequest(int userId, String serviceName, String description, int requestType, int appointmentType, String budget,int timeFrame,String appointmentDateTime, String phoneNumber, String postalCode, String categoryId ) {
        // The values have mixed types (ints, booleans and Strings), which the raw HashMap allows,
        // so each is serialized with its own JSON type.
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("serviceName", serviceName);
        param.put("description", description);
        param.put("requestType", requestType);
        param.put("appointmentType", appointmentType);
        // Both flags are always sent as false; the caller cannot set them.
        param.put("isUserExists", false);
        param.put("phoneNumber", phoneNumber);
        param.put("postalCode", postalCode);
        param.put("categoryId", categoryId);
        param.put("budget", budget);
        param.put("timeframeType",timeFrame);

        /* only timeframe types 2 and 3 carry an appointment date */
        if (timeFrame == 2 || timeFrame == 3) {
            // For any other timeFrame, for example 1, the key is left out of the map entirely
            // rather than being sent with a null value.
            param.put("appointmentDateTime", appointmentDateTime);
        }
        param.put("isBBBMember", false);

        // Returned without schedulers; the subscriber must pick its threads.
        return restSql.makeGetAssistRequest(param);
    }

    /**
     * Asks the server whether an account already uses this email; the response is a list rather
     * than a single flag.
     */
    public Single<ApiResponse<List<EmailExistRespose>>> checkUserExist(String email) {
        HashMap param = new HashMap<String, String>();
        param.put("email", email);
        return restSql.checkUserExist(param);
    }


    public Single<ApiResponse<List>> updateUsernameAndPassword(int userId, String userName, String email, String password) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("email", email);
        param.put("username", userName);
        param.put("password", password);
        // repeatPassword is filled with the same value, so the caller only supplies the password
        // once.
        param.put("repeatPassword", password);
        return restSql.updateUsernameAndPassword(param);
    }

    public Single<ApiResponse<List<CategoryResponse>>> getCategoriesList(String phrase) {
        HashMap param = new HashMap<String, String>();
        // The phrase is passed to the category endpoint unchanged; the result comes back without
        // schedulers.
        param.put("phrase", phrase);
        return restSql.getCategories(param);
    }

    public Single<ApiResponse<List>> updateSecondaryEmail(String email, int userId) {
        HashMap param = new HashMap<String, String>();
        param.put("email", email);
        // userId is put in as an int, so it is sent as a number even though the map is declared
        // with String values.
        param.put("userId", userId);
        return restSql.updateSecondaryEmail(param);
    }

    public Single<ApiResponse<List<Expertise>>> getAllExpertise(int userId) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        // Calls the service method spelled getAllExpterise; the public name here is spelled
        // differently.
        return restSql.getAllExpterise(param);
    }

    public Single<ApiResponse<AppVersionInfoData>> checkAppVersion(String deviceType,String buildVersion) {
        HashMap param = new HashMap<String, String>();
        param.put("deviceType", deviceType);
        param.put("buildVersion", buildVersion);
        // The device type is a parameter here, unlike the login methods, which fix it.
        return restSql.checkAppVersion(param);
    }

    public Single<WSLoginResponse> getUserByGuid(String userGuid) {
        HashMap params = new HashMap<String, String>();
        params.put("userGuid",userGuid);
        // Looks a user up by GUID and returns the same response type as login, already scheduled
        // onto io and the main thread.
        return restSql.getUserByGuid(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<CommunitiesAndFriendsResponse> getAllCommunitiesAndFriends(String userId,String communityId) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("communityId", communityId);
        // The community id goes with the user id, so the result is scoped to that community.
        return restSql.getAllCommunitiesAndFriends(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse<List<Integer>>> saveGrapevinePostForCreatorAndCommunityMembers(SaveGrapevinePostRequest data ) {
        // Both grapevine save methods send the same request type to different endpoints; the one
        // called decides whether the post goes to the creator and community members or becomes a
        // community post.
        return restSql.saveGrapevinePostForCreatorAndCommunityMembers(data).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<List<Integer>>> saveGrapevinePostAsCommunityPost(SaveGrapevinePostRequest data ) {
        return restSql.saveGrapevinePostAsCommunityPost(data).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Checks on the Mongo client whether switchUserGuid is linked to userId, before a switch to
     * that account.
     */
    public Single<ApiResponse<VerifyLinkedUserResponse>> verifyIsLinkedUser(String userId,String switchUserGuid) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("switchUserGuid", switchUserGuid);
        return restMongo.verifyIsLinkedUser(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<List<ValidateInviteEmailResponse>>> validateInviteEmail(String userId, String communityId,String emailList) {
        HashMap param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("communityId", communityId);
        // emailList is a single String, so any joining of several addresses is up to the caller.
        param.put("emailList", emailList);
        return restMongo.validateInvite(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse<CreateEventResponse>> saveCommunityDiscussionEventPost (WSDiscussionEventRequestData data, AttachmentData attachmentData ) {
        // Nests the post and its attachment under two keys, so the server receives one object with
        // postData and attachmentData.
        HashMap param = new HashMap<String, Object>();
        param.put("postData", data);
        param.put("attachmentData", attachmentData);
        return restSql.saveCommunityDiscussionEventPost(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<CreateEventResponse>> inviteEvent (WSDiscussionEventRequestData data) {
        HashMap param = new HashMap<String, Object>();
        param.put("postData", data);
        return restSql.inviteEvent(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isPrivateChatAvailable is sent under the key isChatActive, the same mapping createCommunity
     * uses.
     */
    public Single<ApiResponse<CreateEventResponse>> inviteCommunity (String userId,String communityId,List<Integer> communityList,List<Integer> friendsList,String emailList, boolean isPrivateChatAvailable ) {
        HashMap param = new HashMap<String, Object>();
        param.put("userId", userId);
        param.put("communityId", communityId);
        param.put("communityList", communityList);
        param.put("friendsList", friendsList);
        param.put("emailList", emailList);
        param.put("isChatActive", isPrivateChatAvailable);
        return restSql.inviteCommunity(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Creates the community and sends its first invitations to communities, friends and emails in
     * one request; the attachment map is nested as is.
     */
    public Single<ApiResponse<CreateEventResponse>> createCommunity (String communityDesc, String communityName, String privacySetting, String communityTag, String communityZip, String loggedInUserId, HashMap<String, String> attachment, List<Integer> selectedCommunityIds, List<Integer> selectedFriendIds, String invitedEmails, boolean isPrivateChatAvailable) {
        HashMap params = new HashMap<String, Object>();
        params.put( "communityDescription", communityDesc);
        params.put("communityName", communityName);
        params.put("communityPrivacy", privacySetting);
        params.put("communityTags", communityTag);
        params.put("communityZip", communityZip);
        params.put("userId", loggedInUserId);
        params.put("attachmentData", attachment);
        params.put("communityList", selectedCommunityIds);
        params.put("friendsList", selectedFriendIds);
        params.put("emailList", invitedEmails);
        params.put("isChatActive", isPrivateChatAvailable);
        return restSql.createCommunity(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The same endpoint both enables and disables chat: the boolean isActive decides which.
     */
    public Single<ApiResponse<List<String>>> disableChat ( String groupId, boolean isActive,String memberId) {
        HashMap params = new HashMap<String, Object>();
        params.put( "groupId", groupId);
        params.put("isActive", isActive);
        params.put("memberId", memberId);
        return restSql.disableChat(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<CommunitiesAndFriendsResponse> getChatCommunitiesAndFriends ( String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put( "userId", userId);
        return restSql.getChatCommunitiesAndFriends(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's userId is sent as memberId; this Observable has no schedulers.
     */
    public Observable<ApiResponse<List<ChatGroups>>> getActiveChatList (String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put( "memberId", userId);
        return restSql.getActiveChatList(params);
    }

    public Observable<ApiResponse<ArrayList<UserLoggedData>>> findFriendForChat(String searchText, String userId) {
        HashMap param = new HashMap<String, String>();
        param.put("searchText", searchText);
        // Paging is fixed at the first page of 50, so at most 50 matches come back and no later
        // page is requested.
        param.put("limit", 50);
        param.put("offset", 0);
        param.put("userId", userId);
        return restMongo.findFriendForChat(param);
    }

    /**
     * Sends only the postal code and email; no password or device fields are part of this sign-up.
     */
    public Single<ApiResponse<List<UserLoggedData>>> memberSignupMarketing(String zipCode, String email) {
        HashMap param = new HashMap<String, String>();
        param.put("postalCode", zipCode);
        param.put("email", email);
        return restSql.memberSignupMarketing(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse<ArrayList<CommunityDataParcel>>> findCommunityForChat(String searchText, String userId,int menu) {
        HashMap param = new HashMap<String, String>();
        param.put("searchText", searchText);
        param.put("limit", 50);
        param.put("offset", 0);
        param.put("userId", userId);
        // The menu value is sent under the key userRole.
        param.put("userRole", menu);
        return restSql.findCommunityForChat(param);
    }

    public Observable<ApiResponse<ArrayList<CommunityDataParcel>>> joinCommunity(String communityId, String userId) {
        HashMap param = new HashMap<String, String>();
        param.put("communityId",communityId);
        param.put("userId",userId);

        // Unlike the other Observable search methods, this one is scheduled before it is returned.
        return restSql.joinCommunity(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Fire-and-forget: nothing is returned, success is ignored and a failure is only logged, so
     * the caller cannot react to it.
     */
    public void updateFileViewCount(String fileId, String userId) {
        HashMap param = new HashMap<String, String>();
        param.put("fileId",fileId);
        param.put("userId",userId);
        restMongo.updateFileViewCount(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), logError("updateFileViewCount failed"));
    }

    /**
     * The request object is passed through unchanged to the Mongo client.
     */
    public Single<ApiResponse<VerifiedFileResponse>> verifyFilePassword(VerifyFilePasswordRequest data) {
        return restMongo.verifyFilePassword(data).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the user's own communities and memberships in the same response type as the
     * community-and-friends lookups.
     */
    public Single<CommunitiesAndFriendsResponse> getMyCommunityAndMebership(String loggedInUserId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId",loggedInUserId);
        return restSql.getMyCommunityAndMebership(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse<ArrayList<WallContentData>>> getPostDetails(String userId, String postId, String postType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId",userId);
        params.put("postId",postId);
        // postType is sent as a String alongside postId so that the server can tell apart posts
        // that may share an id.
        params.put("postType", postType);
        return restSql.getPostDetails(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget, same pattern as updateFileViewCount: the caller gets no result and failures
     * are only logged.
     */
    public void resetBadgeCount(String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId",userId);
        restMongo.resetBadgeCount(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), logError("resetBadgeCount failed"));
    }

    /**
     * Capitalized name, but the same pattern as the other scheduled single-user lookups.
     */
    public Single<ApiResponse<ArrayList<UserLoggedData>>> GetChatFriends(String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId",userId);
        return restSql.getChatFriends(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request object is passed through unchanged; the result is delivered on the main thread.
     */
    public Single<ApiResponse<ArrayList<GroupAllCommunity>>> getGroupCommunityList(GroupChatCommunityRequest request) {
        return restSql.getGroupCommunityList(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

}
