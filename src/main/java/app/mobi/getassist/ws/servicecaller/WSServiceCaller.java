/*
 * Wraps each remote endpoint of the web service in a blocking method. Each method builds a
 * parameter map, posts it through a Restlet ClientResource obtained from the shared WSClient, and
 * returns a typed response object. Most methods follow the same path: they check the client's
 * hasNoConnectivity flag and return a NoConnectivity response at once; otherwise they post, map
 * the body's success flag to WSResponseSuccess or a failure code, substitute WSResponseInvalid for
 * a null body, and turn any exception raised inside the request step into a response built from
 * it. Callers therefore read outcomes from response codes instead of catching exceptions from the
 * post itself. The single instance comes from getInstance, whose constructor fixes the client's
 * base URL, and logout is the only place the client's session is replaced.
 */
package app.mobi.getassist.ws.servicecaller;

import android.content.Context;
import android.util.Log;

import app.mobi.getassist.remote.ApiConstants;
import app.mobi.getassist.ws.WSClient;
import app.mobi.getassist.ws.WSClientSession;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.request.QuickReplyRequest;
import app.mobi.getassist.ws.request.WSUpdateUserRequestData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSCheckAppVersionResponse;
import app.mobi.getassist.ws.response.WSCommentPostResponse;
import app.mobi.getassist.ws.response.WSCommunityListResponse;
import app.mobi.getassist.ws.response.WSCommunityMembersListResponse;
import app.mobi.getassist.ws.response.WSDiscussionCategoryListResponse;
import app.mobi.getassist.ws.response.WSGetCalenderEventResponse;
import app.mobi.getassist.ws.response.WSGetCommentsListResponse;
import app.mobi.getassist.ws.response.WSGetEventAttendanceListResponse;
import app.mobi.getassist.ws.response.WSGetJobCompanyDetailsResponse;
import app.mobi.getassist.ws.response.WSGetProfileCategoryIndustryListResponse;
import app.mobi.getassist.ws.response.WSGetProfileZipCodeDetailsResponse;
import app.mobi.getassist.ws.response.WSGetWallContentResponse;
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse;
import app.mobi.getassist.ws.response.WSJobDataResponse;
import app.mobi.getassist.ws.response.WSJobSearchListDataResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSMyJobListDataResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.response.WSQuickReplyResponse;
import app.mobi.getassist.ws.response.WSRequestBudgetResponse;
import app.mobi.getassist.ws.response.WSSaveGrapevinePostResponse;
import app.mobi.getassist.ws.response.WSShareListResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.restlet.resource.ClientResource;

import timber.log.Timber;

/**
 * Methods to call the REST methods of the web service
 */

public class WSServiceCaller
{

  /**
   * Holds the one instance handed out by getInstance; it is created lazily on the first call and
   * is not cleared anywhere in this class, so every caller shares the same client and log
   * settings.
   */
  private static WSServiceCaller sWsServiceSingleton;
  /**
   * Shared connection object. It supplies the ClientResource for every endpoint and the
   * hasNoConnectivity flag that each request method reads before posting. logout replaces its
   * session, so all methods see the change at once.
   */
  private final WSClient wsClient;
  /**
   * Gates every debug and verbose log written by the request methods, including each printErrorLog
   * call. It starts false and nothing in this class assigns it, so those blocks run only if this
   * initial value is changed.
   */
  private boolean LOGD = false;

  /**
   * Log tag for this class's debug output. It stays null until setLOGTAG is called, and that call
   * also hands the same tag to the client so both log under one name.
   */
  private
  String LOGTAG;

  private WSServiceCaller(Context appContext)
  {
    // Runs only from getInstance, so the client lookup and the base URL setup below happen once
    // per process instance of this class.
    super();
    // The client is itself obtained as a shared instance from the context; this class keeps a
    // final reference to it and never swaps it.
    wsClient = WSClient.getInstance(appContext);
    // The base URL is set before any request method can run, because the constructor is the only
    // path to an instance. Every endpoint below passes only a relative method path, so changing
    // the server means changing this value. getServerUrl reads it back from the client.
    wsClient.setServerBaseUrl(ApiConstants.url("https://api.service.example/index.php?r="));
  }

  public static WSServiceCaller getInstance(Context appContext)
  {
    // The context is used only when no instance exists yet. Later calls return the existing
    // instance and ignore whatever context they pass.
    if (sWsServiceSingleton == null)
    {
      sWsServiceSingleton = new WSServiceCaller(appContext);
    }
    return sWsServiceSingleton;
  }

  /**
   * Start monitoring connectivity status of the host device
   */
  public void startConnectivityMonitoring(Context appContext)
  {
    // Delegates to the client. The hasNoConnectivity flag that every request method checks lives
    // on that client, not in this class, so whatever the monitoring updates is seen by all callers
    // of the singleton.
    wsClient.startConnectivityMonitoring(appContext);
  }

  public String getServerUrl()
  {
    // Reports the base URL the client currently holds, which is the value the constructor set
    // unless the client was changed elsewhere.
    return wsClient.getServerBaseUrl();
  }

  public String getLOGTAG()
  {
    return this.LOGTAG;
  }

  public void setLOGTAG(String LOGTAG)
  {
    // Storing the tag here and passing it to the client keeps both objects logging under the same
    // tag. Calling this once, before any request, makes early log lines carry it too.
    this.LOGTAG = LOGTAG;
    wsClient.setLOGTAG(LOGTAG);
  }

