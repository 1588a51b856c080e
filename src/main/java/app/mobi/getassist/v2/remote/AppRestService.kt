/*
 * Declares the community-details call in two forms, an RxJava Single and a Retrofit Call, both
 * posting the same request body with a token header map.
 */
package app.mobi.getassist.v2.remote

import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.remote.model.ApiResponse

import io.reactivex.Single

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AppRestService {

    @POST("index.php?r=api/api/GetCommunityDetails")
    fun gerUserForCommunity(
            @HeaderMap mapToken: HashMap<String, String>, @Body userDataForCommunityRequest: GetUserDataForCommunityRequest
    ):Single<ApiResponse<List<UserDataResponse>>>

    /**
     * Same route and body as gerUserForCommunity, but returns a Call that the caller must execute
     * or enqueue itself.
     */
    @POST("index.php?r=api/api/GetCommunityDetails")
    fun gerUserFCommunity(
        @HeaderMap mapToken: HashMap<String, String>, @Body userDataForCommunityRequest: GetUserDataForCommunityRequest
    ):Call<ApiResponse<List<UserDataResponse>>>

}
