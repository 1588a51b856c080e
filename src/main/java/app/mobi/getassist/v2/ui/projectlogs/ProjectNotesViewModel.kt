/*
 * Runs four remote operations on project log notes (add or update, list, remove, and fetching a
 * shareable PDF string) and reports each one's progress through its own observable stream. Every
 * method follows the same path: it posts a LOADING Resource, calls execute on its use case, and
 * subscribes with a success and an error Consumer that post SUCCESS or ERROR. Each subscription is
 * added to diisposable, which comes from UserViewModel. Calls are independent, so no order between
 * them is required.
 */
package app.mobi.getassist.v2.ui.projectlogs

import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectLogNotesListRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.interactor.projectlogs.AddUpdateProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogNotesListCase
import app.mobi.getassist.v2.interactor.projectlogs.RemoveProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.ShareProjectLogPdfCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent
import io.reactivex.functions.Consumer

class ProjectNotesViewModel(
    getUserCase: GetUserCase,
    private val getProjectLogNotesListCase: GetProjectLogNotesListCase,
    private val addUpdateProjectLogNotesCase: AddUpdateProjectLogNotesCase,
    private val removeProjectLogNotesCase: RemoveProjectLogNotesCase,
    private val shareProjectLogPdfCase: ShareProjectLogPdfCase
) : UserViewModel(getUserCase) {

    /**
     * Each stream serves one operation only, so observers tell loading, result and failure apart
     * by the ResourceState of the Resource they receive.
     */
    val addUpdateNotesLiveData = SingleLiveEvent<Resource<ProjectLogNotes>>()
    val getProjectLogNotesListLiveData = SingleLiveEvent<Resource<List<ProjectLogNotes>>>()
    val removeProjectLogNotesLiveData = SingleLiveEvent<Resource<Int>>()
    val shareProjectLogPdfLiveData = SingleLiveEvent<Resource<String>>()

    fun addUpdateNotes(request: AddUpdateProjectLogNotesRequest){
        // LOADING is posted before the request starts, so it never follows that call's own result.
        addUpdateNotesLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(addUpdateProjectLogNotesCase.execute(request).subscribe(Consumer {
            addUpdateNotesLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
        }, Consumer {
            addUpdateNotesLiveData.postValue(Resource(ResourceState.ERROR, null, it))
        }))
    }

    fun getNotesList(request: ProjectLogNotesListRequest){
        getProjectLogNotesListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        // A new call does not cancel earlier subscriptions, so overlapping calls can each post
        // their own result to this stream.
        diisposable.add(getProjectLogNotesListCase.execute(request).subscribe(Consumer {
            getProjectLogNotesListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
        }, Consumer {
            getProjectLogNotesListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
        }))
    }

    // The list index is passed through so the observer knows which entry to drop.
    fun removeNotes(request: RemoveProjectLogNotesRequest, indexOfObject: Int){
        removeProjectLogNotesLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(removeProjectLogNotesCase.execute(request).subscribe(Consumer {
            // The value the case emits is ignored here: success carries only the caller's index.
            removeProjectLogNotesLiveData.postValue(Resource(ResourceState.SUCCESS, indexOfObject, null))
        }, Consumer {
            // Unlike the other error branches, this one keeps the index, so the observer gets both
            // the index (for example 3) and the throwable.
            removeProjectLogNotesLiveData.postValue(Resource(ResourceState.ERROR, indexOfObject, it))
        }))
    }

    fun getSharePdfUrl(request: ProjectDetailsRequest){
        shareProjectLogPdfLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        // Success carries the String emitted by shareProjectLogPdfCase unchanged.
        diisposable.add(shareProjectLogPdfCase.execute(request).subscribe(Consumer {
            shareProjectLogPdfLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
        }, Consumer {
            shareProjectLogPdfLiveData.postValue(Resource(ResourceState.ERROR, null, it))
        }))
    }
}