  /**
   * Login.
   */
  public WSLoginResponse login(String username, String password, String appDeviceUid,
                               String appBuildVersion, boolean isSocialLogin, String email,
                               String socialId, String socialType)
  {
    // Authenticates either with username and password or with a social identity, chosen by
    // isSocialLogin. Device type, device id and build version are added in both cases. The body's
    // boolean success flag decides the code: true gives WSResponseSuccess and false gives
    // WSResponseInvalid. Only in the debug line is the password masked.
    if (LOGD)
    {
      Log.d(LOGTAG, "login(" + "username=" + username + ", password=" + "****" + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      // Returns before any resource is created, so no request leaves the device and the response
      // carries only the connectivity code.
      return new WSLoginResponse(WSConstants.WSResponseCodes.WSResponseNoConnectivity);
    }

    // The flag picks both the endpoint and, further down, the parameter set, so the social
    // endpoint never receives a username or password.
    String restUrl = isSocialLogin ? "api/api/SocialLogin" : "api/api/login";
    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (restUrl);

    WSLoginResponse loginResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      // Social login sends email, socialId, socialType and a fixed userRole of "1". The username
      // and password arguments are not read on this branch, and the social arguments are not read
      // on the other one.
      if (isSocialLogin)
      {
        parameters.put("email", email);
        parameters.put("socialId", socialId);
        parameters.put("socialType", socialType);
        parameters.put("userRole", "1");
      } else
      {
        parameters.put("username", username);
        parameters.put("password", password);
      }

      // These three keys go out for both login styles. The device type is the fixed string
      // "android", not a caller value.
      parameters.put("deviceType", "android");
      parameters.put("deviceUid", appDeviceUid);
      parameters.put("buildVersion", appBuildVersion);

      // Restlet converts the reply body into a WSLoginResponse. An error status from the server
      // raises an exception here, and the catch below turns it into the returned response.
      loginResponse = restClientResource.post(parameters, WSLoginResponse.class);

      // A null body is returned as WSResponseInvalid.
      if (loginResponse != null)
      {
        // Here getSuccess returns a boolean directly, unlike the many methods below that parse a
        // String success flag.
        if (loginResponse.getSuccess())
        {
          loginResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          loginResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        loginResponse = new WSLoginResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        // Logged only after the response code is set, so the output reflects the final state
        // handed back to the caller.
        Log.v(LOGTAG, "login(): response:" + loginResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "login(): exception!", e);
        printErrorLog(e, "login exception");
      }
      // The exception is wrapped in the response object, so the caller receives it as data instead
      // of as a throw.
      loginResponse = new WSLoginResponse(e);
    }

    return loginResponse;
  }

  /**
   * Logout.
   */
  public WSNoDataGenericResponse logout(String tokenId)
  {
    // Unlike the other methods, logout has no connectivity check. It always attempts the request,
    // and after the try it replaces the client's session with a fresh one whether the call
    // succeeded, came back false, or threw inside the try. The local session is therefore
    // discarded even when the device is offline.
    if (LOGD)
    {
      Log.d(LOGTAG, "logout()");
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/logout");

    WSNoDataGenericResponse logoutResponse = null;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      // The token id argument is sent under the key userId.
      parameters.put("userId", tokenId);
      logoutResponse = restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (logoutResponse != null)
      {
        if (logoutResponse.getSuccess())
        {
          logoutResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          logoutResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        // A null body still counts as a failed logout, but the local session is reset afterwards
        // all the same.
        logoutResponse = new WSNoDataGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
    } catch (Exception e)
    {
      // The exception is not rethrown. If it happens, the caller receives a response built from
      // that exception.
      if (LOGD)
      {
        Log.d(LOGTAG, "logout(): exception! Ignored!", e);
        printErrorLog(e, "logout(): exception");
      }
      logoutResponse = new WSNoDataGenericResponse(e);
    }

    //Logging out anyway.
    wsClient.clientSession = new WSClientSession();
    // The session was replaced just above, regardless of the outcome. This verbose log is gated by
    // the client's LOGV flag, not by this class's LOGD.
    if (WSClient.LOGV)
    {
      Log.v(LOGTAG, "logout(): session logged out!");
    }

    return logoutResponse;
  }

  /**
   * Sign up.
   */
  public WSSignUpUserResponse signUpUser(String email, String repeatPassword,
                                         String password, String postalCode, String username)
  {
    // Registers an account from email, password, its repeat, postal code and username, plus a
    // fixed userRole of "1". The repeat is sent as given and is not compared with the password
    // here. Success is parsed from a String flag, so only a value equal to "true", in any letter
    // case, counts; any other value, or null, gives WSResponseInvalid.
    if (LOGD)
    {
      Log.d(LOGTAG, "signUpUser(" + "username=" + username + ", password=" + "****" + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      // An offline attempt returns immediately with the connectivity code, so no partial account
      // data is sent.
      return new WSSignUpUserResponse(WSConstants.WSResponseCodes.WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/SignUpMember");

    WSSignUpUserResponse signUpUserResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("email", email);
      parameters.put("repeatPassword", repeatPassword);
      parameters.put("password", password);
      parameters.put("postalCode", postalCode);
      // The role is fixed to "1" here, while socialSignUpUser takes the role from its caller.
      parameters.put("userRole", "1");
      parameters.put("username", username);
      signUpUserResponse = restClientResource.post(parameters, WSSignUpUserResponse.class);

      if (signUpUserResponse != null)
      {
        // Boolean.parseBoolean accepts only "true" ignoring case, so a server flag such as "1" or
        // "yes" is read as failure.
        if (Boolean.parseBoolean(signUpUserResponse.getSuccess()))
        {
          signUpUserResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          signUpUserResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        signUpUserResponse = new WSSignUpUserResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "sign up member(): response:" + signUpUserResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "sign up member(): exception!", e);
        printErrorLog(e, "sign up member(): exception!");
      }
      // Any exception in building, sending or converting the request ends here and becomes the
      // result, with no retry.
      signUpUserResponse = new WSSignUpUserResponse(e);
    }

    return signUpUserResponse;
  }

  /**
   * Social sign up.
   */
  public WSSignUpUserResponse socialSignUpUser(String age, String email, String firstName,
                                         String lastName, String gender, String locality, String postalCode,
                                         String profileImageUrl, String socialId, String socialType,
                                         String timeZone, String userRole, String userName,
                                               String buildVersion,String deviceUid)
  {
    // Registers through a social account. It sends the profile fields supplied by the caller
    // together with device type, device id and build version, the same device keys login adds. The
    // debug line mentions a masked password although this endpoint sends none.
    if (LOGD)
    {
      Log.d(LOGTAG, "socialSignUpUser(" + "username=" + userName + ", password=" + "****" + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSSignUpUserResponse(WSConstants.WSResponseCodes.WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/socialSignup");

    WSSignUpUserResponse socialSignUpUserResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("age",age);
      parameters.put("email", email);
      parameters.put("firstName",firstName);
      parameters.put("lastName",lastName);
      parameters.put("gender",gender);
      // The locality argument goes out under the key local, not locality, so the argument name and
      // the wire name differ.
      parameters.put("local",locality);
      parameters.put("postalCode", postalCode);
      parameters.put("profileImageUrl",profileImageUrl);
      parameters.put("socialId",socialId);
      parameters.put("socialType",socialType);
      parameters.put("timeZone",timeZone);
      // Unlike signUpUser, the role is whatever the caller passes rather than a fixed value.
      parameters.put("userRole", userRole);
      parameters.put("username", userName);

      // The device type is hard-coded to "android", matching login, while the id and build version
      // come from the caller.
      parameters.put("deviceType","android");
      parameters.put("deviceUid",deviceUid);
      parameters.put("buildVersion",buildVersion);

      socialSignUpUserResponse = restClientResource.post(parameters, WSSignUpUserResponse.class);

      if (socialSignUpUserResponse != null)
      {
        // Same String-flag parsing as signUpUser, so both sign-up paths judge success the same
        // way.
        if (Boolean.parseBoolean(socialSignUpUserResponse.getSuccess()))
        {
          socialSignUpUserResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          socialSignUpUserResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        socialSignUpUserResponse = new WSSignUpUserResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "socialSignUpUser(): response:" + socialSignUpUserResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "socialSignUpUser(): exception!", e);
        printErrorLog(e, "socialSignUpUser(): exception!");
      }
      socialSignUpUserResponse = new WSSignUpUserResponse(e);
    }

    return socialSignUpUserResponse;
  }

  /**
   * saveGrapevinePost.
   */
  public WSSaveGrapevinePostResponse saveGrapevinePost(final HashMap<String, Object> postData,
                                                       final HashMap<String, String> attachmentData,
                                                       final List<String> communityList, final List<String> userList)
  {
    // Saves a post to one of two endpoints chosen by the postType entry inside postData.
    // "WallPost" goes to the grapevine endpoint with the community and user lists attached; any
    // other value goes to the community endpoint without them. The caller's maps are placed into
    // the request as nested values under postData and attachmentData.
    if (LOGD)
    {
      Log.d(LOGTAG, "saveGrapevinePost()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSSaveGrapevinePostResponse(WSConstants.WSResponseCodes
                                               .WSResponseNoConnectivity);
    }

    // The resource is chosen inside the try because it depends on postData. A null postData or a
    // missing postType entry then throws there and comes back as an exception response instead of
    // escaping.
    ClientResource restClientResource;

    WSSaveGrapevinePostResponse saveGrapevinePostResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("postData", postData);

      // attachmentData is left out entirely when null, rather than put as an explicit null value.
      if (attachmentData != null)
      {
        parameters.put("attachmentData", attachmentData);
      }

      final Object postType = postData.get("postType");

      // The comparison is exact and case-sensitive, so "wallpost" takes the community path.
      // Because equals is called on the stored value, a null postType throws NullPointerException,
      // which the catch turns into the response.
      if (postType.equals("WallPost"))
      {
        restClientResource = wsClient.getSessionClientResourceForRestMethod
          ("api/api/SaveGrapevinePost");
        // Only wall posts carry these two lists. Null lists are still put, as null values.
        parameters.put("communityList", communityList);
        parameters.put("userList", userList);
      } else
      {
        // Community posts carry only postData and, when given, attachmentData; the list arguments
        // are ignored on this path.
        restClientResource = wsClient.getSessionClientResourceForRestMethod
          ("api/api/SaveCommunityPost");
      }

      saveGrapevinePostResponse = restClientResource.post(parameters, WSSaveGrapevinePostResponse
        .class);

      if (saveGrapevinePostResponse != null)
      {
        // The success flag of this response type is a String, parsed so that only "true" in any
        // case means success.
        if (Boolean.parseBoolean(saveGrapevinePostResponse.getSuccess()))
        {
          saveGrapevinePostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          saveGrapevinePostResponse.setResponseCode(WSConstants.WSResponseCodes
                                                      .WSResponseInvalid);
        }
      } else
      {
        saveGrapevinePostResponse = new WSSaveGrapevinePostResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "saveGrapevinePost(): response:" + saveGrapevinePostResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "saveGrapevinePost(): exception!", e);
        printErrorLog(e, "saveGrapevinePost");
      }
      saveGrapevinePostResponse = new WSSaveGrapevinePostResponse(e);
    }

    return saveGrapevinePostResponse;
  }

  /**
   * getGrapevineCommentsList.
   */
  public WSGetCommentsListResponse getGrapevineCommentsList(final int limitOffset, final int postId
    , final String postType, final String userId, final int limitRange)
  {
    // Fetches one page of comments for a post, paged by limitOffset and limitRange, with the post
    // type and user sent alongside.
    if (LOGD)
    {
      Log.d(LOGTAG, "getGrapevineCommentsList()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetCommentsListResponse(WSConstants.WSResponseCodes
                                             .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getWallCommentList");

    WSGetCommentsListResponse getCommentsListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      // The numeric arguments are turned into Strings by concatenation, so 20 is sent as "20".
      // Methods such as getCommunityList put the int itself, so the two groups of endpoints
      // receive differently typed values.
      parameters.put("limitOffset", "" + limitOffset);
      parameters.put("postId", "" + postId);
      parameters.put("postType", postType);
      parameters.put("userId", userId);
      parameters.put("limitRange", "" + limitRange);

      getCommentsListResponse = restClientResource.post(parameters, WSGetCommentsListResponse
        .class);

      if (getCommentsListResponse != null)
      {
        // Only a parsed "true" gives success; an empty comment list with a true flag is still a
        // success.
        if (Boolean.parseBoolean(getCommentsListResponse.getSuccess()))
        {
          getCommentsListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getCommentsListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getCommentsListResponse = new WSGetCommentsListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getGrapevineCommentsList(): response:" +
          getCommentsListResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getGrapevineCommentsList(): exception!", e);
        printErrorLog(e, "getGrapevineCommentsList");
      }
      getCommentsListResponse = new WSGetCommentsListResponse(e);
    }

    return getCommentsListResponse;
  }

  /**
   * postGrapevineComment.
   */
  public WSCommentPostResponse postGrapevineComment(final String commentText, final String
    communityId, final int joinFlag, final int postId, final String postType,
                                                    final String userId)
  {
    // Posts a comment on a post. joinFlag and postId are sent as Strings built by concatenation,
    // so joinFlag 1 becomes "1" and postId 305 becomes "305".
    if (LOGD)
    {
      Log.d(LOGTAG, "postGrapevineComment()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCommentPostResponse(WSConstants.WSResponseCodes.WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/CommentWallContentPost");

    WSCommentPostResponse postCommentResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("commentText", commentText);
      parameters.put("communityId", communityId);
      parameters.put("joinFlag", "" + joinFlag);
      parameters.put("postId", "" + postId);
      parameters.put("postType", postType);
      parameters.put("userId", userId);
      // This verbose log sits outside the LOGD check, so on every call it writes the whole
      // parameter map, comment text and user id included, to the Android log under a fixed tag.
      Log.v("CommentWallContentPost", parameters.toString());
      // The post runs after the map is logged, so the log line appears even when the request then
      // fails.
      postCommentResponse = restClientResource.post(parameters, WSCommentPostResponse.class);

      if (postCommentResponse != null)
      {
        if (Boolean.parseBoolean(postCommentResponse.getSuccess()))
        {
          postCommentResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          postCommentResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        postCommentResponse = new WSCommentPostResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "postGrapevineComment(): response:" +
          postCommentResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "postGrapevineComment(): exception!", e);
        printErrorLog(e, "postGrapevineComment");
      }
      postCommentResponse = new WSCommentPostResponse(e);
    }

    return postCommentResponse;
  }

  /**
   * grapevineLikeUnlike.
   */
  public WSGrapevineWallPostLikeUnlikeResponse grapevineLikeUnlike(final String userId,
                                                                   final String
                                                                     objectId, final String
                                                                     postId,
                                                                   final String postType, final
  boolean isLike)
  {
    // One method covers both directions: isLike selects the like or the unlike endpoint, and the
    // parameters are identical either way.
    if (LOGD)
    {
      Log.d(LOGTAG, "grapevineLike()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGrapevineWallPostLikeUnlikeResponse(WSConstants.WSResponseCodes
                                                         .WSResponseNoConnectivity);
    }

    // true picks LikeWallContentPost and false picks UnLikeWallContentPost; no other endpoint is
    // possible here.
    String restMethod = isLike ? "api/api/LikeWallContentPost" : "api/api/UnLikeWallContentPost";
    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (restMethod);

    WSGrapevineWallPostLikeUnlikeResponse grapevineWallPostLikeResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("postType", postType);
      // objectId is sent under its own key here, whereas the comment variant below sends the same
      // argument as postCommentId.
      parameters.put("objectId", objectId);
      parameters.put("postId", postId);
      parameters.put("userId", userId);
      grapevineWallPostLikeResponse = restClientResource.post(parameters,
                                                              WSGrapevineWallPostLikeUnlikeResponse
                                                                .class);

      if (grapevineWallPostLikeResponse != null)
      {
        // The success flag is parsed as a String, as in the comment like method, so both share the
        // same rule for success.
        if (Boolean.parseBoolean(grapevineWallPostLikeResponse.getSuccess()))
        {
          grapevineWallPostLikeResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseSuccess);
        } else
        {
          grapevineWallPostLikeResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseInvalid);
        }
      } else
      {
        grapevineWallPostLikeResponse = new WSGrapevineWallPostLikeUnlikeResponse(WSConstants.WSResponseCodes
                                                        .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "grapevineLike(): response:" + grapevineWallPostLikeResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "grapevineLike(): exception!", e);
        printErrorLog(e, "grapevineLike");
      }
      grapevineWallPostLikeResponse = new WSGrapevineWallPostLikeUnlikeResponse(e);
    }

    return grapevineWallPostLikeResponse;
  }

  /**
   * grapevineCommentLikeUnLike
   */
  public WSGrapevineWallPostLikeUnlikeResponse grapevineCommentLikeUnLike(final String userId,
                                                                          final String objectId,
                                                                          final String postId,
                                                                          final String postType,
                                                                          final boolean islike)
  {
    // Likes or unlikes a comment rather than a post. It takes the same arguments as
    // grapevineLikeUnlike but uses different endpoints and a different key for the object id.
    if (LOGD)
    {
      Log.d(LOGTAG, "grapevineCommentLikeUnLike()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGrapevineWallPostLikeUnlikeResponse(WSConstants.WSResponseCodes
                                                         .WSResponseNoConnectivity);
    }

    // islike true selects the comment like endpoint and false selects the comment unlike endpoint.
    String restMethod = islike ? "api/api/LikeWallContentCommentPost" : "api/api/UnLikeWallContentCommentPost";

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (restMethod);

    WSGrapevineWallPostLikeUnlikeResponse grapevineWallPostLikeResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("postType", postType);
      // The objectId argument identifies the comment and travels as postCommentId.
      parameters.put("postCommentId", objectId);
      parameters.put("postId", postId);
      parameters.put("userId", userId);
      grapevineWallPostLikeResponse = restClientResource.post(parameters,
                                                              WSGrapevineWallPostLikeUnlikeResponse
                                                                .class);

      if (grapevineWallPostLikeResponse != null)
      {
        if (Boolean.parseBoolean(grapevineWallPostLikeResponse.getSuccess()))
        {
          grapevineWallPostLikeResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseSuccess);
        } else
        {
          grapevineWallPostLikeResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseInvalid);
        }
      } else
      {
        grapevineWallPostLikeResponse = new WSGrapevineWallPostLikeUnlikeResponse(WSConstants.WSResponseCodes
                                                        .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "grapevineCommentLikeUnLike(): response:" + grapevineWallPostLikeResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "grapevineCommentLikeUnLike(): exception!", e);
        printErrorLog(e, "grapevineCommentLikeUnLike");
      }
      grapevineWallPostLikeResponse = new WSGrapevineWallPostLikeUnlikeResponse(e);
    }

    return grapevineWallPostLikeResponse;
  }

  /**
   * getCommunityList.
   */
  public WSCommunityListResponse getCommunityList(final int limitOffset, final String type,
                                                  final String userId, final String distance,
                                                  final String searchText)
  {
    // Lists communities of a given type for a user within a distance, with an optional text
    // search. limitOffset is sent as an int, unlike the String conversion used for comments.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityList(): Type: " + type);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCommunityListResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getCommunityListing");

    WSCommunityListResponse getCommunityListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("limitOffset", limitOffset);
      parameters.put("type", type);
      parameters.put("userId", userId);
      parameters.put("distance", distance);
      // searchText is left out when null. An empty String, by contrast, is still put and sent.
      if (searchText != null)
      {
        parameters.put("searchText", searchText);
      }
      getCommunityListResponse = restClientResource.post(parameters, WSCommunityListResponse
        .class);

      if (getCommunityListResponse != null)
      {
        // Success comes from the parsed String flag; a null body instead falls through to
        // WSResponseInvalid below.
        if (Boolean.parseBoolean(getCommunityListResponse.getSuccess()))
        {
          getCommunityListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getCommunityListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getCommunityListResponse = new WSCommunityListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityList(): response:" + getCommunityListResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityList(): exception!", e);
        printErrorLog(e, "getCommunityList");
      }
      getCommunityListResponse = new WSCommunityListResponse(e);
    }

    return getCommunityListResponse;
  }

