/*
 * Declares the HTTP endpoints as a Retrofit interface that RestClient turns into an implementation
 * bound to one base URL. Each method sends a POST whose body Jackson serializes to JSON, and the
 * reply is decoded into the declared type and delivered through RxJava 2. Every path is relative,
 * so the same method reaches a different host depending on whether the instance came from
 * getRestServiceSql or getRestServiceMongo. With the plain RxJava2CallAdapterFactory, the request
 * runs on whichever thread subscribes, so callers choose the scheduler.
 */
package app.mobi.getassist.remote;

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
import app.mobi.getassist.ws.data.CategoryResponse;
import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.data.Expertise;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.data.ZipCodeData;
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest;
import app.mobi.getassist.ws.request.WSGetWallContentRequestData;
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.RequestServiceResponse;
import app.mobi.getassist.ws.response.SimpleWebResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.response.WSRequestBudgetResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Each method returns a cold Single or Observable: nothing is sent until subscription, and every
 * new subscription sends a new request. A non-2xx status reaches onError as an HttpException
 * instead of a decoded body.
 */
public interface Rester {

    /**
     * The route sits in the query string of a relative URL. Retrofit appends it to the base URL,
     * which must end in a slash, so the result is the base path plus index.php with this query.
     */
    @POST("index.php?r=api/api/SocialLogin")
    Single<WSLoginResponse> loginSocial(@Body HashMap<String, String> request);

    @POST("index.php?r=api/api/login")
    Single<WSLoginResponse> login(@Body HashMap<String, String> request);

    @POST("index.php?r=api/api/logout")
    Single<WSNoDataGenericResponse> logoutUser(@Body HashMap<String, String> map);

    /**
     * Each header map entry becomes one request header, sent alongside the JSON body. Retrofit
     * rejects a null key or value in this map with an IllegalArgumentException before any request
     * is made.
     */
    @POST("index.php?r=api/api/LoginWithToken")
    Single<WSLoginResponse> loginWithToken(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> map);

    @POST("index.php?r=api/api/checkVersion")
    Single<ApiResponse<AppVersionInfoData>> checkAppVersion(@Body HashMap<String, String> post);

    /**
     * A raw HashMap body is serialized from the runtime types of its entries, so the JSON shape
     * depends on what the caller puts in, not on the declaration.
     */
    @POST("index.php?r=api/api/checkemailalreadyexists")
    Single<ApiResponse<List<EmailExistRespose>>> checkUserExist(@Body HashMap post);

    /**
     * Although typed as Observable, the RxJava 2 adapter emits the single decoded response and
     * then completes; it never streams several results from one request.
     */
    @POST("index.php?r=api/api/getRequestServiceAutocomplete")
    Observable<RequestServiceResponse> findServicesCategory(@Body HashMap post);

    @POST("index.php?r=api/api/getZipDataAutocomplete")
    Observable<ApiResponse<List<ZipCodeData>>> getZipCodeList(@Body HashMap requestedMap);

    @POST("index.php?r=api/api/joinCommunity")
    Observable<ApiResponse<ArrayList<CommunityDataParcel>>> joinCommunity(@Body HashMap<String, String> post);

    @POST("index.php?r=api/api/GetRequestBudget")
    Single<WSRequestBudgetResponse> getBudgetList(@Body HashMap requestBudgetMap);

    @POST("index.php?r=api/api/openRequestSignupWithEmail")
    Single<WSSignUpUserResponse> openRequestSignupWithEmail(@Body HashMap post);

    @POST("index.php?r=api/api/OpenRequestSignupWithSocialAccount")
    Single<WSSignUpUserResponse> openRequestSignupWithSocialAccount(@Body HashMap post);

    /**
     * With a raw List the element type is unknown to Jackson, so JSON objects in the payload
     * arrive as maps and numbers as boxed Number values.
     */
    @POST("index.php?r=api/api/UpdateUsernameAndPassword")
    Single<ApiResponse<List>> updateUsernameAndPassword(@Body HashMap requestedMap);

    @POST("index.php?r=api/api/UpdateSecondaryEmail")
    Single<ApiResponse<List>> updateSecondaryEmail(@Body HashMap requestedMap);

    @POST("index.php?r=api/api/getcategories")
    Single<ApiResponse<List<CategoryResponse>>> getCategories(@Body HashMap params);

    @POST("index.php?r=api/api/GetAllJobExpertise")
    Single<ApiResponse<List<Expertise>>> getAllExpterise(@Body HashMap params);

    @POST("index.php?r=api/api/ValidateInvite")
    Single<ApiResponse<List<ValidateInviteEmailResponse>>> validateInvite(@Body HashMap<String, String> requestedMap);

    @POST("index.php?r=api/api/memberSignupMarketing")
    Single<ApiResponse<List<UserLoggedData>>> memberSignupMarketing(@Body HashMap post);

    @POST("index.php?r=api/api/updatedevicetoken")
    Single<SimpleWebResponse> updateFcmToken(@Body HashMap requestedMap);

    @POST("index.php?r=api/api/getuserdetails")
    Single<WSLoginResponse> getUserByGuid(@Body HashMap<String, String> map);

    @POST("index.php?r=api/api/MakeGetassistOpenRequest")
    Single<MakeRequestResponse> makeGetAssistRequest(@Body HashMap post);

