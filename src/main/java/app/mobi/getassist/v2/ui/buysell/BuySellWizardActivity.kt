/*
 * Runs the four-page ad-posting wizard and owns the single BuySellPostRequest that its pages fill
 * through updateTitleDescription and updatePriceData; publishAd then sends it through
 * BuySellViewModel. Photos go to S3 through AWSImageHandler. Pages queue them in imagesToBeUpload,
 * the handler's inProgress callback adds their ids to uploadInProgressId, and
 * onImageUploadCompleted records an AttachmentItem and drops the id from both lists. For a fresh
 * ad, onCreate must build the request before the pages, because the image page is created with
 * postId. The toolbar menu and system back decide, page by page, whether to leave, ask first or
 * ignore the press.
 */
package app.mobi.getassist.v2.ui.buysell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.mobi.getassist.R
import app.mobi.getassist.aws.AWSFile
import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.databinding.ActivityBuySellWizardBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.interactor.model.request.AdDetails
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState

import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone
import java.util.UUID

import mobi.imagepicker.model.Image

import org.apache.commons.io.FilenameUtils

const val BUCKETNAME = "demo-media-bucket"

class BuySellWizardActivity : BaseActivity<ActivityBuySellWizardBinding>(), AWSImageHandler.OnImageUploadListener {

    /**
     * True shows the next item and the up arrow; false shows the close item. Pages flip it through
     * setNext.
     */
    private var showNext: Boolean = false
    private var fromDraft: Boolean = false
    private var isLoggedin: Boolean = false
    /**
     * A random UUID from createBlackObjectToSave. It becomes the request _id, is given to the
     * image page, and prefixes every uploaded file name.
     */
    lateinit var postId: String
        private set
    private lateinit var s3handler: AWSImageHandler
    private val disposables = CompositeDisposable()
    /**
     * Null until createBlackObjectToSave runs, which happens only for a fresh ad; until then every
     * ?. use of it does nothing.
     */
    private var addPostRequest: BuySellPostRequest? = null
    /**
     * Set by each successful user fetch; publishAd reads it.
     */
    private var loggedUser: User? = null


    companion object {
        fun newInstance(
            context: Context,
            fromDraft: Boolean = false,
            isLoggedin: Boolean
        ): Intent {
            // These extra keys must match the ones read in onCreate, where both default to false.
            val intent = Intent(context, BuySellWizardActivity::class.java)
            intent.putExtra("fromDraft", fromDraft)
            intent.putExtra("isLoggedin", isLoggedin);
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buy_sell_wizard
    }

    /**
     * Koin resolves the view model lazily on first access, which is in addObservers.
     */
    val buySellViewModel: BuySellViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(bindView?.toolbar)
        setTitle("Post your Ad")

        fromDraft = intent.getBooleanExtra("fromDraft", false)
        isLoggedin = intent.getBooleanExtra("isLoggedin", false)
        s3handler = AWSImageHandler(this)
        s3handler.setOnImageUploadListener(this)

        addObservers()

        // Fetched up front so that loggedUser is usually set by publish time; if it is still null
        // then, publishAd sends a null requestorId and firstName.
        buySellViewModel.getUserDetails()




        if (!fromDraft) {
            // Must run before createFragmentArray, which reads postId; reading a lateinit property
            // before it is assigned throws UninitializedPropertyAccessException.
            createBlackObjectToSave()
            val fragmentArray = createFragmentArray()
            // With 4 pages the limit is 3, so no page loses its view and reads of off-screen pages
            // still reach their live input.
            bindView?.pager?.offscreenPageLimit = fragmentArray.size - 1
            bindView?.pager?.adapter = FragmentViewAdapter(supportFragmentManager, fragmentArray)
        }

    }

