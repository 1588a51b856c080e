/*
 * Lists the notes of one project log and lets the user add, edit, remove, export and play the
 * audio of those notes. onCreate reads the log id, wires the adapter and observers, then asks the
 * view model for the user. Only a successful user result triggers the notes request, because every
 * request dereferences the user id with !!. List and removal results switch between the list and
 * the empty message and set showExport. invalidateOptionsMenu then rebuilds the menu so the export
 * item follows that flag.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.ProjectLogNotesListRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.databinding.ActivityNotesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotesActivity : BaseActivity<ActivityNotesBinding>(), AddNotesDialogFragment.AddNotesListener,
    NotesListAdapter.OnClickNotesItem {
    val viewModel by viewModel<ProjectNotesViewModel>()
    var user: User? = null
    private var projectLogId: String? = null
    var adapter: NotesListAdapter? = null
    /**
     * Decides whether the export item is shown; handleListing and the removal observer write it,
     * and onCreateOptionsMenu reads it.
     */
    var showExport: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_notes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBack(true)
        title = "All Notes"

        // Read with the same key newInstance writes; later code uses projectLogId!!, so the
        // activity must be started with this extra.
        projectLogId = intent.getStringExtra("projectLogId")
        adapter = NotesListAdapter()
        adapter?.setListener(this)
        bindView?.notesListRecyclerView?.layoutManager = LinearLayoutManager(this)
        bindView?.notesListRecyclerView?.adapter = adapter
        // The user observer is registered here, and its success result is what first loads the
        // list.
        bindObserver()
        viewModel.getUserDetails()

        // Before the user has loaded, a tap does nothing; a null note opens the dialog for a new
        // note.
        bindView?.createNoteFab?.setOnClickListener {
            if (user != null && user?.userId != null) {
                AddNotesDialogFragment
                    .newInstance(null, userid = user?.userId!!, projectLogId = projectLogId!!)
                    .show(supportFragmentManager)
            }
        }
    }

    companion object {
        /**
         * Puts the log id under the key onCreate reads back.
         */
        fun newInstance(context: Context, projectLogId: String): Intent {
            val intent = Intent(context, NotesActivity::class.java)
            intent.putExtra("projectLogId", projectLogId)
            return intent
        }
    }

    private fun bindObserver() {
        viewModel.userLiveData.observe(this, Observer {
            // Loading and error states of the user request are ignored, so the list is never
            // requested in those cases.
            if (it != null && it.status == ResourceState.SUCCESS) {
                user = it.data
                fetchList()
            }
        })

        viewModel.getProjectLogNotesListLiveData.observe(this, Observer { state ->
            if (state != null) when (state.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    // Assumes a successful list result always carries data; a null payload would
                    // throw here.
                    handleListing(state.data!!)
                }
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    // The error is passed through filter(this) before its message is shown; a null
                    // message would throw.
                    snack().error(state.e?.filter(this)?.message!!)
                }
            }
        })

        viewModel.removeProjectLogNotesLiveData.observe(this, Observer { result ->
            if (result != null) {
                when (result.status) {
                    ResourceState.LOADING -> {
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        run {
                            // The progress bar is hidden first, since hiding it makes the list
                            // visible; the branch below can then hide the list again when nothing
                            // is left.
                            showProgressBar(false)
                            adapter?.removeItem(result.data!!)
                            // For example, removing the only note leaves itemCount at 0, so the
                            // list is hidden, the empty message appears and export is hidden.
                            showExport = if (adapter?.itemCount!! > 0) {
                                bindView?.notesListRecyclerView?.visible()
                                bindView?.nodataMessageTextView?.gone()
                                true
                            } else {
                                bindView?.notesListRecyclerView?.gone()
                                bindView?.nodataMessageTextView?.visible()
                                false
                            }
                            invalidateOptionsMenu()
                        }
                    }
                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(result.e?.filter(this)?.message!!)
                    }
                }
            }
        })
    }

    private fun handleListing(data: List<ProjectLogNotes>) {
        // An empty result shows the message instead of the list and hides export; any other size
        // does the reverse.
        showExport = if (data.isEmpty()) {
            bindView?.notesListRecyclerView?.gone()
            bindView?.nodataMessageTextView?.visible()
            false
        } else {
            bindView?.notesListRecyclerView?.visible()
            bindView?.nodataMessageTextView?.gone()
            true
        }
        invalidateOptionsMenu()
        // The adapter receives a mutable copy, which removeItem later shrinks in place.
        adapter?.setDataList(data.toMutableList())
    }

    private fun fetchList() {
        // Hides a stale empty message while the new request runs.
        bindView?.nodataMessageTextView?.gone()
        val request = ProjectLogNotesListRequest(user?.userId!!, projectLogId!!)
        viewModel.getNotesList(request)
    }

    /**
     * After the dialog adds or edits a note, the whole list is fetched again rather than patched
     * locally.
     */
    override fun onAddedNotes(data: ProjectLogNotes) {
        fetchList()
    }

    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            // invisible, not gone, keeps the list's layout space while loading.
            bindView?.notesListRecyclerView?.invisible()
        } else {
            bindView?.progressBar?.gone()
            bindView?.notesListRecyclerView?.visible()
        }
    }

    /**
     * Removal only happens after the user confirms the dialog; the request carries the note id,
     * user id and log id.
     */
    override fun onClickRemove(data: ProjectLogNotes, index: Int) {
        GaDialog.Builder(this) {
            setShowIcon(false)
            setTitle("Remove note")
            setMessage("Are you sure you want to remove this note?")
            setPositiveButtonText("Yes")
            setNegativeButtonText("No")
            setPositiveListener {
                val request =
                    RemoveProjectLogNotesRequest(
                        data._id!!,
                        user?.userId!!,
                        projectLogId!!
                    )
                // The index goes along with the request, and the removal observer hands its
                // success data to adapter.removeItem.
                viewModel.removeNotes(request, index)
            }
        }.build().show()
    }

    override fun onClickPlayAudio(data: ProjectLogNotes) {
        // Every audio attachment starts its own player, so two audio files open two screens and
        // none opens nothing.
        data.attachment?.forEach {
            if (it.type == "audio") {
                val intent = Intent(this, AudioManagerActivity::class.java)
                intent.putExtra("url", it.url)
                intent.putExtra("isnew", false)
                startActivity(intent)
            }
        }
    }

    override fun onClickContainer(data: ProjectLogNotes) {
        if (user != null && user?.userId != null) {
            // Tapping a note opens the same dialog with that note, so it is edited instead of
            // created.
            AddNotesDialogFragment.newInstance(
                data,
                userid = user?.userId!!,
                projectLogId = projectLogId!!
            )
                .show(supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_projectlog_details, menu)
        // Runs again after each invalidateOptionsMenu, so the item follows the current showExport.
        menu?.findItem(R.id.menu_notes)?.isVisible = showExport
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_notes) {
            // The user id and log id are passed on even if null; super still runs for every item,
            // including back.
            startActivity(NotesPdfActivity.newInstance(this,user?.userId, projectLogId))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Sets the export item's title each time the menu is prepared.
        menu?.findItem(R.id.menu_notes)?.title = "Export as PDF"
        return super.onPrepareOptionsMenu(menu)
    }
}