    /**
     * The same request type is also posted by getGrapevineWallMongo to a different path. Both
     * decode into the same list of WallContentData, so the two wall sources must return compatible
     * JSON.
     */
    @POST("index.php?r=api/api/getWallContentWithUpdatedCommentPostANDROID")
    Single<ApiResponse<List<WallContentData>>> getGrapevineWallSql(@Body WSGetWallContentRequestData data);

    @POST("index.php?r=api/api/getPostDetails")
    Single<ApiResponse<ArrayList<WallContentData>>> getPostDetails(@Body HashMap<String, String> postDataMap);

    @POST("index.php?r=api/api/GetAllCommunitiesAndFriends")
    Single<CommunitiesAndFriendsResponse> getAllCommunitiesAndFriends(@Body HashMap<String, String> params);

    /**
     * Object-valued maps let callers mix strings, numbers, lists and nested maps; Jackson writes
     * each as the matching JSON type.
     */
    @POST("index.php?r=api/api/UpdateGroupIsActiveStatus")
    Single<ApiResponse<List<String>>> disableChat(@Body HashMap<String, Object> request);

    @POST("index.php?r=api/api/GetChatFriends")
    Single<ApiResponse<ArrayList<UserLoggedData>>> getChatFriends(@Body HashMap<String, String> params);

    @POST("index.php?r=api/api/getSearchCommunitiesForChat")
    Observable<ApiResponse<ArrayList<CommunityDataParcel>>> findCommunityForChat(@Body HashMap post);

    /**
     * This path has no index.php prefix, so it resolves directly under the base URL's path.
     */
    @POST("common/searchUser")
    Observable<ApiResponse<ArrayList<UserLoggedData>>> findFriendForChat(@Body HashMap request);

    @POST("index.php?r=api/api/getChatCommunitiesAndFriends")
    Single<CommunitiesAndFriendsResponse> getChatCommunitiesAndFriends(@Body HashMap<String, String> params);

    @POST("index.php?r=api/api/createCommunity")
    Single<ApiResponse<CreateEventResponse>> createCommunity(@Body HashMap<String, Object> request);

    @POST("index.php?r=api/api/SaveCommunityDiscussionEventPost")
    Single<ApiResponse<CreateEventResponse>> saveCommunityDiscussionEventPost(@Body HashMap<String, Object> request);

    @POST("index.php?r=api/api/InviteCommunityDiscussionEventPost")
    Single<ApiResponse<CreateEventResponse>> inviteEvent(@Body HashMap<String, Object> request);

    @POST("index.php?r=api/api/InviteCommunityV1")
    Single<ApiResponse<CreateEventResponse>> inviteCommunity(@Body HashMap<String, Object> request);

    @POST("index.php?r=api/api/GetMyCommunityAndMebership")
    Single<CommunitiesAndFriendsResponse> getMyCommunityAndMebership(@Body HashMap<String, String> params);

    @POST("index.php?r=api/api/SaveGrapevinePostAsCommunityPost")
    Single<ApiResponse<List<Integer>>> saveGrapevinePostAsCommunityPost(@Body SaveGrapevinePostRequest request);

    @POST("index.php?r=api/api/SaveGrapevinePostForCreatorAndCommunityMembers")
    Single<ApiResponse<List<Integer>>> saveGrapevinePostForCreatorAndCommunityMembers(@Body SaveGrapevinePostRequest request);

    @POST("common/filebox/updateFileViewCount")
    Single<ApiResponse<Boolean>> updateFileViewCount(@Body HashMap<String, String> params);

    /**
     * A bare segment like this is appended to the base URL's path, so the endpoint lives right
     * beside the other relative routes on that host.
     */
    @POST("getMyGroupList")
    Observable<ApiResponse<List<ChatGroups>>> getActiveChatList(@Body HashMap<String, String> requestedMap);

    @POST("index.php?r=api/api/GetAllCommunitiesListWithYou")
    Single<ApiResponse<ArrayList<GroupAllCommunity>>> getGroupCommunityList(@Body GroupChatCommunityRequest request);

    /**
     * The path is resolved against the base URL of whichever client created this Rester. The
     * result is therefore only meaningful through the instance whose server serves this route.
     */
    @POST("mobile/getwallcontentMobile")
    Single<ApiResponse<List<WallContentData>>> getGrapevineWallMongo(@Body WSGetWallContentRequestData data);

    @POST("common/filebox/verifyFilePassword")
    Single<ApiResponse<VerifiedFileResponse>> verifyFilePassword(@Body VerifyFilePasswordRequest request);

    @POST("mobile/switchUser/verifyIsLinkedUser")
    Single<ApiResponse<VerifyLinkedUserResponse>> verifyIsLinkedUser(@Body HashMap<String, String> params);

    @POST("common/resetBadgeCount")
    Single<ApiResponse<Boolean>> resetBadgeCount(@Body HashMap<String, String> params);

    @POST("mobile/switchuser/getSwitchUserList")
    Single<ApiResponse<ArrayList<SwitchUserModel>>> getSwitchUserList(@Body HashMap<String, String> params);

    @POST("mobile/switchUser/addSwitchUser")
    Single<ApiResponse<SwitchUserModel>> addUser(@Body HashMap<String, String> params);

    /**
     * Integer values serialize as JSON numbers, unlike the string-valued maps of the other
     * switch-user calls; a null value is written as JSON null.
     */
    @POST("mobile/switchUser/removeSwitchUser")
    Single<ApiResponse<Boolean>> removeUser(@Body HashMap<String, Integer> params);

}
