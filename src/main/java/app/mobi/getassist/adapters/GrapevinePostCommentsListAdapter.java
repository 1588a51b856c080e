/*
 * Renders the comments of one wall post: author, text, local date, photo by role, a like button
 * with its count, and an option menu. Taps are passed to the inherited alListener. The post item
 * given at construction decides blocked and archived handling and whether likes are shown. Each
 * comment object carries its own like and abuse state. Callers add rows with addPostData or
 * replace them with refreshCommentDataList or setCommentDataList.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.OptionMenuDialogAlert;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.v2.util.DateUtils;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GrapevinePostCommentsListAdapter extends GABaseAdapter {
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * The post these comments belong to. Its blocked, archived, type and owner flags steer the
     * like and menu handling of every row.
     */
    private final WallContentData wallContentDataItem;
    private final AlertDialogManager alertDialogManager;
    private List<GrapevineCommentData> commentDataList;

    public GrapevinePostCommentsListAdapter(Context _context, WallContentData wallContentDataItem) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);
        commentDataList = new ArrayList<GrapevineCommentData>();
        this.wallContentDataItem = wallContentDataItem;
        this.alertDialogManager = new AlertDialogManager(_context);
    }

    /**
     * Appends at the end, because index size is the position after the last item. It does not
     * redraw, so the caller must call notifyDataSetChanged.
     */
    public void addPostData(GrapevineCommentData dataItem) {
        if (commentDataList != null) {
            commentDataList.add(commentDataList.size(), dataItem);
        }
    }

    /**
     * Copies the given items into the existing list and redraws, but only when the current list
     * already holds at least one comment. With an empty current list the call does nothing.
     */
    public void refreshCommentDataList(List<GrapevineCommentData> commentDataList) {
        if (this.commentDataList != null && this.commentDataList.size() > 0) {
            this.commentDataList.clear();
            this.commentDataList.addAll(commentDataList);
            notifyDataSetChanged();
        }
    }

    public List<GrapevineCommentData> getCommentDataList() {
        return commentDataList;
    }

    /**
     * Replaces the list reference itself, with no copy and no redraw.
     */
    public void setCommentDataList(List<GrapevineCommentData> commentDataList) {
        if (this.commentDataList != null) {
            this.commentDataList = commentDataList;
        }
    }

    @Override
    public int getCount() {
        return commentDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GrapevineCommentData commentData = commentDataList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.comment_on_post_row, parent, false);
            holder = new ViewHolder();
            holder.commentUserName = convertView.findViewById(R.id.commentUserName);
            holder.commentContentMsg = convertView.findViewById(R.id.commentContentMsg);
            holder.userPhotoB = convertView.findViewById(R.id.imgUserphotoB);
            holder.userPhotoM = convertView.findViewById(R.id.imgUserphotoM);
            holder.likeButton = convertView.findViewById(R.id.commentLikeButton);
            holder.commentLikeCount = convertView.findViewById(R.id.commentLikeCount);
            holder.commentDate = convertView.findViewById(R.id.commentDate);
            holder.optionMenuIcon = convertView.findViewById(R.id.optionMenuIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.commentUserName.setText(commentData.getCreatedUserName());
        holder.commentContentMsg.setText(commentData.getCommentContent());
        // The created-at string is converted to local time and shown as abbreviated month, day and
        // year, followed by a 12-hour time with AM or PM.
        holder.commentDate.setText(DateUtils.INSTANCE.convertToLocal(commentData.getCreatedAtDateString(),"LLL dd, yyyy  hh:mm a"));
        // The listener is rebuilt on every bind so it acts on this row's comment. A blocked user
        // is checked before an archived community, so a row that is both gets the blocked message.
        holder.likeButton.setOnClickListener(view -> {
            if (wallContentDataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (wallContentDataItem.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name,R.string.communityArchived, false);

            } else if (wallContentDataItem.isCommunityArchive() && wallContentDataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                ((Button) view.findViewById(R.id.commentLikeButton)).setEnabled(false);
                if (commentData.getCommentIsLike().equalsIgnoreCase("yes")) {
                    alListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), commentData.getCommentId() + "", commentData.getCommentRefId() + "", wallContentDataItem.getPostType(), false, null);
                } else {
                    alListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), commentData.getCommentId() + "", commentData.getCommentRefId() + "", wallContentDataItem.getPostType(), true, null);
                }
            }
        });
        holder.optionMenuIcon.setOnClickListener(view -> {

            // These visibility flags are only ever set to true here, never cleared. Report is
            // offered when this user has not reported the comment and is not its author; the
            // "reported" item appears once it is reported.
            if (!commentData.isCommentAbuseReported() && !commentData.getCreatedBy().equals(CommonConstants.getUseridString(context))) {
                commentData.setVisibleReportAsAbuse(true);
            }
            if (commentData.isCommentAbuseReported()) {
                commentData.setVisibleReportedAsAbuse(true);
            }
            // Mark-as-abuse is offered only when someone has reported the comment and the viewer
            // is one of these: the comment owner, the content admin, the post owner or the
            // community owner.
            if ((commentData.isCommentAnyOneAbuseReported() && commentData.isCommentOwner()) || (commentData.isCommentAnyOneAbuseReported() && commentData.getContentAdminUserId().equals(CommonConstants.getUseridString(context))) ||
                    (commentData.isCommentAnyOneAbuseReported() && wallContentDataItem.isPostOwner()) || (commentData.isCommentAnyOneAbuseReported() && wallContentDataItem.isCommunityOwner())) {
                commentData.setVisibleMarkAsAbuse(true);
            }

            // The dialog opens only if at least one option is visible. The block-user and delete
            // flags are read here but are not set in this adapter.
            if ((commentData.isVisibleReportAsAbuse() || commentData.isVisibleReportedAsAbuse() || commentData.isVisibleMarkAsAbuse() || commentData.isVisibleUserBlock() || commentData.isVisibleDelete())) {
                new OptionMenuDialogAlert(context, true, commentData, (abuseType, returnedData, isCommPost) -> {
                    // A comment result reporting the post owner as blocked is copied to the
                    // post item before the listener is told.
                    if (isCommPost && returnedData != null && ((GrapevineCommentData) returnedData).isPostOwnrBlockedByUser()) {
                        wallContentDataItem.setPostOwnrBlockedByUser(true);
                    }
                    // Whichever option was used, the listener receives null and the post item.
                    alListener.onOptionMenuButtonPressedEvent(null, wallContentDataItem);
                }).showMeDialog();
            }

        });

        // Role 1 uses the rounded photo view, and any other role uses the plain one. The other
        // view is hidden because rows are recycled.
        if (commentData.getCreated_user_role() == 1) {
            holder.userPhotoB.setVisibility(View.GONE);
            holder.userPhotoM.setVisibility(View.VISIBLE);
            Picasso.get().load(commentData.getCommentProfileImageUrl()).placeholder(R.drawable.avatar).into(holder.userPhotoM);
        } else {
            holder.userPhotoM.setVisibility(View.GONE);
            holder.userPhotoB.setVisibility(View.VISIBLE);
            Picasso.get().load(commentData.getCommentProfileImageUrl()).placeholder(R.drawable.avatar).into(holder.userPhotoB);
        }
        // Discussion posts, discussion comments and discussion shares hide the like button and
        // count. INVISIBLE keeps their space in the layout.
        if (wallContentDataItem.getPostType().equals("Discussion") || wallContentDataItem.getObjectModel().equals("Discussion_Comment") || wallContentDataItem.getObjectModel().equals("Discussion_Share")) {
            holder.likeButton.setVisibility(View.INVISIBLE);
            holder.commentLikeCount.setVisibility(View.INVISIBLE);
        } else {
            holder.likeButton.setVisibility(View.VISIBLE);
            // A count below one is stored back as 0 and hidden; for example -1 becomes a hidden
            // "0", while 3 shows "3".
            if (commentData.getLikeCommentCount() >= 1) {
                holder.commentLikeCount.setVisibility(View.VISIBLE);
                holder.commentLikeCount.setText(commentData.getLikeCommentCount() + "");
            } else {
                commentData.setLikeCommentCount(0);
                holder.commentLikeCount.setText("0");
                holder.commentLikeCount.setVisibility(View.INVISIBLE);
            }

            // Re-enables a button disabled by an earlier tap. An already liked comment shows the
            // unlike label with a filled thumb; otherwise it shows like with an outline thumb.
            if (commentData.getCommentIsLike().equalsIgnoreCase("yes")) {
                if (!holder.likeButton.isEnabled())
                    holder.likeButton.setEnabled(true);
                holder.likeButton.setText(context.getResources().getString(R.string.unlike1));
                CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_up, holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            } else {
                if (!holder.likeButton.isEnabled())
                    holder.likeButton.setEnabled(true);
                holder.likeButton.setText(context.getResources().getString(R.string.like1));
                CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_o_up, holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextViewPlus commentUserName;
        TextViewPlus commentContentMsg;
        ImageView userPhotoB;
        Button likeButton;
        RoundedImageBorderView userPhotoM;
        TextViewPlus commentLikeCount;
        TextViewPlus commentDate;
        CustomTextView optionMenuIcon;
    }


}
