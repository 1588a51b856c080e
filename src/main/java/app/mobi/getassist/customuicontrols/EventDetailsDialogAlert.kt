/*
 * Shows one event post in a slide-up dialog and lets the user answer its invitation, follow it,
 * share it, invite people, and read, post and like its comments. onCreate runs in a fixed order:
 * it sets the layout, builds the header, binds views in init, attaches listeners, lets setValues
 * fill and show or hide views from the WallContentData, and fetches the first page of comments.
 * Comments arrive through background tasks, and setCommentDataList merges each result, with
 * offsetLimit choosing the page. Posting, liking and availability changes each run their own task
 * and then update the views. The WallContentData passed in is changed in place as actions succeed,
 * and successful comment posts and availability updates are reported to the OnActionDoneListener,
 * which must be set through setCallback first.
 */
package app.mobi.getassist.customuicontrols

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.mobi.getassist.R
import app.mobi.getassist.adapters.GrapevinePostCommentsListAdapter
import app.mobi.getassist.baseclasses.GABaseAdapter
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.commons.SlideDialogBase
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.AlertDialogManager
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestServiceFactory
import app.mobi.getassist.v2.remote.model.ApiResponse
import app.mobi.getassist.ws.WSConstants
import app.mobi.getassist.ws.data.CommunityData
import app.mobi.getassist.ws.data.GrapevineCommentData
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.data.WallContentData
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData
import app.mobi.getassist.ws.response.WSCommentPostResponse
import app.mobi.getassist.ws.response.WSGetCommentsListResponse
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse
import app.mobi.getassist.ws.response.WSNoDataGenericResponse
import app.mobi.getassist.ws.servicecaller.WSServiceCaller

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.squareup.picasso.Picasso

import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both constructor values are kept for the dialog's lifetime. mContext supplies resources,
 * services and strings. wallContentDataItem is read for every view and written back after follow,
 * comment and availability changes, so the caller holding the same object reference sees those
 * changes.
 */