  /**
   * getCommunityPostList
   */
  public WSGetWallContentResponse getCommunityPostList(final int communityId, final int limitOffset,
                                                       final String userId, final String postType)
  {
    // Loads the posts of one community. communityId and limitOffset go out as ints. Success is
    // read from a boolean getter, so a false flag maps to WSResponseInvalid without any string
    // parsing.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityPostList(communityId = " + communityId + ", userId= " +
        userId + ", limitOffset= " + limitOffset + "," + "postType= " + postType + ")");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetWallContentResponse(WSConstants.WSResponseCodes
                                            .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getCommunityPostList");

    WSGetWallContentResponse getPostResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("limitOffset", limitOffset);
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      parameters.put("postType", postType);
      getPostResponse = restClientResource.post(parameters, WSGetWallContentResponse.class);

      if (getPostResponse != null)
      {
        // This response type exposes a boolean success, unlike WSCommunityListResponse above.
        if (getPostResponse.getSuccess())
        {
          getPostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getPostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getPostResponse = new WSGetWallContentResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityPostList(): response:" + getPostResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityPostList(): exception!", e);
        printErrorLog(e, "getCommunityPostList");
      }

      getPostResponse = new WSGetWallContentResponse(e);
    }

    return getPostResponse;
  }

  /**
   * Delete community post
   */
  public WSNoDataGenericResponse deleteCommunityPost(final String communityId, final String postId
    , final String userId, final String postType, final String discussionId)
  {
    // Deletes a post from a community. Its debug and error messages still name
    // getCommunityPostList, so log searches for this call must use that name.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityPostList(communityId = " + communityId + ", userId= " +
        userId + ", postId= " + postId + "," + "postType= " + postType + ")");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/deleteCommunityPost");

    WSNoDataGenericResponse deletePostResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("communityId", communityId);
      // For the postType "Discussion", the discussionId argument is sent as postId and the postId
      // argument is dropped; every other type sends postId. For example, postType "Discussion"
      // with postId "12" and discussionId "40" sends postId "40". A null postType throws here and
      // returns as an exception response.
      if (postType.equals("Discussion"))
      {
        parameters.put("postId", discussionId);
      } else
      {
        parameters.put("postId", postId);
      }
      parameters.put("postType", postType);
      parameters.put("userId", userId);
      deletePostResponse = restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (deletePostResponse != null)
      {
        // A boolean success flag decides the code, with false reported as WSResponseInvalid.
        if (deletePostResponse.getSuccess())
        {
          deletePostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          deletePostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        deletePostResponse = new WSNoDataGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityPostList(): response:" + deletePostResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityPostList(): exception!", e);
        printErrorLog(e, "getCommunityPostList");
      }

      deletePostResponse = new WSNoDataGenericResponse(e);
    }

    return deletePostResponse;
  }

  /**
   * join_LeaveCommunity.
   */
  public WSGenericResponse join_LeaveCommunity(final int communityId, final String userId, final
  String operation)
  {
    // Joins or leaves a community depending on operation. Both endpoints receive the same two
    // parameters, communityId and userId. The result is a WSGenericResponse whose success is read
    // from unmapped values rather than a typed getter.
    if (LOGD)
    {
      Log.d(LOGTAG, "join_LeaveCommunity(communityId = " + communityId + ", userId= "
        + userId + " operation= " + operation + ")");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      // With no connectivity, a WSGetWallContentResponse is returned. The declared return type
      // accepts it because it is a WSGenericResponse, so a caller that checks the concrete class
      // sees this type only in the offline case.
      return new WSGetWallContentResponse(WSConstants.WSResponseCodes
                                            .WSResponseNoConnectivity);
    }

    String restMethod = null;

    // Only the exact strings "Join" and "Leave" select an endpoint; any other value leaves
    // restMethod null when it is passed to the client. operation must not be null, because this
    // equals call sits outside the try.
    if (operation.equals("Join"))
    {
      restMethod = "api/api/joinCommunity";
    } else if (operation.equals("Leave"))
    {
      restMethod = "api/api/leaveCommunity";
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (restMethod);

    WSGenericResponse joinNLeaveResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("communityId", communityId);
      parameters.put("userId", userId);
      joinNLeaveResponse = restClientResource.post(parameters, WSGenericResponse.class);

      if (joinNLeaveResponse != null)
      {
        // WSGenericResponse has no typed success field, so the flag is fetched as a String from
        // the unmapped values and parsed with Boolean.parseBoolean; only "true" in any case
        // counts.
        if (Boolean.parseBoolean(joinNLeaveResponse.getUnmappedValueAsString("success")))
        {
          joinNLeaveResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          joinNLeaveResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        joinNLeaveResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "join_LeaveCommunity(): response:" + joinNLeaveResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "joinCommunity(): exception!", e);
        printErrorLog(e, "joinCommunity/leaveCommunity");
      }
      // Both operations share one catch, and its messages name the join and leave endpoints
      // together.
      joinNLeaveResponse = new WSGenericResponse(e);
    }

    return joinNLeaveResponse;
  }

  /**
   * Get Share List
   */
  public WSShareListResponse getShareList(final int communityId, final int userId)
  {
    // Fetches the targets a post can be shared to, for one user and community. Both ids are sent
    // as ints.
    if (LOGD)
    {
      Log.d(LOGTAG, "getShareList(userId=" + userId + ", CommunityId= " +
        communityId + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSShareListResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetShareList");

    WSShareListResponse getShareListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      // The response is read as WSShareListResponse, the same type used by the invite and event
      // share lists below.
      getShareListResponse = restClientResource.post(parameters, WSShareListResponse.class);

      if (getShareListResponse != null)
      {
        if (Boolean.parseBoolean(getShareListResponse.getSuccess()))
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getShareListResponse = new WSShareListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getShareList(): response:" + getShareListResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getShareList(): exception!", e);

        printErrorLog(e, "getShareList");
      }

      getShareListResponse = new WSShareListResponse(e);
    }

    return getShareListResponse;
  }


  /**
   * send Share Communities and Friends
   */
  public WSGenericResponse sendSharePost(final String communityId, final int userId,
                                         final int postId, final String type,
                                         final List<Integer> communityList,
                                         final List<Integer> friendsList)
  {
    // Shares a post to the listed communities and friends in a single request. The lists are put
    // into the map as List objects, so each id goes out as an Integer element.
    if (LOGD)
    {
      Log.d(LOGTAG, "sendSharePost(communityId = " + communityId + ", userId= " +
        userId + ")");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      // As in join_LeaveCommunity, the offline response is a WSGetWallContentResponse returned
      // through the generic type.
      return new WSGetWallContentResponse(WSConstants.WSResponseCodes
                                            .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/sendSharePost");

    WSGenericResponse sendShareResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("communityId", communityId);
      parameters.put("userId", userId);
      parameters.put("postId", postId);
      // The type argument is sent under the key postType.
      parameters.put("postType", type);
      parameters.put("communityList", communityList);
      parameters.put("friendsList", friendsList);
      sendShareResponse = restClientResource.post(parameters, WSGenericResponse.class);

      if (sendShareResponse != null)
      {
        // The success flag is fetched from the unmapped values and parsed, because the generic
        // response has no typed field for it.
        if (Boolean.parseBoolean(sendShareResponse.getUnmappedValueAsString("success")))
        {
          sendShareResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          sendShareResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        sendShareResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "sendSharePost(): response:" + sendShareResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        // The debug text names leaveCommunity; only the printErrorLog message identifies this call
        // as sendSharePost.
        Log.d(LOGTAG, "leaveCommunity(): exception!", e);
        printErrorLog(e, "sendSharePost");
      }
      sendShareResponse = new WSGenericResponse(e);
    }

    return sendShareResponse;
  }

  /**
   * Invite Community Members List
   */
  public WSShareListResponse getCommunityInviteMembersList(final String communityId,
                                                           final String userId)
  {
    // Uses the same WSShareListResponse as getShareList but a different endpoint, and both ids are
    // passed as Strings rather than ints.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityInviteMembersList(userId=" + userId + ", CommunityId= " +
        communityId + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSShareListResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetCommunityInviteList");

    WSShareListResponse getShareListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      // The same String-flag parsing as getShareList applies, so an invite list and a share list
      // are judged alike.
      getShareListResponse = restClientResource.post(parameters, WSShareListResponse.class);

      if (getShareListResponse != null)
      {
        if (Boolean.parseBoolean(getShareListResponse.getSuccess()))
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getShareListResponse = new WSShareListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityInviteMembersList(): response:" + getShareListResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityInviteMembersList(): exception!", e);
        printErrorLog(e, "getCommunityInviteMembersList");
      }
      getShareListResponse = new WSShareListResponse(e);
    }

    return getShareListResponse;
  }

  /**
   * Get Share List for Event
   */
  public WSShareListResponse getEventShareList(final String communityId, final String userId,
                                               final String discussionId)
  {
    // Fetches share targets for an event. discussionId is optional: null leaves the key out, while
    // any other value is added.
    if (LOGD)
    {
      Log.d(LOGTAG, "getEventShareList(userId=" + userId + ", CommunityId= " +
        communityId + ")");
      Log.d(LOGTAG, "HasNoConnectivity: " + wsClient.hasNoConnectivity);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSShareListResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetEventShareList");

    WSShareListResponse getShareListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      // Adding the key only when non-null keeps null from being sent as an explicit value.
      if (discussionId != null)
      {
        parameters.put("discussionId", discussionId);
      }
      getShareListResponse = restClientResource.post(parameters, WSShareListResponse.class);

      if (getShareListResponse != null)
      {
        if (Boolean.parseBoolean(getShareListResponse.getSuccess()))
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          getShareListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        getShareListResponse = new WSShareListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getEventShareList(): response:" + getShareListResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getEventShareList(): exception!", e);
        printErrorLog(e, "getEventShareList");
      }
      getShareListResponse = new WSShareListResponse(e);
    }

    return getShareListResponse;
  }

  /**
   * updateCommunityInfo.
   */
  public WSGenericResponse updateCommunityInfo(final String description, final String guid,
                                               final int communityId, final String name,
                                               final String privacy, final String tags,
                                               final String zip,
                                               final int userId,
                                               final HashMap<String, String> communityImage,
                                               final boolean isActive)
  {
    // Sends every editable community field in one request, each under a community-prefixed key,
    // together with the chat flag and the image data. All keys are put unconditionally, so a null
    // argument is put as a null value rather than left out.
    if (LOGD)
    {
      Log.d(LOGTAG, "updateCommunityInfo(): CommunityName: " + name);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/UpdateCommunity");

    WSGenericResponse editCommunityResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("communityDescription", description);
      parameters.put("communityGuid", guid);
      parameters.put("communityId", communityId);
      parameters.put("communityName", name);
      parameters.put("communityPrivacy", privacy);
      parameters.put("communityTags", tags);
      parameters.put("communityZip", zip);
      parameters.put("userId", userId);
      // isActive goes out as a boolean under isChatActive, whereas updateEvent turns its boolean
      // into 1 or 0.
      parameters.put("isChatActive", isActive);
      // The image map is put under attachmentData even when it is null.
      parameters.put("attachmentData", communityImage);
      editCommunityResponse = restClientResource.post(parameters, WSGenericResponse.class);

      if (editCommunityResponse != null)
      {
        if (Boolean.parseBoolean(editCommunityResponse.getUnmappedValueAsString("success")))
        {
          editCommunityResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          editCommunityResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        editCommunityResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "updateCommunityInfo(): response:" + editCommunityResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "updateCommunityInfo(): exception!", e);
        printErrorLog(e, "updateCommunityInfo");
      }
      editCommunityResponse = new WSGenericResponse(e);
    }

    return editCommunityResponse;
  }

  /**
   * Discussion category list
   */
  public WSDiscussionCategoryListResponse getDiscussionCategoryList()
  {
    // Takes no arguments. The body holds a single userId key set to an empty String, so the result
    // does not depend on any user supplied by the caller.
    if (LOGD)
    {
      Log.d(LOGTAG, "getDiscussionCategoryList(): ");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSDiscussionCategoryListResponse(WSConstants.WSResponseCodes
                                                    .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getDiscussionCategory");

    WSDiscussionCategoryListResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", "");
      response = restClientResource.post(parameters, WSDiscussionCategoryListResponse.class);

      if (response != null)
      {
        // The category list response carries a String flag, parsed the usual way.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSDiscussionCategoryListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getDiscussionCategoryList(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getDiscussionCategoryList(): exception!", e);
        printErrorLog(e, "getDiscussionCategoryList");
      }
      response = new WSDiscussionCategoryListResponse(e);
    }

    return response;
  }

  /**
   * Community Details
   */
  public WSCommunityListResponse getCommunityDetails(final int userId, final int communityId)
  {
    // Returns a community's details in a WSCommunityListResponse, the same type as the list call,
    // judged by the same String success flag. Both ids are sent as ints.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityDetails(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCommunityListResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetCommunityDetails");

    WSCommunityListResponse communityDetailsResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      communityDetailsResponse = restClientResource.post(parameters,
                                                         WSCommunityListResponse.class);

      if (communityDetailsResponse != null)
      {
        if (Boolean.parseBoolean(communityDetailsResponse.getSuccess()))
        {
          communityDetailsResponse.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseSuccess);
        } else
        {
          communityDetailsResponse.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseInvalid);
        }
      } else
      {
        communityDetailsResponse = new WSCommunityListResponse(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityDetails(): response:" + communityDetailsResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityDetails(): exception!", e);
        printErrorLog(e, "getCommunityDetails");
      }
      communityDetailsResponse = new WSCommunityListResponse(e);
    }

    return communityDetailsResponse;
  }

  /**
   * Community Manage Members List
   */
  public WSCommunityMembersListResponse getCommunityManageMembersList(final int userId,
                                                                      final int communityId,
                                                                      final String action)
  {
    // Lists members for management. action is passed through unchanged, and the endpoint is the
    // same for every action value.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityManageMembersList(): action: " + action);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCommunityMembersListResponse(WSConstants.WSResponseCodes
                                                  .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getCommunityManageMemberList");

    WSCommunityMembersListResponse communityMembersResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      // Unlike followUnFollowCommunity, the action here does not choose the endpoint; the server
      // receives it as a parameter.
      parameters.put("action", action);
      communityMembersResponse = restClientResource.post(parameters,
                                                         WSCommunityMembersListResponse.class);

      if (communityMembersResponse != null)
      {
        if (Boolean.parseBoolean(communityMembersResponse.getSuccess()))
        {
          communityMembersResponse.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseSuccess);
        } else
        {
          communityMembersResponse.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseInvalid);
        }
      } else
      {
        communityMembersResponse = new WSCommunityMembersListResponse(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityManageMembersList(): response:" + communityMembersResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityManageMembersList(): exception!", e);
        printErrorLog(e, "getCommunityManageMembersList");
      }
      communityMembersResponse = new WSCommunityMembersListResponse(e);
    }

    return communityMembersResponse;
  }

  /**
   * getCommunityMemberAction
   */
  public WSGenericResponse getCommunityMemberAction(final int userId, final int communityId,
                                                    final String action, final int blockedUserId)
  {
    // Performs a member action in a community. The blockedUserId argument goes out under the key
    // blockUserId, so the argument name and the wire name differ.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityMemberAction(): action: " + action);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getCommunityMemberAction");

    WSGenericResponse memberActionResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      parameters.put("action", action);
      parameters.put("blockUserId", blockedUserId);
      memberActionResponse = restClientResource.post(parameters,
                                                     WSGenericResponse.class);

      if (memberActionResponse != null)
      {
        // The generic response is judged by parsing the unmapped success value, as in the other
        // WSGenericResponse methods.
        if (Boolean.parseBoolean(memberActionResponse.getUnmappedValueAsString("success")))
        {
          memberActionResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          memberActionResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        memberActionResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityMemberAction(): response:" + memberActionResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityMemberAction(): exception!", e);
        printErrorLog(e, "getCommunityMemberAction");
      }
      memberActionResponse = new WSGenericResponse(e);
    }

    return memberActionResponse;
  }

  /**
   * resendCommunityInvitation
   */
  public WSGenericResponse resendCommunityInvitation(final int userID, final int communityID,
                                                     int inviteID, int memberID)
  {
    // userId and communityId are always sent. The two ids that identify the invitation are
    // optional and are included only when positive.
    if (LOGD)
    {
      Log.d(LOGTAG, "resendCommunityInvitation(): Invited UserId: " + memberID);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/ResendCommunityInvitation");

    WSGenericResponse reSendCommunityInviteResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userID);
      parameters.put("communityId", communityID);
      // Zero or a negative value means absent. For example, inviteID 0 with memberID 57 sends only
      // invitedUserId 57, and both 0 sends neither key.
      if (inviteID > 0)
      {
        parameters.put("inviteId", inviteID);
      }
      if (memberID > 0)
      {
        parameters.put("invitedUserId", memberID);
      }
      reSendCommunityInviteResponse = restClientResource.post(parameters,
                                                              WSGenericResponse.class);

      if (reSendCommunityInviteResponse != null)
      {
        // Success is parsed from the unmapped success String of the generic response.
        if (Boolean.parseBoolean(reSendCommunityInviteResponse.getUnmappedValueAsString("success")))
        {
          reSendCommunityInviteResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseSuccess);
        } else
        {
          reSendCommunityInviteResponse.setResponseCode(WSConstants.WSResponseCodes
                                                          .WSResponseInvalid);
        }
      } else
      {
        reSendCommunityInviteResponse = new WSGenericResponse(WSConstants.WSResponseCodes
                                                        .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "resendCommunityInvitation(): response:" + reSendCommunityInviteResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "resendCommunityInvitation(): exception!", e);
        printErrorLog(e, "resendCommunityInvitation");
      }
      reSendCommunityInviteResponse = new WSGenericResponse(e);
    }

    return reSendCommunityInviteResponse;
  }

  /**
   * Community Manage Management Action
   */
  public WSGenericResponse getCommunityManageAction(final String userId, final String communityId,
                                                    final String action)
  {
    // Same parameter shape as getCommunityManageMembersList, but the ids are Strings and only a
    // generic response comes back.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCommunityManageAction(): action: " + action);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetCommunityManageAction");

    WSGenericResponse manageResponse = null;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      parameters.put("action", action);
      manageResponse = restClientResource.post(parameters,
                                               WSGenericResponse.class);

      if (manageResponse != null)
      {
        // A generic response again, so success is read from the unmapped values.
        if (Boolean.parseBoolean(manageResponse.getUnmappedValueAsString("success")))
        {
          manageResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          manageResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        manageResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCommunityManageAction(): response:" +
          manageResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCommunityManageAction(): exception!", e);
        printErrorLog(e, "getCommunityManageAction");
      }
      manageResponse = new WSGenericResponse(e);
    }

    return manageResponse;
  }

  /**
   * followUnFollowCommunity
   */
  public WSGenericResponse followUnFollowCommunity(final String userId, final String communityId,
                                                   final String action)
  {
    // Follows or unfollows a community. The action string selects one of two endpoints and is not
    // itself sent.
    if (LOGD)
    {
      Log.d(LOGTAG, "followUnFollowCommunity(): action: " + action);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    String restMethod = null;

    // Matching is exact and lowercase: "follow" and "unfollow" pick endpoints, and any other value
    // leaves restMethod null. action must not be null, since this equals call runs outside the
    // try.
    if (action.equals("follow"))
    {
      restMethod = "api/api/followCommunity";
    } else if (action.equals("unfollow"))
    {
      restMethod = "api/api/unfollowCommunity";
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (restMethod);

    WSGenericResponse followUnFollowResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("communityId", communityId);
      followUnFollowResponse = restClientResource.post(parameters,
                                                       WSGenericResponse.class);

      if (followUnFollowResponse != null)
      {
        // Both endpoints answer with the same generic response, judged by the parsed unmapped
        // success flag.
        if (Boolean.parseBoolean(followUnFollowResponse.getUnmappedValueAsString("success")))
        {
          followUnFollowResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          followUnFollowResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        followUnFollowResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "followUnFollowCommunity(): response:" + followUnFollowResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "followUnFollowCommunity(): exception!", e);
        printErrorLog(e, "followUnFollowCommunity");
      }
      followUnFollowResponse = new WSGenericResponse(e);
    }

    return followUnFollowResponse;
  }

  /**
   * followUnFollowDiscussion
   */
  public WSGenericResponse followUnFollowDiscussion(final String userId, final String discussionId,
                                                    final String action)
  {
    // Unlike the community variant, one endpoint serves both directions, and the action string is
    // sent to the server as a parameter.
    if (LOGD)
    {
      Log.d(LOGTAG, "followUnFollowDiscussion(): action: " + action);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGenericResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/DiscussionFollowUnfollow");

    WSGenericResponse followUnFollowDiscResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("discussionId", discussionId);
      parameters.put("action", action);
      followUnFollowDiscResponse = restClientResource.post(parameters,
                                                           WSGenericResponse.class);

      if (followUnFollowDiscResponse != null)
      {
        // Success comes from the parsed unmapped success value, as in the other generic-response
        // calls.
        if (Boolean.parseBoolean(followUnFollowDiscResponse.getUnmappedValueAsString("success")))
        {
          followUnFollowDiscResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          followUnFollowDiscResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        followUnFollowDiscResponse = new WSGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "followUnFollowDiscussion(): response:" + followUnFollowDiscResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "followUnFollowDiscussion(): exception!", e);
        printErrorLog(e, "followUnFollowDiscussion");
      }
      followUnFollowDiscResponse = new WSGenericResponse(e);
    }

    return followUnFollowDiscResponse;
  }

  /**
   * getRequestSendCommunity
   */
  public WSCommunityListResponse getRequestSendCommunity(final int limitOffset, final String
    userId)
  {
    // Lists communities with pending sent requests for a user, paged by limitOffset, which is sent
    // as an int.
    if (LOGD)
    {
      Log.d(LOGTAG, "getRequestSendCommunity(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCommunityListResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetRequestSendCommunities");

    WSCommunityListResponse requestSendCommunityResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("limitOffset", limitOffset);
      parameters.put("userId", userId);
      requestSendCommunityResponse = restClientResource.post(parameters,
                                                             WSCommunityListResponse.class);

      if (requestSendCommunityResponse != null)
      {
        // Reuses the community list response type, so the String flag is parsed as in
        // getCommunityList.
        if (Boolean.parseBoolean(requestSendCommunityResponse.getSuccess()))
        {
          requestSendCommunityResponse.setResponseCode(WSConstants.WSResponseCodes
                                                         .WSResponseSuccess);
        } else
        {
          requestSendCommunityResponse.setResponseCode(WSConstants.WSResponseCodes
                                                         .WSResponseInvalid);
        }
      } else
      {
        requestSendCommunityResponse = new WSCommunityListResponse(WSConstants.WSResponseCodes
                                                       .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getRequestSendCommunity(): response:" + requestSendCommunityResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getRequestSendCommunity(): exception!", e);
        printErrorLog(e, "getRequestSendCommunity");
      }
      requestSendCommunityResponse = new WSCommunityListResponse(e);
    }

    return requestSendCommunityResponse;
  }

  /**
   * makeRequest
   */
  public MakeRequestResponse makeRequest(final String userId, final String serviceName, final
  String description, final String requestType,
                                         final int timeType, final String dateTime, final
                                         String budget,
                                         final int appointmentType, final String slot1,
                                         final String slot2, final String slot3,
                                         final int bbbMember, final List<Integer> communityList)
  {
    // Creates a service request whose parameter set depends on requestType, timeType,
    // appointmentType and bbbMember. Arguments that the chosen branch does not use are not read.
    // The common fields userId, serviceName, description, requestType and appointmentType are
    // always sent.
    if (LOGD)
    {
      Log.d(LOGTAG, "makeRequest(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/MakeGetassistRequest");

    MakeRequestResponse makeRequestResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("serviceName", serviceName);
      parameters.put("description", description);
      parameters.put("requestType", requestType);
      parameters.put("appointmentType", appointmentType);

      // requestType "2" adds only the community list to the common fields; every other value takes
      // the budget and scheduling branch instead. A null requestType throws here and returns as an
      // exception response.
      if (requestType.equals("2"))
      {
        parameters.put("communityList", communityList);
      } else
      {
        parameters.put("budget", budget);
        parameters.put("timeframeType", timeType);
        // Only timeframe types 2 and 3 carry a date and time. For example, timeType 1 sends
        // timeframeType 1 and no appointmentDateTime.
        if (timeType == 2 || timeType == 3)
        {
          parameters.put("appointmentDateTime", dateTime);
        }
        // appointmentType 2 sends all three slots, even any that are null, and other values send
        // none. For example, requestType "1", timeType 3 and appointmentType 2 send budget,
        // timeframeType, appointmentDateTime and apptSlotDatetime1 to 3.
        if (appointmentType == 2)
        {
          parameters.put("apptSlotDatetime1", slot1);
          parameters.put("apptSlotDatetime2", slot2);
          parameters.put("apptSlotDatetime3", slot3);
        }
      }
      // isBBBMember is included only when the flag equals 1, on either branch; 0 or any other
      // value leaves the key out instead of sending it.
      if (bbbMember == 1)
      {
        parameters.put("isBBBMember", bbbMember);
      }
      makeRequestResponse = restClientResource.post(parameters,
                                                    MakeRequestResponse.class);

      if (makeRequestResponse != null)
      {
        // The result type carries a String success flag, parsed so that only "true" in any case
        // counts.
        if (Boolean.parseBoolean(makeRequestResponse.getSuccess()))
        {
          makeRequestResponse.setResponseCode(WSConstants.WSResponseCodes
                                                .WSResponseSuccess);
        } else
        {
          makeRequestResponse.setResponseCode(WSConstants.WSResponseCodes
                                                .WSResponseInvalid);
        }
      } else
      {
        makeRequestResponse = new MakeRequestResponse(WSConstants.WSResponseCodes
                                              .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "makeRequest(): response:" + makeRequestResponse
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "makeRequest(): exception!", e);
        printErrorLog(e, "makeRequest");
      }
      makeRequestResponse = new MakeRequestResponse(e);
    }

    return makeRequestResponse;
  }

  /**
   * request Quick Reply
   */
  public MakeRequestResponse requestQuickReply(QuickReplyRequest requestData)
  {
    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    // Sends a reply to one message of a request, optionally with a predefined reply nested as its
    // own map. This method writes no debug entry log before posting.
    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/requestQuickReply");

    MakeRequestResponse quickReplyResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("messageId", requestData.getMessageId());
      parameters.put("requestId", requestData.getRequestId());
      parameters.put("replyText", requestData.getReplyText());
      parameters.put("userId", requestData.getUserId());
      // The predefined reply is flattened into a map of message, replyMessageId and isUsed, sent
      // as one nested value. When there is no predefined reply, the key is left out.
      if(requestData.getPreDefinedReply() != null){
        Map<String,Object > preDefinedParams = new HashMap<>();
        preDefinedParams.put("message",requestData.getPreDefinedReply().getMessage());
        preDefinedParams.put("replyMessageId",requestData.getPreDefinedReply().getReplyMessageId());
        preDefinedParams.put("isUsed",requestData.getPreDefinedReply().isUsed());
        parameters.put("preDefinedReply",preDefinedParams);
      }
      // The reply is read into a MakeRequestResponse, the same type used by makeRequest and the
      // schedule calls.
      quickReplyResponse = restClientResource.post(parameters, MakeRequestResponse.class);

      // A null body is returned as WSResponseInvalid.
      if (quickReplyResponse != null)
      {
        if (Boolean.parseBoolean(quickReplyResponse.getSuccess()))
        {
          quickReplyResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          quickReplyResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        quickReplyResponse = new MakeRequestResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestQuickReply(): response:" + quickReplyResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestQuickReply(): exception!", e);
        printErrorLog(e, "requestQuickReply");
      }
      quickReplyResponse = new MakeRequestResponse(e);
      // Unlike the other methods, the exception response is then explicitly set to
      // WSResponseInvalid. The code alone therefore cannot tell an exception apart from a false
      // flag or a null body; the response object must be inspected for that.
      quickReplyResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
    }

    return quickReplyResponse;
  }

  /**
   * request Quick Reply list
   */
  public WSQuickReplyResponse quickReplyList(final String messageId, final String requestId,
                                             final String userId)
  {
    // Fetches the quick-reply options for one message of a request. Its log and error messages
    // reuse the requestQuickReply name.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestQuickReply(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSQuickReplyResponse(WSConstants.WSResponseCodes
                                        .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/requestQuickReplyList");

    WSQuickReplyResponse quickReplyListResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("messageId", messageId);
      parameters.put("requestId", requestId);
      parameters.put("userId", userId);
      quickReplyListResponse = restClientResource.post(parameters,
                                                       WSQuickReplyResponse.class);

      if (quickReplyListResponse != null)
      {
        // The list response carries a String flag, parsed the usual way.
        if (Boolean.parseBoolean(quickReplyListResponse.getSuccess()))
        {
          quickReplyListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          quickReplyListResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        quickReplyListResponse = new WSQuickReplyResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestQuickReply(): response:" + quickReplyListResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestQuickReply(): exception!", e);
        printErrorLog(e, "requestQuickReply");
      }
      quickReplyListResponse = new WSQuickReplyResponse(e);
    }

    return quickReplyListResponse;
  }

  /**
   * request Select Schedule
   */
  public MakeRequestResponse requestSelectSchedule(final String messageId, final String
    requestId, final String dateTime, final int slot,
                                                   final String userId)
  {
    // Confirms one proposed time. dateTime goes out as scheduleDatetime and the int slot as
    // scheduleSlot, so the server receives both the time and its slot number.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestSelectSchedule(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/RequestSelectSchedule");

    MakeRequestResponse scheduleResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("messageId", messageId);
      parameters.put("requestId", requestId);
      parameters.put("scheduleDatetime", dateTime);
      parameters.put("scheduleSlot", slot);
      parameters.put("userId", userId);
      scheduleResponse = restClientResource.post(parameters, MakeRequestResponse.class);

      if (scheduleResponse != null)
      {
        // Uses the MakeRequestResponse type with its String success flag, as the other scheduling
        // calls do.
        if (Boolean.parseBoolean(scheduleResponse.getSuccess()))
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        scheduleResponse = new MakeRequestResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestSelectSchedule(): response:" + scheduleResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestSelectSchedule(): exception!", e);
        printErrorLog(e, "requestSelectSchedule");
      }
      scheduleResponse = new MakeRequestResponse(e);
    }

    return scheduleResponse;
  }

  /**
   * request Decline Schedule
   */
  public MakeRequestResponse requestDeclineSchedule(final String messageId, final String
    providerId, final String requestId, final String userId)
  {
    // Declines a proposed schedule for a provider. It sends only the message, provider, request
    // and user ids, with no time zone.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestDeclineSchedule(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/RequestDeclineSchedule");

    MakeRequestResponse scheduleResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("messageId", messageId);
      parameters.put("providerId", providerId);
      parameters.put("requestId", requestId);
      parameters.put("userId", userId);
      scheduleResponse = restClientResource.post(parameters, MakeRequestResponse.class);

      if (scheduleResponse != null)
      {
        // A parsed "true" is the only success; anything else, including a null flag, gives
        // WSResponseInvalid.
        if (Boolean.parseBoolean(scheduleResponse.getSuccess()))
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        scheduleResponse = new MakeRequestResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestDeclineSchedule(): response:" + scheduleResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestDeclineSchedule(): exception!", e);
        printErrorLog(e, "requestDeclineSchedule");
      }
      scheduleResponse = new MakeRequestResponse(e);
    }

    return scheduleResponse;
  }

  /**
   * request Accept time Schedule
   */
  public MakeRequestResponse requestAcceptSchedule(final String messageId, final String providerId,
                                                   final String requestId, final String userId,
                                                   final int isName,
                                                   final int isAddress, final int isEmail,
                                                   final int isPhone)
  {
    // Accepts a schedule and states, through four int flags passed through unchanged, which
    // contact details may be shared with the provider.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestAcceptSchedule(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/RequestAcceptSchedule");

    MakeRequestResponse scheduleResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("messageId", messageId);
      parameters.put("providerId", providerId);
      parameters.put("requestId", requestId);
      parameters.put("userId", userId);
      // The device's default time-zone ID, such as "Europe/Berlin", is read at call time, so a
      // change of the device's zone between calls changes what is sent.
      parameters.put("timeZone", TimeZone.getDefault().getID());
      parameters.put("isName", isName);
      parameters.put("isAddress", isAddress);
      parameters.put("isEmail", isEmail);
      parameters.put("isPhone", isPhone);
      scheduleResponse = restClientResource.post(parameters, MakeRequestResponse.class);

      if (scheduleResponse != null)
      {
        if (Boolean.parseBoolean(scheduleResponse.getSuccess()))
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          scheduleResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        scheduleResponse = new MakeRequestResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestAcceptSchedule(): response:" + scheduleResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestAcceptSchedule(): exception!", e);
        printErrorLog(e, "requestAcceptSchedule");
      }
      scheduleResponse = new MakeRequestResponse(e);
    }

    return scheduleResponse;
  }

  /**
   * request Select Provider
   */
  public MakeRequestResponse requestSelectProvider(final String providerId, final String
    requestId, final String userId, final int isName,
                                                   final int isAddress, final int isEmail,
                                                   final int isPhone)
  {
    // Selects a provider for a request. It sends the same four contact flags as
    // requestAcceptSchedule, but no time zone and no messageId.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestSelectProvider(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new MakeRequestResponse(WSConstants.WSResponseCodes
                                       .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/RequestSelectProvider");

    MakeRequestResponse selectProviderResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("providerId", providerId);
      parameters.put("requestId", requestId);
      parameters.put("userId", userId);
      parameters.put("isName", isName);
      parameters.put("isAddress", isAddress);
      parameters.put("isEmail", isEmail);
      parameters.put("isPhone", isPhone);
      selectProviderResponse = restClientResource.post(parameters, MakeRequestResponse.class);

      if (selectProviderResponse != null)
      {
        // Success is parsed from the String flag of MakeRequestResponse.
        if (Boolean.parseBoolean(selectProviderResponse.getSuccess()))
        {
          selectProviderResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          selectProviderResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        selectProviderResponse = new MakeRequestResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "requestSelectProvider(): response:" + selectProviderResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestSelectProvider(): exception!", e);
        printErrorLog(e, "requestSelectProvider");
      }
      selectProviderResponse = new MakeRequestResponse(e);
    }

    return selectProviderResponse;
  }

  /**
   * getRequestBudget
   */
  public WSRequestBudgetResponse getRequestBudget()
  {
    // Fetches the budget choices. Like getDiscussionCategoryList, it takes no arguments and sends
    // only a userId key holding an empty String.
    if (LOGD)
    {
      Log.d(LOGTAG, "getRequestBudget()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSRequestBudgetResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetRequestBudget");

    WSRequestBudgetResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", "");
      response = restClientResource.post(parameters, WSRequestBudgetResponse.class);

      if (response != null)
      {
        // The budget response carries a String flag, parsed so that only "true" counts.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSRequestBudgetResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getRequestBudget(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getRequestBudget(): exception!", e);
        printErrorLog(e, "getRequestBudget");
      }
      response = new WSRequestBudgetResponse(e);
    }

    return response;
  }

  /**
   * Load Job Data
   */
  public WSJobDataResponse loadJobData(final int userId)
  {
    // Loads job settings for a user, with userId sent as an int. Its log and error messages use
    // the name loadJobDataRequest.
    if (LOGD)
    {
      Log.d(LOGTAG, "loadJobData Request call()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSJobDataResponse(WSConstants.WSResponseCodes
                                     .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/JobSettings");

    WSJobDataResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response = restClientResource.post(parameters, WSJobDataResponse.class);

      if (response != null)
      {
        // Success is the parsed String flag of WSJobDataResponse.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSJobDataResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "loadJobDataRequest(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "loadJobDataRequest(): exception!", e);
        printErrorLog(e, "loadJobDataRequest");
      }
      response = new WSJobDataResponse(e);
    }

    return response;
  }

  /**
   * createJobRequest
   */
  public WSNoDataGenericResponse createJobRequest(final String jobCompanyDesc, final String
    jobDescription, final String jobDesiredSkills, final String jobEmail,
                                                  final String jobExperience, final String jobFunction,
                                                  final String jobPhone, final String jobTitle,
                                                  final String jobType, final String selectedRadius,
                                                  final String userId,
                                                  final HashMap<String, String> jobImage,
                                                  final Map<String, String> slot, final String
                                                    jobIndustry,
                                                  final String expertiseId)
  {
    // Posts every job field as a String under its own name. The optional image and time-slot maps
    // are attached only when they hold at least one entry.
    if (LOGD)
    {
      Log.d(LOGTAG, "createJobRequest()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/createJobRequest");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("jobCompanyDesc", jobCompanyDesc);
      parameters.put("jobDescription", jobDescription);
      parameters.put("jobDesiredSkills", jobDesiredSkills);
      parameters.put("jobEmail", jobEmail);
      parameters.put("jobExperience", jobExperience);
      parameters.put("jobFunction", jobFunction);
      parameters.put("jobPhone", jobPhone);
      parameters.put("jobTitle", jobTitle);
      parameters.put("jobType", jobType);
      parameters.put("selectedRadius", selectedRadius);
      parameters.put("userId", userId);
      parameters.put("jobIndustry", jobIndustry);
      parameters.put("expertiseId", expertiseId);
      // Null and empty maps are both left out, so an empty map is never sent; a map with one or
      // more entries is attached as attachmentData.
      if (jobImage != null && jobImage.size() > 0)
      {
        parameters.put("attachmentData", jobImage);
      }
      // The same rule applies to the slot map, which goes out under timeSlot.
      if (slot != null && slot.size() > 0)
      {
        parameters.put("timeSlot", slot);
      }
      response = restClientResource.post(parameters,
                                                    WSNoDataGenericResponse.class);

      if (response != null)
      {
        // This response type exposes a boolean success getter, so no string parsing happens here.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                 .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "createJobRequest(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "createJobRequest(): exception!", e);
        printErrorLog(e, "createJobRequest");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * getJobSearchList
   */
  public WSJobSearchListDataResponse getJobSearchList(final String category, final String
    distance, final String jobExperience,
                                                      final String jobFunction, final String
                                                        jobType, final int limitOffset,
                                                      final String searchText, final String userId)
  {
    // Searches jobs. All filters are put unconditionally, null ones as null values, and only
    // limitOffset is an int.
    if (LOGD)
    {
      Log.d(LOGTAG, "getJobSearchList()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSJobSearchListDataResponse(WSConstants.WSResponseCodes
                                               .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetJobSearchList");

    WSJobSearchListDataResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("category", category);
      parameters.put("distance", distance);
      parameters.put("jobExperience", jobExperience);
      parameters.put("jobFunction", jobFunction);
      parameters.put("jobType", jobType);
      parameters.put("limitOffset", limitOffset);
      parameters.put("searchText", searchText);
      parameters.put("userId", userId);
      response = restClientResource.post(parameters,
                                                    WSJobSearchListDataResponse.class);

      if (response != null)
      {
        // The search result type carries a String flag, parsed the usual way.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSJobSearchListDataResponse(WSConstants.WSResponseCodes
                                                 .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getJobSearchList(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getJobSearchList(): exception!", e);
        printErrorLog(e, "getJobSearchList");
      }
      response = new WSJobSearchListDataResponse(e);
    }

    return response;
  }

  /**
   * getMyJobList
   */
  public WSMyJobListDataResponse getMyJobList(final String userId)
  {
    // Lists the jobs belonging to one user; userId is the only parameter.
    if (LOGD)
    {
      Log.d(LOGTAG, "getMyJobList()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSMyJobListDataResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getMyJobList");

    WSMyJobListDataResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response = restClientResource.post(parameters,
                                                      WSMyJobListDataResponse.class);

      if (response != null)
      {
        // Success is the parsed String flag of WSMyJobListDataResponse.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                     .WSResponseInvalid);
        }
      } else
      {
        response = new WSMyJobListDataResponse(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getMyJobList(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getMyJobList(): exception!", e);
        printErrorLog(e, "getMyJobList");
      }
      response = new WSMyJobListDataResponse(e);
    }

    return response;
  }

  /**
   * getJobDetails
   */
  public WSJobSearchListDataResponse getJobDetails(final int userId, final int jobId)
  {
    // Fetches one job's details, carried in the same WSJobSearchListDataResponse type as the
    // search, with both ids sent as ints.
    if (LOGD)
    {
      Log.d(LOGTAG, "getJobDetails(): userId: " + userId);
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSJobSearchListDataResponse(WSConstants.WSResponseCodes
                                               .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetJobDetails");

    WSJobSearchListDataResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("jobId", jobId);
      response = restClientResource.post(parameters,
                                                    WSJobSearchListDataResponse.class);

      if (response != null)
      {
        // Because the search response type is reused, success is parsed from its String flag.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSJobSearchListDataResponse(WSConstants.WSResponseCodes
                                                 .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getJobDetails(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getJobDetails(): exception!", e);
        printErrorLog(e, "getJobDetails");
      }
      response = new WSJobSearchListDataResponse(e);
    }

    return response;
  }

  /**
   * getJobCompanyDetails
   */
  public WSGetJobCompanyDetailsResponse getJobCompanyDetails(final String userId)
  {
    // Fetches company details for a user; userId is the only parameter.
    if (LOGD)
    {
      Log.d(LOGTAG, "getJobCompanyDetails()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetJobCompanyDetailsResponse(WSConstants.WSResponseCodes
                                                  .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetJobCompanyDetails");

    WSGetJobCompanyDetailsResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response = restClientResource.post(parameters, WSGetJobCompanyDetailsResponse.class);

      if (response != null)
      {
        // The String success flag is parsed, so only "true" in any case gives WSResponseSuccess.
        if (Boolean.parseBoolean(response.getSuccess()))
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSGetJobCompanyDetailsResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getJobCompanyDetails(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getJobCompanyDetails(): exception!", e);
        printErrorLog(e, "getJobCompanyDetails");
      }
      response = new WSGetJobCompanyDetailsResponse(e);
    }

    return response;
  }

  /**
   * jobApplyRequest
   */
  public WSNoDataGenericResponse jobApplyRequest(final HashMap<String, String> resumeFileData,
                                                 final String jobApplicationText,
                                                 final String jobId,
                                                 final String slotTime,
                                                 final String userId)
  {
    // Applies to a job. Unlike createJobRequest, the resume map is always put as attachmentData,
    // even when it is null or empty. slotTime goes out as selectedScheduleSlot.
    if (LOGD)
    {
      Log.d(LOGTAG, "jobApplyRequest()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/jobApplyRequest");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("jobApplicationText", jobApplicationText);
      parameters.put("jobId", jobId);
      parameters.put("selectedScheduleSlot", slotTime);
      parameters.put("userId", userId);
      parameters.put("attachmentData", resumeFileData);
      response = restClientResource.post(parameters,
                                                    WSNoDataGenericResponse.class);

      if (response != null)
      {
        // A boolean success getter decides the code, with no parsing.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                 .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "jobApplyRequest(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "jobApplyRequest(): exception!", e);
        printErrorLog(e, "jobApplyRequest");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * getCalenderEvents
   */
  public WSGetCalenderEventResponse getCalenderEvents(String userId)
  {
    // Fetches a user's calendar events from the GetCalendarEvent endpoint; userId is the only
    // parameter.
    if (LOGD)
    {
      Log.d(LOGTAG, "getCalenderEvents()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetCalenderEventResponse(WSConstants.WSResponseCodes
                                              .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetCalendarEvent");

    WSGetCalenderEventResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response = restClientResource.post(parameters,
                                                     WSGetCalenderEventResponse.class);

      if (response != null)
      {
        // This response type has a boolean success getter.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                  .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                  .WSResponseInvalid);
        }
      } else
      {
        response = new WSGetCalenderEventResponse(WSConstants.WSResponseCodes
                                                .WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getCalenderEvents(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getCalenderEvents(): exception!", e);
        printErrorLog(e, "getCalenderEvents");
      }
      response = new WSGetCalenderEventResponse(e);
    }

    return response;
  }

  /**
   * doEulaAccept
   */
  public WSNoDataGenericResponse doEulaAccept(String userId)
  {
    // Records a user's acceptance for the given userId. Its log and error messages use the name
    // jobQuickReply.
    if (LOGD)
    {
      Log.d(LOGTAG, "doEulaAccept()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/EulaAccept");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response =
        restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        // A boolean success decides the code, and a false flag gives WSResponseInvalid.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                  .WSResponseInvalid);
      }

      if (LOGD)
      {
        Log.v(LOGTAG, "jobQuickReply(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "jobQuickReply(): exception!", e);
        printErrorLog(e, "jobQuickReply");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }


  /**
   * REPORT POST ABUSE
   */
  public WSNoDataGenericResponse reportPostAsAbuse(final String userId, String postId,
                                                   final String abuseType,
                                                   final String abuseReportReason,
                                                   final boolean isComment)
  {
    // Reports a post or a comment as abuse. isComment chooses both the endpoint and the id key:
    // the same postId argument is sent as commentId for comments and as postId for posts.
    if (LOGD)
    {
      Log.d(LOGTAG, "reportPostAsAbuse()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    // true selects the comment report endpoint and false the post report endpoint, so the id key
    // below must follow the same flag.
    String apiUrl = isComment ? "api/api/CommentReportAsAbuse" :
      "api/api/PostReportAsAbuse";

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (apiUrl);

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      if (isComment)
      {
        parameters.put("commentId", postId);
      } else
      {
        parameters.put("postId", postId);
      }
      parameters.put("abuseType", abuseType);
      parameters.put("abuseReportReason", abuseReportReason);
      // The device's default time-zone ID is added under timeZone, read fresh on every call.
      parameters.put("timeZone", TimeZone.getDefault().getID());
      response =
        restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        // A boolean success getter decides between WSResponseSuccess and WSResponseInvalid.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                  .WSResponseInvalid);
      }

      if (LOGD)
      {
        Log.v(LOGTAG, "reportPostAsAbuse(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "reportPostAsAbuse(): exception!", e);
        printErrorLog(e, "reportPostAsAbuse");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * MARK POST ABUSE
   */
  public WSNoDataGenericResponse markPostAsAbuse(final String userId, String id,
                                                 final String abuseReportReason, final boolean
                                                   isComment)
  {
    // Marks a post or a comment as abuse, with the same flag-driven endpoint and id key as
    // reportPostAsAbuse but without abuseType or a time zone.
    if (LOGD)
    {
      Log.d(LOGTAG, "markPostAsAbuse()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    String apiUrl = isComment ? "api/api/CommentMarkAsAbuse" :
      "api/api/PostMarkAsAbuse";

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      (apiUrl);

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      // The id argument becomes commentId for comments and postId otherwise, mirroring the
      // endpoint choice above.
      if (isComment)
      {
        parameters.put("commentId", id);
      } else
      {
        parameters.put("postId", id);
      }
      parameters.put("abuseReportReason", abuseReportReason);
      response =
        restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                  .WSResponseInvalid);
      }

      if (LOGD)
      {
        Log.v(LOGTAG, "markPostAsAbuse(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "markPostAsAbuse(): exception!", e);
        printErrorLog(e, "markPostAsAbuse");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * BLOCK USER
   */
  public WSNoDataGenericResponse doBlockUser(String userId, String blockUserId)
  {
    // Blocks a user. The blockUserId argument goes out as blockedUserId, the reverse naming of
    // getCommunityMemberAction.
    if (LOGD)
    {
      Log.d(LOGTAG, "doBlockUser()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/BlockUser");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("blockedUserId", blockUserId);
      response =
        restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        // A boolean success getter decides the code.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes
                                                   .WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                                  .WSResponseInvalid);
      }

      if (LOGD)
      {
        Log.v(LOGTAG, "doBlockUser(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "doBlockUser(): exception!", e);
        printErrorLog(e, "doBlockUser");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * Request Lead Purchase Request
   */
  public WSNoDataGenericResponse requestLeadPurchase(String userId, String requestId)
  {
    // Requests a lead purchase for a user and request. Any non-null body counts as success: the
    // body's success flag is not consulted, so a refusal shows only in the response's own fields.
    if (LOGD)
    {
      Log.d(LOGTAG, "requestLeadPurchase()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/RequestLeadPurchase");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      parameters.put("requestId", requestId);
      response = restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        // The code is set to success without reading getSuccess, unlike every other method here.
        response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }

      if (LOGD)
      {
        Log.v(LOGTAG, "requestLeadPurchase(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "requestLeadPurchase(): exception!", e);
        printErrorLog(e, "requestLeadPurchase");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * getProfileCategoryIndustryList
   */
  public WSGetProfileCategoryIndustryListResponse getProfileCategoryIndustryList()
  {
    // Posts an empty parameter map. A false flag yields WSResponseFalse rather than
    // WSResponseInvalid, so callers can tell a refused reply from a null body, which still gives
    // WSResponseInvalid.
    if (LOGD)
    {
      Log.d(LOGTAG, "getProfileCategoryIndustryList()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetProfileCategoryIndustryListResponse(WSConstants.WSResponseCodes
                                                            .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getProfileCategoryIndustryList");

    WSGetProfileCategoryIndustryListResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      response = restClientResource.post(parameters,
                                         WSGetProfileCategoryIndustryListResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          // WSResponseFalse marks a readable reply whose success is false, leaving
          // WSResponseInvalid for a missing body.
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseFalse);
        }
      } else
      {
        response = new WSGetProfileCategoryIndustryListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getProfileCategoryIndustryList(): response:" + response
          .toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getProfileCategoryIndustryList(): exception!", e);
        printErrorLog(e, "getProfileCategoryIndustryList");
      }
      response = new WSGetProfileCategoryIndustryListResponse(e);
    }

    return response;
  }

  /**
   * getProfileZipCodeDetails
   */
  public WSGetProfileZipCodeDetailsResponse getProfileZipCodeDetails(String zipCode)
  {
    // Looks up details for one zip code, with the same False and Invalid split as the category
    // list. Its log and error messages use the category list name.
    if (LOGD)
    {
      Log.d(LOGTAG, "getProfileZipCodeDetails()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetProfileZipCodeDetailsResponse(WSConstants.WSResponseCodes
                                                      .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/getProfileZipCodeDetails");

    WSGetProfileZipCodeDetailsResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("zipCode", zipCode);
      response = restClientResource.post(parameters,
                                         WSGetProfileZipCodeDetailsResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          // false maps to WSResponseFalse, so a lookup the server refused differs in code from an
          // empty body.
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseFalse);
        }
      } else
      {
        response = new WSGetProfileZipCodeDetailsResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getProfileCategoryIndustryList(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getProfileCategoryIndustryList(): exception!", e);
        printErrorLog(e, "getProfileCategoryIndustryList");
      }
      response = new WSGetProfileZipCodeDetailsResponse(e);
    }

    return response;
  }

  /**
   * updateUserProfile
   */
  public WSLoginResponse updateUserProfile(final WSUpdateUserRequestData updateUserRequestData)
  {
    // Posts the request-data object itself instead of a map, so what goes over the wire depends on
    // how that object is converted. The reply is read as a WSLoginResponse.
    if (LOGD)
    {
      Log.d(LOGTAG, "updateUserProfile()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSLoginResponse(WSConstants.WSResponseCodes
                                   .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/UpdateUserProfile");

    WSLoginResponse response;

    try
    {
      response = restClientResource.post(updateUserRequestData, WSLoginResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          // As with the profile lookups, false maps to WSResponseFalse and a null body to
          // WSResponseInvalid.
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseFalse);
        }
      } else
      {
        response = new WSLoginResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "updateUserProfile(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "updateUserProfile(): exception!", e);
        printErrorLog(e, "updateUserProfile");
      }
      response = new WSLoginResponse(e);
    }

    return response;
  }

  /**
   * updateUserSettings
   */
  public WSLoginResponse updateUserSettings(final WSUpdateUserRequestData
                                              updateUserRequestData)
  {
    // Sends the same request object type as updateUserProfile to a different endpoint and returns
    // the same response type. The same split between WSResponseFalse and WSResponseInvalid
    // applies.
    if (LOGD)
    {
      Log.d(LOGTAG, "updateUserSettings()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSLoginResponse(WSConstants.WSResponseCodes
                                   .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/UserSettingUpdate");

    WSLoginResponse response;

    try
    {
      response = restClientResource.post(updateUserRequestData, WSLoginResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          // A server refusal is reported as WSResponseFalse, not as WSResponseInvalid.
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseFalse);
        }
      } else
      {
        response = new WSLoginResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "updateUserSettings(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "updateUserSettings(): exception!", e);
        printErrorLog(e, "updateUserSettings");
      }
      response = new WSLoginResponse(e);
    }

    return response;
  }

  /**
   * getUserInfo
   */
  public WSLoginResponse getUserInfo(final String userId)
  {
    // Fetches a user's details into a WSLoginResponse, so callers can handle it like the login
    // result, apart from the False and Invalid split.
    if (LOGD)
    {
      Log.d(LOGTAG, "getUserInfo()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSLoginResponse(WSConstants.WSResponseCodes
                                   .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetUserInfo");

    WSLoginResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("userId", userId);
      response = restClientResource.post(parameters, WSLoginResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          // false gives WSResponseFalse here, whereas login reports the same flag as
          // WSResponseInvalid.
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseFalse);
        }
      } else
      {
        response = new WSLoginResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getUserInfo(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getUserInfo(): exception!", e);
        printErrorLog(e, "getUserInfo");
      }
      response = new WSLoginResponse(e);
    }

    return response;
  }

  /**
   * checkAppVersion
   */
  public WSCheckAppVersionResponse checkAppVersion(final String deviceType, final String
    buildVersion)
  {
    // Checks the build version with the server. Unlike login, the device type is the caller's
    // argument rather than the fixed "android".
    if (LOGD)
    {
      Log.d(LOGTAG, "checkAppVersion()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSCheckAppVersionResponse(WSConstants.WSResponseCodes
                                             .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/checkVersion");

    WSCheckAppVersionResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("deviceType", deviceType);
      parameters.put("buildVersion", buildVersion);
      response = restClientResource.post(parameters, WSCheckAppVersionResponse.class);

      if (response != null)
      {
        // A boolean success getter decides the code, and false is reported as WSResponseInvalid.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSCheckAppVersionResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "checkAppVersion(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "checkAppVersion(): exception!", e);
        printErrorLog(e, "checkAppVersion");
      }
      response = new WSCheckAppVersionResponse(e);
    }

    return response;
  }

  /**
   * Delete grapevine post
   */
  public WSNoDataGenericResponse deleteGrapevinePost(final String postId, final String userId)
  {
    // Deletes a grapevine post for a user with only postId and userId, with no post-type branching
    // as in deleteCommunityPost.
    if (LOGD)
    {
      Log.d(LOGTAG, "deleteGrapevinePost(userId= " + userId + ", postId= " + postId + ")");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/DeleteGrapevinePost");

    WSNoDataGenericResponse deletePostResponse;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("postId", postId);
      parameters.put("userId", userId);
      deletePostResponse = restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (deletePostResponse != null)
      {
        // A boolean success getter decides between success and WSResponseInvalid.
        if (deletePostResponse.getSuccess())
        {
          deletePostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          deletePostResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        deletePostResponse = new WSNoDataGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "deleteGrapevinePost(): response:" + deletePostResponse.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "deleteGrapevinePost(): exception!", e);

        printErrorLog(e, "deleteGrapevinePost");
      }

      deletePostResponse = new WSNoDataGenericResponse(e);
    }

    return deletePostResponse;
  }

  /**
   * updateEventAvailability for calendar
   */
  public WSNoDataGenericResponse updateEvent(final int isJoin, final boolean isAvailable,
                                             final String discussionId, final String communityId,
                                             final String userId)
  {
    // Updates a user's attendance for an event. isAvailable becomes isAttending 1 for true and 0
    // for false, and isJoin is passed as given under joinFlag.
    if (LOGD)
    {
      Log.d(LOGTAG, "updateEvent()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSNoDataGenericResponse(WSConstants.WSResponseCodes
                                           .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/updateEventAvailability");

    WSNoDataGenericResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("joinFlag", isJoin);
      // The boolean is mapped to an int, so true sends 1 and false sends 0.
      parameters.put("isAttending", isAvailable ? 1 : 0);
      parameters.put("discussionId", discussionId);
      parameters.put("communityId", communityId);
      parameters.put("userId", userId);
      // The time-zone key here is userTimeZone, not the timeZone key used by requestAcceptSchedule
      // and reportPostAsAbuse.
      parameters.put("userTimeZone", TimeZone.getDefault().getID());
      response = restClientResource.post(parameters, WSNoDataGenericResponse.class);

      if (response != null)
      {
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSNoDataGenericResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "updateEvent(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "updateEvent(): exception!", e);
        printErrorLog(e, "updateEvent");
      }
      response = new WSNoDataGenericResponse(e);
    }

    return response;
  }

  /**
   * getEventAttendanceList
   */
  public WSGetEventAttendanceListResponse getEventAttendanceList(final String discussionId, final
  String communityId, final String userId)
  {
    // Fetches who attends an event, sending the device's time-zone ID under userTimeZone, as
    // updateEvent does.
    if (LOGD)
    {
      Log.d(LOGTAG, "getEventAttendanceList()");
    }

    //Base condition. Either no connectivity
    if (wsClient.hasNoConnectivity)
    {
      return new WSGetEventAttendanceListResponse(WSConstants.WSResponseCodes
                                                    .WSResponseNoConnectivity);
    }

    ClientResource restClientResource = wsClient.getSessionClientResourceForRestMethod
      ("api/api/GetEventAttendanceList");

    WSGetEventAttendanceListResponse response;

    try
    {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("discussionId", discussionId);
      parameters.put("communityId", communityId);
      parameters.put("userId", userId);
      parameters.put("userTimeZone", TimeZone.getDefault().getID());
      response = restClientResource.post(parameters, WSGetEventAttendanceListResponse.class);

      if (response != null)
      {
        // A boolean success getter decides the code.
        if (response.getSuccess())
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseSuccess);
        } else
        {
          response.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
        }
      } else
      {
        response = new WSGetEventAttendanceListResponse(WSConstants.WSResponseCodes.WSResponseInvalid);
      }
      if (LOGD)
      {
        Log.v(LOGTAG, "getEventAttendanceList(): response:" + response.toString());
      }
    } catch (Exception e)
    {
      if (LOGD)
      {
        Log.d(LOGTAG, "getEventAttendanceList(): exception!", e);

        printErrorLog(e, "getEventAttendanceList");
      }

      response = new WSGetEventAttendanceListResponse(e);
    }

    return response;
  }

  // Helper method

  private void printErrorLog(Throwable th, String message, Object... args)
  {
    // Sends the throwable and the message to Timber at error level. No caller in this class passes
    // format arguments, and every call sits inside a LOGD block, so nothing reaches Timber from
    // here while LOGD is false.
    Timber.e(th, message, args);
  }
}