    private fun addObservers() {
        buySellViewModel.userLiveData.observe(this, Observer<Resource<User>> { resource ->
            resource?.run {
                when (status) {
                    ResourceState.SUCCESS -> {
                        loggedUser = data
                    }
                    else -> {}
                }
            }
        })


        buySellViewModel.publishLiveData.observe(this, Observer { res ->
            res?.run {
                when (status) {
                    ResourceState.SUCCESS -> {
                        handleSuccess(data)
                    }
                    ResourceState.ERROR -> {
                        snack().error(e?.let { it.filter(this@BuySellWizardActivity) }?.message!!)
                    }
                    else -> {}
                }
            }
        })

    }

    private fun handleSuccess(data: BuySellPublishResponse?) {
        // Only a true isNewUser opens the welcome dialog; for an existing user or a null response,
        // a success shows nothing and the wizard stays open.
        if (data?.isNewUser == true) {
            GaDialog.Builder(this) {
                setIcon(ContextCompat.getDrawable(this@BuySellWizardActivity, R.drawable.jack_congrats))
                setShowIcon(true)
                setTitle("Congratulations! Welcome to GetAssist family")
                setMessage("We are processing your Ad. We'll send a notification when it goes live.")
                setPositiveButtonText("Explore GetAssist")
                setPositiveListener {

                }
            }.build().show()
        }
    }