class EventDetailsDialogAlert(
    val mContext: Context,
    val wallContentDataItem: WallContentData
) : SlideDialogBase(mContext) {
    private var commentButton: Button? = null
    private var shareButton: Button? = null
    private var viewMoreButton: TextViewPlus? = null
    /**
     * Page size for comment requests; init sets it to 10, and every fetch sends it as the limit.
     */
    private var limitRange: Int = 0
    private var progressBar: ProgressBar? = null
    private var commentsListView: ListView? = null
    /**
     * Local list of loaded comments, sorted oldest first. It is empty until the first non-empty
     * page arrives, and its size decides which branch setCommentDataList takes.
     */
    private var commentDataList: MutableList<GrapevineCommentData>? = null
    private var commentsListAdapter: GrapevinePostCommentsListAdapter? = null
    /**
     * Offset of the next comment fetch. 0 asks for the first page, and refreshCommentsList derives
     * a new value from the loaded count before fetching again.
     */
    private var offsetLimit: Int = 0
    private var sendPostComment: CustomTextView? = null
    var edtCommentContentText: EditTextPlus? = null
    private var scrollViewPostDetail: ScrollView? = null
    private var followUnfollowButton: Button? = null
    private var viewAttendanceDetailBtn: TextView? = null
    private var downloadButton: CustomTextView? = null
    private var socialShareHandler: SocialShareHandler? = null


    var postDetailMainLayout: RelativeLayout? = null
    var eventAcceptDeclineBtnLayout: LinearLayout? = null
    var eventStatusModifyBtnLayout: LinearLayout? = null
    private var memberAttendingLayout: LinearLayout? = null
    private var webLinkLayout: LinearLayout? = null
    private var descriptionLayout: LinearLayout? = null


    private var eventName: TextViewPlus? = null
    private var eventOwnerName: TextViewPlus? = null

    private var availableBtn: TextViewPlus? = null
    private var busyBtn: TextViewPlus? = null

    internal var eventAttendingTxt: TextViewPlus? = null
    internal var eventModifyButton: TextViewPlus? = null

    private var eventDate: TextViewPlus? = null
    private var eventMemberCount: TextViewPlus? = null
    private var eventTime: TextViewPlus? = null
    private var eventLocationTxt: TextViewPlus? = null
    private var eventDescriptionTxt: TextViewPlus? = null
    internal var eventWebpageTxt: TextViewPlus? = null
    private var eventStatusTxt: TextViewPlus? = null
    private var imgEventPhoto: ImageView? = null

    /**
     * Answer chosen for the availability update. UpdateEventAvailabilityAsyncTask reads it while
     * its background work runs, so it must be set before that task executes.
     */
    internal var isAttending: Boolean = false

    private var postCommentCount: TextViewPlus? = null
    var postShareCount: TextViewPlus? = null
    private var inviteFriends: TextView? = null


    /**
     * Behavior of the bottom_sheet view in this layout; showBottomSheetDialog collapses it, if
     * expanded, before opening the share sheet.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Share sheet currently shown. It is non-null only between showBottomSheetDialog creating it
     * and its dismiss listener clearing it.
     */
    internal var mBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Flag sent with both a comment post and an availability update. CommentPostAsyncTask copies
     * it when constructed, while UpdateEventAvailabilityAsyncTask reads it when its background
     * work runs.
     */
    internal var jointFlag = 0

    internal val alertDialogManager = AlertDialogManager(mContext)

    /**
     * Receives the results of successful comment posts and availability updates. The tasks call it
     * with !!, so it must be set through setCallback before either can succeed.
     */
    internal var listener: OnActionDoneListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_post_detail_with_comments)
        // The order matters: init binds the views that setListeners and setValues dereference with
        // !!, and fillCommentList needs the adapter and list that init creates.
        setHeaderLayout()
        init()
        setListeners()
        setValues()
        fillCommentList()
    }

    private fun init() {
        // Ten comments per page; the offset arithmetic in refreshCommentsList also works in steps
        // of 10.
        limitRange = 10

        postDetailMainLayout = findViewById(R.id.postDetailMainLayout)

        eventAcceptDeclineBtnLayout = findViewById(R.id.eventAcceptDeclineBtnLayout)
        eventStatusModifyBtnLayout = findViewById(R.id.eventStatusModifyBtnLayout)
        memberAttendingLayout = findViewById(R.id.memberAttendingLayout)
        webLinkLayout = findViewById(R.id.webLinkLayout)
        descriptionLayout = findViewById(R.id.descriptionLayout)

        scrollViewPostDetail = findViewById(R.id.scrollViewPostDetail)

        eventName = findViewById(R.id.eventName)
        eventOwnerName = findViewById(R.id.eventOwnerName)

        availableBtn = findViewById(R.id.availableBtn)
        busyBtn = findViewById(R.id.busyBtn)

        eventAttendingTxt = findViewById(R.id.eventAttendingTxt)
        eventModifyButton = findViewById(R.id.eventModifyButton)

        eventDate = findViewById(R.id.eventDate)
        eventMemberCount = findViewById(R.id.eventMembersCount)
        eventTime = findViewById(R.id.eventTime)
        eventLocationTxt = findViewById(R.id.eventLocationTxt)
        eventDescriptionTxt = findViewById(R.id.eventDescriptionTxt)
        eventWebpageTxt = findViewById(R.id.eventWebpageTxt)
        eventStatusTxt = findViewById(R.id.eventStatusTxt)
        imgEventPhoto = findViewById(R.id.imgEventPhoto)


        progressBar = findViewById(R.id.progressBar)
        edtCommentContentText = findViewById(R.id.edtCommentContentText)
        sendPostComment = findViewById(R.id.textSendComment)
        followUnfollowButton = findViewById(R.id.postfollowUnfollowButton)
        downloadButton = findViewById(R.id.postDownloadButton)
        commentButton = findViewById(R.id.postCommentButton)
        shareButton = findViewById(R.id.postShareButton)
        viewMoreButton = findViewById(R.id.textViewMoreBtn)
        viewAttendanceDetailBtn = findViewById(R.id.viewAttendanceDetailBtn)
        inviteFriends = findViewById(R.id.inviteFriends)
        postCommentCount = findViewById(R.id.postCommentCount)
        postShareCount = findViewById(R.id.postShareCount)
        commentsListView = findViewById(R.id.commentsListView)
        // Starts empty, so the first successful fetch goes through the first branch of
        // setCommentDataList.
        commentDataList = ArrayList()
        commentsListAdapter = GrapevinePostCommentsListAdapter(mContext, wallContentDataItem)
        mBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
        socialShareHandler = SocialShareHandler(context)
        // A new dialog always starts at the first page of comments.
        offsetLimit = 0
        // Commenting is disabled when the community is archived or the user is blocked in it.
        // Either flag alone is enough.
        if (wallContentDataItem.isCommunityArchive) {
            edtCommentContentText?.isEnabled = false
            sendPostComment?.isEnabled = false
        } else if (wallContentDataItem.isCommunityUserBlocked) {
            edtCommentContentText?.isEnabled = false
            sendPostComment?.isEnabled = false
        } else {
            edtCommentContentText?.isEnabled = true
            sendPostComment?.isEnabled = true
        }
    }


    private fun setHeaderLayout() {
        val headerDialogLayout = findViewById<DialogHeaderRelativeLayout>(R.id.headerDialogLayout)
        headerDialogLayout.setHeaderText(mContext.resources.getString(R.string.event_details))
        headerDialogLayout.showLeftHeaderLayout(true)

        // The overflow button appears only when at least one of the four abuse or block options
        // applies to this post.
        if (wallContentDataItem.isVisibleReportAsAbuse || wallContentDataItem.isVisibleMarkAsAbuse || wallContentDataItem.isVisibleReportedAsAbuse || wallContentDataItem.isVisibleUserBlock) {
            headerDialogLayout.showRightHeaderButton(true)
        } else {
            headerDialogLayout.showRightHeaderButton(false)
        }
        val rightButton = findViewById<TextView>(R.id.headerRightBtn)
        // The default text and background are cleared so the button shows only the ellipsis icon
        // drawn next, at size 22 in the app background colour.
        rightButton.text = ""
        rightButton.setBackgroundResource(0)
        CustomTypefaces.setIconToTextView(
            mContext,
            FontAwesomeIcons.fa_ellipsis_v,
            rightButton,
            22,
            ContextCompat.getColor(mContext, R.color.ColorAppBackground),
            CustomTypefaces.ICON_GRAVITY.LEFT.ordinal
        )
        headerDialogLayout.setLeftText(mContext.getString(R.string.back))
        headerDialogLayout.setLeftCallback(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@EventDetailsDialogAlert.onBackPressed()
            }
        })
        headerDialogLayout.setRightCallback(HeaderRightCallback(this))
    }

    private fun setListeners() {

        inviteFriends!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the invite picker for this discussion with an empty list of rejected
                // emails and isModify set to false.
                showInviteList(wallContentDataItem.discussionId.toString(), ArrayList(), false)
            }
        })

        viewMoreButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Loads another page: refreshCommentsList recomputes offsetLimit from the loaded
                // comments and fetches again.
                refreshCommentsList()
            }
        })

        shareButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A blocked user is checked before an archived community, so when both apply the
                // blocked message is shown.
                if (wallContentDataItem.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (wallContentDataItem.isCommunityArchive) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else if (wallContentDataItem.isCommunityArchive && wallContentDataItem.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else {
                    showBottomSheetDialog(wallContentDataItem)
                }
            }
        })

        followUnfollowButton!!.setOnClickListener(FollowUnfollowClickListener(this))

        commentButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Focuses the comment box and forces the soft keyboard open so the user can type
                // at once.
                edtCommentContentText!!.requestFocus()
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })

        availableBtn!!.setOnClickListener(AvailableClickListener(this))

        busyBtn!!.setOnClickListener(BusyClickListener(this))

        eventModifyButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Shows the accept and decline buttons again so the user can change an earlier
                // answer. Nothing is sent until one of them is pressed.
                eventAcceptDeclineBtnLayout!!.visibility = View.VISIBLE
                eventStatusModifyBtnLayout!!.visibility = View.GONE
            }
        })

        sendPostComment!!.setOnClickListener(SendCommentClickListener(this))

        viewAttendanceDetailBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showAttendingMembersList()
            }
        })


        eventWebpageTxt?.setOnClickListener(WebLinkClickListener(this))

    }

    private fun setValues() {
        // A post reported as abuse gets a distinct background colour; every other post uses the
        // app background.
        if (wallContentDataItem.isReportedAsAbuse) {
            postDetailMainLayout!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ColorAbusePostBackground))
        } else {
            postDetailMainLayout!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ColorAppBackground))
        }

        eventName!!.text = wallContentDataItem.discussionTitle

        eventOwnerName!!.text = mContext.resources.getString(R.string.organised_by) + " " + wallContentDataItem.discussionCreatedByUserName

        // With no event date, the date and time fields keep whatever the layout holds.
        if (wallContentDataItem.eventAtDate != null) {
            eventDate!!.text = Util.formaMonthShort(wallContentDataItem.eventAtDate)
            eventTime!!.text = Util.formatDateTime(wallContentDataItem.eventAtDate)
        }

        // The attending row applies only to events that take RSVPs.
        if (wallContentDataItem.isEventRSVP) {
            memberAttendingLayout!!.visibility = View.VISIBLE
        } else {
            memberAttendingLayout!!.visibility = View.GONE
        }

        // The attending count is written even when its row is hidden.
        eventMemberCount!!.text = "" + wallContentDataItem.eventAttendingCount

        eventLocationTxt!!.text = wallContentDataItem.eventLocation

        if (wallContentDataItem.eventDescription != null && wallContentDataItem.eventDescription.length > 0) {
            eventDescriptionTxt!!.text = wallContentDataItem.eventDescription

            descriptionLayout!!.visibility = View.VISIBLE
        } else {
            eventDescriptionTxt!!.text = ""

            descriptionLayout!!.visibility = View.GONE
        }

        // A link that passes LinkHandler.IsValidUrl is coloured and underlined. Any other
        // non-empty text is shown plainly, and setting paintFlags to ANTI_ALIAS_FLAG alone drops
        // the underline. An empty or null link hides the whole row.
        if (wallContentDataItem.eventLink != null && wallContentDataItem.eventLink.length > 0) {
            if (LinkHandler.IsValidUrl(wallContentDataItem.eventLink)) {
                eventWebpageTxt!!.setTextColor(ContextCompat.getColor(mContext, R.color.url_color))
                eventWebpageTxt!!.text = wallContentDataItem.eventLink
                eventWebpageTxt!!.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            } else {
                eventWebpageTxt!!.setTextColor(ContextCompat.getColor(mContext, R.color.title_color))
                eventWebpageTxt!!.text = wallContentDataItem.eventLink
                eventWebpageTxt!!.paintFlags = Paint.ANTI_ALIAS_FLAG
            }

            webLinkLayout!!.visibility = View.VISIBLE
        } else {
            eventWebpageTxt!!.text = ""

            webLinkLayout!!.visibility = View.GONE
        }



        // A null attending text is shown as empty.
        eventAttendingTxt!!.text =
            if (wallContentDataItem.eventAttendingText != null) wallContentDataItem.eventAttendingText else ""

        // Green when the user attends and red otherwise, so a colour is chosen even when the text
        // is empty.
        if (wallContentDataItem.isAttendingEvent) {
            eventAttendingTxt!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.ColorAppGreen
                )
            )
        } else {
            eventAttendingTxt!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.ColorErrorRed
                )
            )
        }

        // The current time goes through Util.convertLocalToUtc and the same parseDateWSFormatUTC
        // used for eventAtDateString, so both dates pass through one parser before they are
        // compared.
        val instance = Calendar.getInstance()
        val curTimeMillis = instance.timeInMillis
        val nowDateUtc =
            Util.parseDateWSFormatUTC(Util.convertLocalToUtc(Date(curTimeMillis)))

        // A past event shows the status text and the modify layout without its button, so the
        // answer can no longer be changed. A future event shows either the accept/decline buttons
        // or the modify layout according to isShowAvaliabilityButton, and the modify button
        // according to isShowModifyButton. Without a date, all three are hidden.
        if (wallContentDataItem.eventAtDate != null) {
            if (nowDateUtc.after(Util.parseDateWSFormatUTC(wallContentDataItem.eventAtDateString))) {
                eventStatusTxt!!.visibility = View.VISIBLE
                eventAcceptDeclineBtnLayout!!.visibility = View.GONE
                eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
                eventModifyButton!!.visibility = View.GONE
            } else {
                eventStatusTxt!!.visibility = View.GONE

                if (wallContentDataItem.isShowAvaliabilityButton) {
                    eventAcceptDeclineBtnLayout!!.visibility = View.VISIBLE
                    eventStatusModifyBtnLayout!!.visibility = View.GONE
                } else {
                    eventAcceptDeclineBtnLayout!!.visibility = View.GONE
                    eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
                }

                if (wallContentDataItem.isShowModifyButton) {
                    eventModifyButton!!.visibility = View.VISIBLE
                } else {
                    eventModifyButton!!.visibility = View.GONE
                }

            }
        } else {
            eventAcceptDeclineBtnLayout!!.visibility = View.GONE
            eventStatusModifyBtnLayout!!.visibility = View.GONE
            eventStatusTxt!!.visibility = View.GONE
        }


        // The organiser of an RSVP event gets the attendance details button instead of answer
        // controls. This runs after the date checks and overrides both layouts. User ids are
        // compared ignoring case.
        if (wallContentDataItem.discussionCreatedBy.equals(
                CommonConstants.getUseridString(context), ignoreCase = true
            ) && wallContentDataItem.isEventRSVP
        ) {
            viewAttendanceDetailBtn!!.visibility = View.VISIBLE
            eventAcceptDeclineBtnLayout!!.visibility = View.GONE
            eventStatusModifyBtnLayout!!.visibility = View.GONE
        }

        // Invites are offered only before the event starts, and only when createdBy matches the
        // current user. INVISIBLE keeps the view's space in the layout.
        if (wallContentDataItem.eventAtDate != null) {
            if (nowDateUtc.after(Util.parseDateWSFormatUTC(wallContentDataItem.eventAtDateString))) {
                inviteFriends!!.visibility = View.INVISIBLE
            } else {
                if (wallContentDataItem.createdBy.equals(
                        CommonConstants.getUseridString(mContext),
                        ignoreCase = true
                    )
                ) {
                    inviteFriends!!.visibility = View.VISIBLE
                } else {
                    inviteFriends!!.visibility = View.INVISIBLE
                }
            }
        } else {
            inviteFriends!!.visibility = View.INVISIBLE
        }

        // hasAttachment is a string flag. Only "yes", in any case, shows the download button,
        // which opens contentAttachmentUrl with ACTION_VIEW in whatever app handles it.
        if (wallContentDataItem.hasAttachment != null && wallContentDataItem.hasAttachment.equals(
                "yes", ignoreCase = true
            )
        ) {

            downloadButton!!.visibility = View.VISIBLE

            downloadButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            wallContentDataItem.contentAttachmentUrl
                        )
                    )
                    v.context.startActivity(browserIntent)
                }
            })
        } else {
            downloadButton!!.visibility = View.GONE
        }

        // The tag holds the same follow or unfollow state as the text, just as
        // followUnfollowUpdate keeps it, and the button is enabled in both cases.
        if (wallContentDataItem.isDiscussionIsFollow) {
            if (!followUnfollowButton!!.isEnabled) {
                followUnfollowButton!!.isEnabled = true
            }

            followUnfollowButton!!.text = mContext.resources.getString(R.string.unfollow)
            followUnfollowButton!!.tag = "unfollow"
        } else {
            if (!followUnfollowButton!!.isEnabled) {
                followUnfollowButton!!.isEnabled = true

            }

            followUnfollowButton!!.text = mContext.resources.getString(R.string.follow)
            followUnfollowButton!!.tag = "follow"
        }


        // The counters and share visibility are computed from the same item, and updateActionCount
        // runs again after each successful comment post.
        updateActionCount()

        // Picasso shows the placeholder while discussionImageUrl loads.
        Picasso.get().load(wallContentDataItem.discussionImageUrl).placeholder(R.drawable.member_discussion)
            .into(imgEventPhoto)
    }

    /**
     * Must be called before a comment post or availability update succeeds, since both report
     * through listener!!.
     */
    fun setCallback(listener: OnActionDoneListener?) {
        this.listener = listener
    }

    private fun fillCommentList() {
        // Each call starts a new task. The offsetLimit in force when its background work runs
        // decides which page is requested.
        GetCommentsListAsyncTask().execute()
    }

    private fun refreshCommentsList() {
        // Offset from the loaded row count. Above 10 the expression gives the count back, e.g. 23
        // / 10 = 2.3, × 10 = 23. Exactly 10 gives 10. From 1 to 9 it gives 0, which refetches the
        // first page. With no adapter rows, the offset stays as it was.
        if (commentsListAdapter != null) {
            if (commentsListAdapter!!.count > 0) {
                offsetLimit = if (commentsListAdapter!!.count > 10) {
                    (commentsListAdapter!!.count.toFloat() / 10 * 10).toInt()
                } else if (commentsListAdapter!!.count == 10) {
                    commentsListAdapter!!.count
                } else {
                    0
                }
            }
        }

        fillCommentList()
    }

    private fun setCommentDataList(commentsList: MutableList<GrapevineCommentData>?) {
        // Three cases: nothing loaded yet, a later page (offsetLimit above 0), or the first page
        // fetched again. In the first case the server list itself is sorted oldest first, kept as
        // commentDataList, handed to the adapter, and the adapter is attached to the list view.
        if (commentDataList != null && commentDataList!!.size == 0) {
            if (commentsList != null && commentsList.size != 0) {
                Collections.sort(commentsList, CommentDateComparator())
                commentDataList = commentsList

                commentsListAdapter!!.setCommentDataList(commentsList)
                // Likes go through LikeUnlikeComment. An option-menu action reloads comments
                // unless the post owner is blocked by the user or the item is marked as abuse.
                // Social share taps are ignored. Each path that sets up the adapter installs this
                // same listener.
                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(
                        userId: String,
                        postCommentId: String,
                        postId: String,
                        postType: String,
                        isLike: Boolean,
                        dataItem: WallContentData?
                    ) {
                        LikeUnlikeComment(userId, postCommentId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {
                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                commentsListView!!.adapter = commentsListAdapter
                // The height is recomputed after every change so that all rows are shown.
                setListViewHeightBasedOnChildren(commentsListView!!)
            }

        } else if (offsetLimit > 0) {
            // A later page is merged: a comment already present by equals is removed and added
            // again at the end, new ones are appended, and the whole list is re-sorted by date. An
            // empty page means nothing remains, and a toast says so.
            if (commentsList != null && commentsList.size != 0) {
                for (grapevineCommentData in commentsList) {
                    if (commentDataList!!.contains(grapevineCommentData)) {
                        commentDataList!!.remove(grapevineCommentData)
                        commentDataList!!.add(grapevineCommentData)
                    } else {
                        commentDataList!!.add(grapevineCommentData)
                    }
                }

                Collections.sort(commentDataList, CommentDateComparator())

                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(
                        userId: String,
                        postCommentId: String,
                        postId: String,
                        postType: String,
                        isLike: Boolean,
                        dataItem: WallContentData?
                    ) {
                        LikeUnlikeComment(userId, postCommentId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {
                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                commentsListAdapter!!.notifyDataSetChanged()
                // Scrolls the list back to its first, oldest row after merging.
                commentsListView!!.smoothScrollToPosition(0)
                setListViewHeightBasedOnChildren(commentsListView!!)
            } else {
                Toast.makeText(mContext, "No more comments found.", Toast.LENGTH_LONG).show()
            }
        } else if (offsetLimit == 0 && commentsList != null && commentsList.size != 0) {
            // The first page arrived again. If its size matches what is held, nothing new is
            // assumed and a toast is shown; otherwise the held list is replaced and the adapter
            // refreshed.
            if (commentDataList != null && commentDataList!!.size == commentsList.size) {
                Toast.makeText(mContext, "No more comments found.", Toast.LENGTH_LONG).show()
            } else {
                commentDataList!!.clear()
                commentDataList!!.addAll(commentsList)
                Collections.sort(commentsList, CommentDateComparator())
                commentsListAdapter!!.refreshCommentDataList(commentsList)
                setListViewHeightBasedOnChildren(commentsListView!!)
            }
        }

        // View more is hidden once the held count equals contentCommentCount, shown while it is
        // lower, left unchanged when higher, and hidden when nothing is loaded. Example: 10 held
        // of 14 shows it; 14 of 14 hides it.
        if (commentDataList != null && commentDataList!!.size > 0) {
            if (commentDataList!!.size == wallContentDataItem.contentCommentCount) {
                viewMoreButton!!.visibility = View.GONE
            } else if (commentDataList!!.size < wallContentDataItem.contentCommentCount) {
                viewMoreButton!!.visibility = View.VISIBLE
            }
        } else {
            viewMoreButton!!.visibility = View.GONE
        }
    }

    private fun refreshCommentDataList(commentsList: List<GrapevineCommentData>?) {
        if (commentsList != null && commentsList.isNotEmpty()) {
            // The cast allows null because no adapter is attached before any comment has loaded.
            // In that case the else branch attaches one holding just the new comment.
            val postsAdapter = commentsListView!!.adapter as GrapevinePostCommentsListAdapter?
            // Only the first entry of the post response is used, and an empty list is skipped. The
            // like state is reset and the date is stamped with the local time, so the new comment
            // sorts after all older ones.
            val grapevineCommentData = commentsList[0]
            grapevineCommentData.likeCommentCount = 0
            grapevineCommentData.commentIsLike = "no"
            val instance = Calendar.getInstance()
            grapevineCommentData.createdAtDate = instance.time

            if (postsAdapter != null) {
                postsAdapter.addPostData(commentsList[0])
                postsAdapter.notifyDataSetChanged()
                setListViewHeightBasedOnChildren(commentsListView!!)
                // The scroll is posted so it runs after the new height is laid out, bringing the
                // new comment into view at the bottom.
                scrollViewPostDetail!!.post {
                    scrollViewPostDetail!!.fullScroll(ScrollView.FOCUS_DOWN)
                }
            } else {
                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(
                        userId: String,
                        postCommentId: String,
                        postId: String,
                        postType: String,
                        isLike: Boolean,
                        dataItem: WallContentData?
                    ) {
                        LikeUnlikeComment(userId, postCommentId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {
                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                commentsListAdapter!!.setCommentDataList(commentsList)
                commentsListView!!.adapter = commentsListAdapter
                setListViewHeightBasedOnChildren(commentsListView!!)
            }
        }
    }

    /**
     * Copies the arguments onto a new like task and runs it. The local like state changes only
     * after the server reports success.
     */
    private fun LikeUnlikeComment(
        userId: String,
        postCommentId: String,
        postId: String,
        postType: String,
        isLike: Boolean
    ) {
        val grapevineCommentLikeUnlikeTask = GrapevineCommentLikeUnlikeTask()
        grapevineCommentLikeUnlikeTask.userId = userId
        grapevineCommentLikeUnlikeTask.postCommentId = postCommentId
        grapevineCommentLikeUnlikeTask.postId = postId
        grapevineCommentLikeUnlikeTask.postType = postType
        grapevineCommentLikeUnlikeTask.isLike = isLike
        grapevineCommentLikeUnlikeTask.execute()
    }

    /**
     * Toggles the liked state of every adapter row whose commentId matches. A liked comment with 3
     * likes becomes not liked with 2; a comment not liked with 3 likes becomes liked with 4. A
     * count of 0 is never lowered below 0, and any commentIsLike value other than "yes" counts as
     * not liked.
     */
    private fun updateLikeUnlikeCount(postCommentId: Int) {
        val postsAdapter = commentsListView!!.adapter as GrapevinePostCommentsListAdapter
        for (grapevineCommentData in postsAdapter.commentDataList) {
            if (postCommentId == grapevineCommentData.commentId) {
                if (grapevineCommentData.commentIsLike.equals("yes", ignoreCase = true)) {
                    grapevineCommentData.commentIsLike = "no"
                    if (grapevineCommentData.likeCommentCount > 0) {
                        grapevineCommentData.likeCommentCount = grapevineCommentData.likeCommentCount - 1
                    }
                } else {
                    grapevineCommentData.commentIsLike = "yes"
                    if (grapevineCommentData.likeCommentCount >= 0) {
                        grapevineCommentData.likeCommentCount = grapevineCommentData.likeCommentCount + 1
                    }
                }
            }
        }
        postsAdapter.notifyDataSetChanged()
    }


    // Sets the list height to the summed height of all its rows
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        // Nothing is measured while no adapter is attached.
        val listAdapter = listView.adapter ?: return

        var totalHeight = listView.paddingTop + listView.paddingBottom

        // Rows are measured at most as wide as the list and with unlimited height, so each reports
        // its full wrapped height. Before the list has been laid out, its width is 0.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(
            listView.width,
            View.MeasureSpec.AT_MOST
        )

        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            if (listItem != null) {
                // Each row is created fresh, with no recycled view, and given WRAP_CONTENT params
                // before it is measured.
                listItem.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)

                totalHeight += listItem.measuredHeight

            }
        }

        val params = listView.layoutParams


        // Extra room is added per row plus ten. With 5 rows of 100 px, no padding and a 1 px
        // divider, the height is 500 + (1 + 2) × (5 + 10) = 545.
        params.height = totalHeight + (listView.dividerHeight + 2) * (listAdapter.count + 10)

        listView.layoutParams = params
        // requestLayout makes the new height take effect.
        listView.requestLayout()
    }

    private fun updateActionCount() {
        // More than one comment uses the plural string after a space. Exactly one appends the
        // singular string with no space. Zero hides the counter.
        if (wallContentDataItem.contentCommentCount > 1) {
            postCommentCount!!.visibility = View.VISIBLE
            postCommentCount!!.text =
                wallContentDataItem.contentCommentCount.toString() + " " + mContext.resources.getString(
                    R.string.comments
                )
        } else if (wallContentDataItem.contentCommentCount == 1) {
            postCommentCount!!.visibility = View.VISIBLE
            postCommentCount!!.text =
                wallContentDataItem.contentCommentCount.toString() + mContext.resources.getString(R.string.comment)
        } else {
            postCommentCount!!.visibility = View.GONE
        }

        // communityPrivacy 1 hides sharing entirely. Otherwise the share button shows only while
        // the event is still ahead, using the same UTC comparison as setValues; with no event
        // date, its visibility stays as the layout set it.
        if (wallContentDataItem.communityPrivacy == 1) {
            shareButton!!.visibility = View.GONE

            postShareCount!!.visibility = View.GONE
        } else {
            val instance = Calendar.getInstance()
            val curTimeMillis = instance.timeInMillis
            val nowDateUtc =
                Util.parseDateWSFormatUTC(Util.convertLocalToUtc(Date(curTimeMillis)))

            if (wallContentDataItem.eventAtDate != null) {
                if (nowDateUtc.after(Util.parseDateWSFormatUTC(wallContentDataItem.eventAtDateString))) {
                    shareButton!!.visibility = View.GONE
                } else {
                    shareButton!!.visibility = View.VISIBLE
                }
            }

            // Any count above zero builds the same text from the count and the share string; zero
            // hides the counter.
            if (wallContentDataItem.shareCount > 1) {
                postShareCount!!.visibility = View.VISIBLE
                postShareCount!!.text =
                    wallContentDataItem.shareCount.toString() + mContext.resources.getString(R.string.share)
            } else if (wallContentDataItem.shareCount == 1) {
                postShareCount!!.visibility = View.VISIBLE
                postShareCount!!.text =
                    wallContentDataItem.shareCount.toString() + mContext.resources.getString(R.string.share)
            } else {
                postShareCount!!.visibility = View.GONE
            }
        }
    }


    /**
     * Called with the action that just succeeded. "follow" switches the button to offer unfollow
     * and marks the item followed; any other value, null included, does the reverse.
     */
    internal fun followUnfollowUpdate(action: String?) {
        if (action == "follow") {
            followUnfollowButton!!.text = mContext.resources.getString(R.string.unfollow)
            followUnfollowButton!!.tag = "unfollow"
            wallContentDataItem.isDiscussionIsFollow = true
        } else {
            followUnfollowButton!!.text = mContext.resources.getString(R.string.follow)
            followUnfollowButton!!.tag = "follow"
            wallContentDataItem.isDiscussionIsFollow = false
        }
    }

    /**
     * Opens the attendance list for this community and discussion, passing the current user id.
     */
    private fun showAttendingMembersList() {
        val dialog = EventAttendingMemberListDialogAlert(
            mContext,
            wallContentDataItem.communityId,
            "" + wallContentDataItem.discussionId,
            CommonConstants.getUseridString(context)
        )
        dialog.showMe()
    }

    private fun showBottomSheetDialog(dataItem: WallContentData) {
        // The dialog's own bottom sheet is collapsed first so it does not sit expanded behind the
        // share sheet.
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.socialsahre_list, null)

        val layoutGetAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)

        // The in-app share option is hidden, so its listener cannot be reached while it stays
        // hidden.
        layoutGetAssist.visibility = View.GONE

        layoutGetAssist.setOnClickListener(ShareSheetLayoutClickListener(this, dataItem))
        view.findViewById<LinearLayout>(R.id.layoutFacebook).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            // Facebook sharing needs an Activity. If mContext is not one, the cast throws and is
            // caught here, after the sheet has already been dismissed.
            try {
                val activity = mContext as Activity
                socialShareHandler!!.shareWithFacebook(dataItem.socialUrl, activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.findViewById<LinearLayout>(R.id.layoutTwitter).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithTwitter(dataItem)
        }
        view.findViewById<LinearLayout>(R.id.layoutInstagram).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithInstagram(dataItem)
        }
        view.findViewById<LinearLayout>(R.id.layoutLinkedin).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithLinkedin(dataItem)
        }
        view.findViewById<LinearLayout>(R.id.layoutMore).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            // Any other app is offered through the system chooser, using the handler's share
            // intent.
            val sendIntent = socialShareHandler!!.createShareIntent(dataItem)
            context.startActivity(Intent.createChooser(sendIntent, "Share With"))
        }

        mBottomSheetDialog = BottomSheetDialog(context)
        mBottomSheetDialog!!.setContentView(view)

        // The translucent status bar flag is requested only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog!!.window!!
                .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        mBottomSheetDialog!!.show()

        // Clearing the field on dismiss means each share opens a new sheet.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }


    /**
     * Opens the invite picker with the fixed flags shown. Only onInviteMembersInvited acts; it
     * builds and sends the invite.
     */
    internal fun showInviteList(disscusionId: String?, wrongEmailList: List<String>?, isModify: Boolean) {
        val dialog = InviteMemberListDialogAlert(
            mContext,
            wallContentDataItem.communityId,
            disscusionId,
            wrongEmailList,
            true,
            false,
            true,
            true,
            isModify,
            true
        )
        dialog.showMe()
        dialog.setCallback(object : InviteMemberListDialogAlert.OnInviteMembersSelectionListener {
            override fun onInviteMembersSelected(
                communityList: List<CommunityData>,
                friendsList: List<UserLoggedData>,
                emailsData: String
            ) {
            }

            override fun onInviteMembersInvited(friendsList: List<UserLoggedData>, emailsData: String, discussionId: String) {
                val postData = WSDiscussionEventRequestData()
                val communityWallID = ArrayList<String>()
                // Selected friends become their user ids as strings. With none, an empty list is
                // still set, so the request always carries a list.
                if (friendsList.size > 0) {
                    for (i in friendsList.indices) {
                        communityWallID.add("" + friendsList[i].userid)
                    }
                    postData.setUserList(communityWallID)
                } else {
                    communityWallID.clear()
                    postData.setUserList(communityWallID)
                }

                // An empty emails string is sent as an empty string.
                if (emailsData.isNotEmpty()) {
                    postData.setEmailList(emailsData)
                } else {
                    postData.setEmailList("")
                }

                postData.setDiscussionId(discussionId)

                // The device's default time zone id is sent with the request.
                val tz = TimeZone.getDefault()

                postData.setUserTimeZone(tz.id)

                postData.setUserId(CommonConstants.getUseridString(mContext))

                inviteDiscussionEventPost(postData)
            }

            override fun doBack() {

            }
        })
    }


    /**
     * Shows the progress overlay and sends the invite. InviteEventObserver receives the result
     * along with the handler and the caller.
     */
    private fun inviteDiscussionEventPost(postData: WSDiscussionEventRequestData) {
        val network = Caller(mContext)
        val handler = InviteFriendsHanlder(mContext)
        showTransparentProgress()
        network
            .inviteEvent(postData)
            .subscribe(InviteEventObserver(this, handler, network))
    }

    /**
     * Asks the cross-user service about a community, then passes the first returned entry's
     * cross-user flag, community id, type and error message to LinkHandler.handleCommunityLink.
     * Progress is shown here and hidden in both callbacks.
     */
    internal fun crossUserApiCall(getUserDataForCommunityRequest: GetUserDataForCommunityRequest) {
        showTransparentProgress()
        val preferencesHelper = PreferencesHelper(mContext)
        // The stored token is passed through RemoteUtil.mapToken before it is sent.
        RestServiceFactory.makeCrossUserService().gerUserFCommunity(
            RemoteUtil.mapToken(preferencesHelper.token),
            getUserDataForCommunityRequest
        ).enqueue(object : Callback<ApiResponse<List<UserDataResponse>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<UserDataResponse>>>,
                response: Response<ApiResponse<List<UserDataResponse>>>
            ) {
                hideTransparentProgress()
                if (response.isSuccessful) {
                    // A null body or an empty data list ends quietly. An unsuccessful HTTP status
                    // also does nothing beyond hiding the progress.
                    if (response.body() == null || response.body()!!.data.isEmpty()) return
                    val userDataResponse: UserDataResponse = response.body()!!.data[0]
                    val crossUser = userDataResponse.isCrossUser
                    val communityId = userDataResponse.communityId
                    val communityType = userDataResponse.communityType
                    val crossUserErrorMessage = userDataResponse.crossUserErrorMessage
                    LinkHandler.handleCommunityLink(
                        mContext,
                        crossUser,
                        communityId,
                        communityType,
                        crossUserErrorMessage
                    )
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<UserDataResponse>>>, t: Throwable) {
                hideTransparentProgress()
                // The throwable's message is shown in a short Snackbar, with a fixed fallback when
                // it has none.
                val message = t.message ?: "Something went wrong"
                val parentLayout: View = findViewById(R.id.communityDetailCoordinatorLayout)

                Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches one page of comments for the post's comment wall. offsetLimit and limitRange choose
     * the page, and the progress bar shows while it runs.
     */
    private inner class GetCommentsListAsyncTask : AsyncTask<Void, Void, WSGetCommentsListResponse>() {

        override fun onPreExecute() {
            progressBar!!.visibility = View.VISIBLE
        }

        /**
         * The service caller is a shared instance; each request starts connectivity monitoring and
         * sets the log tag before calling.
         */
        override fun doInBackground(vararg params: Void): WSGetCommentsListResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(mContext)
            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG(LOGTAG)

            return wsServiceCaller.getGrapevineCommentsList(
                offsetLimit,
                wallContentDataItem.commentWallId,
                wallContentDataItem.postType,
                CommonConstants.getUseridString(mContext),
                limitRange
            )
        }

        override fun onPostExecute(result: WSGetCommentsListResponse) {
            progressBar!!.visibility = View.GONE
            val wsResponseCode = result.responseCode

            // Success hands the list to setCommentDataList. The three known error codes each show
            // an alert, and any other code only hides the progress bar.
            if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                setCommentDataList(result.commentDataList)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog(
                    "Communication Error",
                    "No network connection found. Please retry when connected.",
                    false
                )
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.app_name), result.message, false)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.error), "" + result.exception.message, false)
            }
        }
    }

    /**
     * Orders comments oldest first by createdAtDate.
     */
    inner class CommentDateComparator : Comparator<GrapevineCommentData> {

        override fun compare(lhs: GrapevineCommentData, rhs: GrapevineCommentData): Int {
            return lhs.createdAtDate.compareTo(rhs.createdAtDate)
        }

    }

    /**
     * Posts one comment. The text and flag are captured when the task is constructed, so
     * postContent and jointFlag must be set before it is created, and later changes do not affect
     * a task already made.
     */
    inner class CommentPostAsyncTask : AsyncTask<Void, Void, WSCommentPostResponse>() {
        private val content = postContent
        private val flag = jointFlag

        override fun onPreExecute() {

        }

        /**
         * The comment text is the companion's postContent, copied when this task is created. It is
         * shared by every instance of this dialog and must be set before the task is created.
         */
        override fun doInBackground(vararg params: Void): WSCommentPostResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(mContext)
            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG(LOGTAG)

            return wsServiceCaller.postGrapevineComment(
                content,
                wallContentDataItem.communityId,
                flag,
                wallContentDataItem.commentWallId,
                wallContentDataItem.postType,
                CommonConstants.getUseridString(mContext)
            )
        }

        override fun onPostExecute(result: WSCommentPostResponse) {
            val wsResponseCode = result.responseCode

            if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // On success, refreshCommentDataList adds the returned comment to the list and the
                // item's comment count grows by one before the counters are redrawn. The returned
                // list is stored on the item when it is non-empty, and the listener is told one
                // comment was added, with the captured flag.
                refreshCommentDataList(result.commentDataList)

                wallContentDataItem.contentCommentCount = wallContentDataItem.contentCommentCount + 1
                updateActionCount()

                if (result.commentDataList != null && result.commentDataList.size > 0) {
                    wallContentDataItem.setCommentList(result.commentDataList)
                }

                listener!!.onCommentPostUpdateCommentCount(
                    wallContentDataItem.postId,
                    1,
                    flag,
                    wallContentDataItem
                )
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog(
                    "Communication Error",
                    "No network connection found. Please retry when connected.",
                    false
                )
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.app_name), result.message, false)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.error), "" + result.exception.message, false)
            }
        }

    }


    /**
     * Sends a like or unlike for one comment. Its fields must be set before execute, as
     * LikeUnlikeComment does.
     */
    private inner class GrapevineCommentLikeUnlikeTask : AsyncTask<String, Void,
            WSGrapevineWallPostLikeUnlikeResponse>() {
        var userId: String? = null

        var postCommentId: String? = null

        var postId: String? = null

        var postType: String? = null

        var isLike: Boolean = false

        override fun doInBackground(vararg params: String): WSGrapevineWallPostLikeUnlikeResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(mContext)
            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG(LOGTAG)

            return wsServiceCaller.grapevineCommentLikeUnLike(
                userId,
                postCommentId,
                postId,
                postType,
                isLike
            )
        }

        override fun onPostExecute(result: WSGrapevineWallPostLikeUnlikeResponse) {
            val wsResponseCode = result.responseCode

            if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // The local toggle happens only on success. postCommentId must hold a decimal
                // integer string, or toInt throws.
                updateLikeUnlikeCount(postCommentId!!.toInt())
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog(
                    "Communication Error",
                    "No network connection found. Please retry when connected.",
                    false
                )
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.app_name), result.message, false)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.error), "" + result.exception.message, false)
            }
        }

    }

    /**
     * Sends the user's availability answer; jointFlag and isAttending are read when the background
     * work runs. Progress is shown before the request and hidden after it.
     */
    internal inner class UpdateEventAvailabilityAsyncTask : AsyncTask<Void, Void, WSNoDataGenericResponse>() {

        override fun onPreExecute() {
            showTransparentProgress()
        }

        override fun doInBackground(vararg params: Void): WSNoDataGenericResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(mContext)
            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG(LOGTAG)

            return wsServiceCaller.updateEvent(
                jointFlag,
                isAttending,
                "" + wallContentDataItem.discussionId,
                wallContentDataItem.communityId,
                CommonConstants.getUseridString(context)
            )
        }

        override fun onPostExecute(result: WSNoDataGenericResponse) {
            hideTransparentProgress()
            val wsResponseCode = result.responseCode

            // Success hides the answer buttons, shows the modify layout, and writes the answer,
            // button flags and attending text into the item before informing the listener. Each of
            // the three failure codes restores the answer buttons so the user can retry.
            if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                eventAcceptDeclineBtnLayout!!.visibility = View.GONE
                eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
                wallContentDataItem.isAttendingEvent = isAttending
                wallContentDataItem.isShowAvaliabilityButton = false
                wallContentDataItem.isShowModifyButton = true
                if (isAttending) {
                    wallContentDataItem.eventAttendingText = mContext.resources.getString(R.string.you_are_attending)
                } else {
                    wallContentDataItem.eventAttendingText = mContext.resources.getString(R.string.you_are_not_attending)
                }
                listener!!.onAcceptDeclineEvent(wallContentDataItem)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                eventAcceptDeclineBtnLayout!!.visibility = View.VISIBLE
                eventStatusModifyBtnLayout!!.visibility = View.GONE
                alertDialogManager.showAlertDialog(
                    "Communication Error",
                    "No network connection found. Please retry when connected.",
                    false
                )
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                eventAcceptDeclineBtnLayout!!.visibility = View.VISIBLE
                eventStatusModifyBtnLayout!!.visibility = View.GONE
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.app_name), result.message, false)
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseException) {
                eventAcceptDeclineBtnLayout!!.visibility = View.VISIBLE
                eventStatusModifyBtnLayout!!.visibility = View.GONE
                alertDialogManager.showAlertDialog(mContext.resources.getString(R.string.app_name), "" + result.exception.message, false)
            }
        }

    }

    /**
     * Callbacks to the owner of this dialog; onAcceptDeclineEvent and
     * onCommentPostUpdateCommentCount carry the changed WallContentData.
     */
    interface OnActionDoneListener {
        fun onAcceptDeclineEvent(wallContentData: WallContentData)

        fun onBlockUserAction(postId: Int)

        fun onCommentPostUpdateCommentCount(
            postId: Int,
            updatedCount: Int,
            joinedFlag: Int,
            wallContentData: WallContentData
        )
    }

    companion object {
        private val LOGTAG = "EventDetailsDialog"
        /**
         * Comment text shared by every instance of this dialog; it is read when a
         * CommentPostAsyncTask is created.
         */
        internal var postContent: String? = null
    }

}
