/*
 * Runs the file-box use cases and exposes each result to the UI as a Resource stream. Each call
 * first posts LOADING, then subscribes to its use case and posts SUCCESS with the response or
 * ERROR with the throwable. Every subscription is added to the diisposable container inherited
 * from UserViewModel. The plain and silent list fetches run the same use case but publish to
 * separate streams, so an observer can handle a background refresh differently from a visible
 * load.
 */
package app.mobi.getassist.v2.ui.filebox

import app.mobi.getassist.v2.interactor.filebox.GetFileBoxListCase
import app.mobi.getassist.v2.interactor.filebox.VerifyFilePasswordCase
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class FileBoxViewModel(getUserCase: GetUserCase,
                       private val verifyFilePasswordCase: VerifyFilePasswordCase,
                       private val getFileBoxListCase: GetFileBoxListCase) : UserViewModel(getUserCase) {

    val verifiedLiveData = SingleLiveEvent<Resource<VerifiedFileResponse>>()
    val fileBoxListLiveData = SingleLiveEvent<Resource<FileBoxListResponse>>()
    val fileBoxListSilentFetchLiveData = SingleLiveEvent<Resource<FileBoxListResponse>>()

    fun verifyFilePassword(request: VerifyFilePasswordRequest) {
        // LOADING is posted before subscribing, so observers can show progress until the SUCCESS
        // or ERROR value arrives.
        verifiedLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(
                verifyFilePasswordCase.execute(request)
                        .subscribe(
                                {
                                    verifiedLiveData.postValue(Resource(ResourceState.SUCCESS, it))
                                }, {
                            // With an error handler supplied, a failed call is delivered as an
                            // ERROR value instead of reaching RxJava's default error handling.
                            verifiedLiveData.postValue(Resource(ResourceState.ERROR, e = it))
                        }
                        ))
    }

    fun getFileBoxList(request: FileBoxListRequest) {
        fileBoxListLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(
                getFileBoxListCase.execute(request)
                        .subscribe(
                                {
                                    // The response is passed as the Resource's data, while
                                    // failures use the named e parameter and carry no data.
                                    fileBoxListLiveData.postValue(Resource(ResourceState.SUCCESS, it))
                                }, {
                            fileBoxListLiveData.postValue(Resource(ResourceState.ERROR, e = it))
                        }
                        ))
    }

    /**
     * Uses the same use case and request type as getFileBoxList; only the target stream differs,
     * so a refresh never reaches fileBoxListLiveData's observers.
     */
    fun getFileBoxListSilent(request: FileBoxListRequest) {
        fileBoxListSilentFetchLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(
                getFileBoxListCase.execute(request)
                        .subscribe(
                                {
                                    fileBoxListSilentFetchLiveData.postValue(Resource(ResourceState.SUCCESS, it))
                                }, {
                            fileBoxListSilentFetchLiveData.postValue(Resource(ResourceState.ERROR, e = it))
                        }
                        ))
    }
}