    /** menu creation */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_buysell, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Exactly one of close and next is visible; setNext calls invalidateOptionsMenu so that
        // this runs again.
        menu?.findItem(R.id.menu_close)?.isVisible = !showNext
        menu?.findItem(R.id.menu_next)?.isVisible = showNext
        menu?.findItem(R.id.menu_close)?.icon =
            IconDrawable(this, FontAwesomeIcons.fa_times).colorRes(R.color.white).actionBarSize()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_close -> {
                // Pulls unsaved input from the current page into the request first, so that the
                // emptiness check and a draft save both see it.
                val pagerAdapter = bindView?.pager?.adapter as FragmentViewAdapter
                val fragment = pagerAdapter.getItem(bindView?.pager?.currentItem!!)
                if (fragment is AddTitleFragment) {
                    updateTitleDescription(fragment.getTitle(), fragment.getDescription())
                } else if (fragment is PricingFragment) {
                    fragment.getFilledData()
                }
                // Changed from the 2 set at creation, so a request sent through Save as Draft
                // carries 1.
                addPostRequest?.postAction = 1
                // Leaves without asking only when nothing was entered: no attachments, an empty
                // title and description, and a price of 0 or less. Example: if only a title was
                // typed, the dialog opens.
                if (addPostRequest?.attachment!!.isEmpty()
                    && addPostRequest?.title.isNullOrEmpty()
                    && addPostRequest?.description.isNullOrEmpty()
                    && addPostRequest?.details!!.price <= 0
                ) {
                    finish()
                } else {

                    GaDialog.Builder(this) {
                        setShowIcon(false)
                        setTitle("Are you sure?")
                        setMessage("Do you want to cancel Ad? You can save as draft and modify later")
                        setPositiveButtonText("Save as Draft")
                        setPositiveListener {
                            publishAd()
                        }
                        setNegativeButtonText("Cancel")
                    }.build().show()


                }


            }
            R.id.menu_next -> {

                val pageAdapter = bindView?.pager?.adapter as FragmentViewAdapter
                val fragment = pageAdapter.getItem(bindView?.pager?.currentItem!!)

                // Leaving the image page starts uploading the queued photos; moving to the next
                // page does not wait for the uploads to finish.
                if (fragment is ImageUploadFragment) {
                    startUploading()
                    gotToNext()
                } else {
                    gotToNext()
                }
            }
            android.R.id.home -> {
                // Leaving through the up arrow must be confirmed with the snackbar action;
                // returning true stops further handling of the item.
                snack().warning("Do want to cancel this operation?", "Yes", View.OnClickListener { finish() })
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun startUploading() {
        // Uploads run on the io scheduler and report on the main thread, and onDestroy disposes
        // the subscription. A failure shows a snackbar and skips onComplete, so the request's
        // attachment list is not replaced.
        disposables.add(uploadToClassified(
            imagesToBeUpload,
            postId,
            "getassist-development-temp",
            "classified"
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeWith(object : DisposableObserver<AWSFile>() {
            // The ad carries the uploaded images; the list is the live one, so later uploads and
            // deletions show in it too.
            override fun onComplete() {
                addPostRequest?.attachment = uploadCompletedArray
            }

            override fun onNext(t: AWSFile) {
            }

            override fun onError(e: Throwable) {
                snack().error(e.message)
            }
        }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun uploadToClassified(
        paths: List<Image>,
        postid: String,
        bukcetName: String,
        foldername: String
    ): Observable<AWSFile> {
        val observables = ArrayList<Observable<AWSFile>>()
        // The queue is read once, when the chain is built; images queued after this call wait for
        // the next startUploading.
        paths.forEach {
            //check if already uploaded  and under upload process
            // in order to avoid duplicate upload
            if (isValidToUpload(it.id)
            ) {
                // Example: postid "p", image id "7" and path "/x/a.jpg" give the name "p_7.jpg".
                val fileNameNew = postid + "_" + it.id + "." + FilenameUtils.getExtension(it.path)
                observables.add(s3handler.upload(it.path, it.id, fileNameNew, bukcetName, foldername))
            }
        }
        // concat runs the uploads one after another in list order. With nothing to upload it
        // completes at once, so onComplete still assigns the attachment list.
        return Observable.concat(observables)
    }

    /**
     * Ids the handler has reported as started and not yet completed.
     */
    private val uploadInProgressId = ArrayList<AWSFile>()

    /**
     * An id can be uploaded only if it is neither in the completed list nor in progress.
     */
    private fun isValidToUpload(fileid: String): Boolean {
        return uploadCompletedArray.map { it.guid }.none { fileid == it }
                && getProgressFileId(fileid) < 0
    }

    private fun getProgressFileId(fileid: String): Int {
        return uploadInProgressId.map { it }.indexOfFirst { fileid == it.guid }
    }

    /**
     * Completed uploads. getUploadedArray hands out this same list, and startUploading assigns it
     * to the request.
     */
    private val uploadCompletedArray = ArrayList<AttachmentItem>()
    /**
     * Photos waiting to be uploaded, matched by Image id; onImageUploadCompleted removes each one
     * that finishes.
     */
    private val imagesToBeUpload = ArrayList<Image>()


    /**
     * Also toggles the up arrow, which onOptionsItemSelected handles with a confirmation snackbar.
     */
    fun setNext(value: Boolean) {
        showNext = value
        invalidateOptionsMenu()
        supportActionBar?.setDisplayHomeAsUpEnabled(value)
    }

    fun isFromDraft(): Boolean {
        return fromDraft
    }

    fun isLoggedIn(): Boolean {
        return isLoggedin
    }

    val user: User?
        get() = loggedUser



    /**
     * List order is the page order that gotToNext and gotToBack step through, so reordering the
     * list changes which page follows which.
     */
    private fun createFragmentArray(): ArrayList<Fragment> {
        val fArray = ArrayList<Fragment>()
        fArray.add(ImageUploadFragment.newInstance(postId))
        fArray.add(AddTitleFragment.newInstance())
        fArray.add(PricingFragment.newInstance())
        fArray.add(ReviewAdFragment.newInstance())
        return fArray
    }

    /**
     * ViewPager clamps the index to the page range, so next on the last page and back on the first
     * leave the page unchanged.
     */
    fun gotToNext() {
       bindView?.pager?.run {
            bindView?.pager?.currentItem = currentItem + 1
        }
    }

    fun gotToBack() {
       bindView?.pager?.run{
               currentItem = currentItem - 1

        }
    }

    override fun onBackPressed() {
        // Backable pages ignore system back, except the image page, which asks before finishing.
        // Other pages, or no adapter at all on the draft path, fall back to the default behaviour.
        val pagerAdapter = bindView?.pager?.adapter as? FragmentViewAdapter
        val fragment = pagerAdapter?.getItem(bindView?.pager?.currentItem!!)
        if (fragment is Backable) {
            if (fragment is ImageUploadFragment) {
                snack().warning("Do want to cancel this operation?", "Yes", View.OnClickListener { finish() })
            }
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Starts a fresh request with a new postId, details that are all null except one 0 argument,
     * empty attachment and delete lists, the device time zone id, and postAction 2.
     */
    private fun createBlackObjectToSave() {
        postId = UUID.randomUUID().toString()
        addPostRequest = BuySellPostRequest()
        addPostRequest!!.details = AdDetails(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            null
        )
        addPostRequest!!.attachment = emptyList()
        addPostRequest!!.deleteAttachment = emptyList()
        addPostRequest!!._id = postId
        addPostRequest!!.timezone = TimeZone.getDefault().id
        addPostRequest!!.postAction = 2
    }


    val requestData: BuySellPostRequest?
        get() = addPostRequest


    /** Add Title fragment cycle */

    fun updateTitleDescription(title: String, description: String) {
        addPostRequest?.title = title
        addPostRequest?.description = description
    }


    /**
     * Writes the pricing page's values straight into details; nothing here validates them.
     */
    fun updatePriceData(
        price: String,
        email: String,
        zipcode: String?,
        phone: String,
        condition: Int,
        conditionState: Int,
        privacyStatus: Boolean,
        currency: String

    ) {
        // Empty text becomes 0; text that is not an integer, such as "12.5", makes toInt throw
        // NumberFormatException.
        addPostRequest?.details?.price = if (price.isNotEmpty()) price.toInt() else 0
        addPostRequest?.details?.email = email
        addPostRequest?.details?.postalCode = zipcode
        addPostRequest?.details?.phone = phone
        addPostRequest?.details?.condition = condition
        addPostRequest?.details?.conditionState = conditionState
        addPostRequest?.details?.privacyStatus = privacyStatus
        addPostRequest?.details?.currency = currency
    }


    override fun onError(message: String) {

    }

    override fun onProgressChanged(progress: Int, bytes: Long, total: Long) {

    }

    /**
     * Runs once per finished file. It records the name and extension from filepath, with fileid as
     * the guid, then removes the id from the queue and from the in-progress list. Example:
     * "classified/p_7.jpg" gives "p_7.jpg" and "jpg".
     */
    override fun onImageUploadCompleted(fileid: String, filepath: String) {
        uploadCompletedArray.add(
            AttachmentItem(
                FilenameUtils.getName(filepath),
                FilenameUtils.getExtension(filepath),
                fileid
            )
        )
        val imgProgressIndex = getProgressImage(fileid)
        if (imgProgressIndex >= 0) {
            imagesToBeUpload.removeAt(imgProgressIndex)
        }
        val arrayIndex = getProgressFileId(fileid)
        if (arrayIndex >= 0) uploadInProgressId.removeAt(arrayIndex)
    }

    private fun getProgressImage(fileid: String): Int {
        return imagesToBeUpload
            .map { it.id }
            .indexOfFirst { fileid == it }
    }

    /**
     * Adds the user id and first name only for a logged-in session, then hands the request to the
     * view model; the result arrives on publishLiveData.
     */
    fun publishAd() {

        if (isLoggedin) {
            addPostRequest?.requestorId = loggedUser?.userId?.toInt()
            addPostRequest?.details?.firstName = loggedUser?.firstname
        }

        buySellViewModel.createUpdateAd(addPostRequest!!)
    }



    /**
     * Marks the file as uploading, so that isValidToUpload and addToUploadArray skip it.
     */
    override fun inProgress(id: AWSFile) {
        uploadInProgressId.add(id)
    }

    fun getUploadedArray(): ArrayList<AttachmentItem> {
        return uploadCompletedArray
    }


    /**
     * Only the in-progress list is checked here; a completed id can still be queued, but
     * uploadToClassified filters it out.
     */
    fun addToUploadArray(image: Image) {
        if (getProgressFileId(image.id) < 0) {
            imagesToBeUpload.add(image)
        }
    }

}
