/*
 * Supplies rows for a list of quick-reply messages, each showing the sender name, formatted
 * creation date and message body of a ThreadMessagesData item. The list starts empty and
 * setQuickReplyMessageList swaps in the caller's list; getView reuses rows through a ViewHolder
 * kept in the view's tag.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.ThreadMessagesData;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyListAdapter extends GABaseAdapter {

    private final LayoutInflater layoutInflater;

    private List<ThreadMessagesData> quickReplyList;

    public QuickReplyListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        quickReplyList = new ArrayList<>();
    }

    /**
     * Stores the caller's list without copying and ignores null; it does not notify, so a redraw
     * needs a separate notify call.
     */
    public void setQuickReplyMessageList(List<ThreadMessagesData> quickReplyList) {
        if (quickReplyList != null) {
            this.quickReplyList = quickReplyList;
        }
    }

    @Override
    public int getCount() {
        return quickReplyList.size();
    }

    @Override
    public Object getItem(int position) {
        return quickReplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ThreadMessagesData messageObject = quickReplyList.get(position);
        QuickReplyListAdapter.ViewHolder viewHolder;

        // Child views are looked up only when a new row is inflated; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            //inflate view
            convertView = layoutInflater.inflate(R.layout.quick_reply_list_row, parent, false);

            //edifier view holder for re-use
            viewHolder = new QuickReplyListAdapter.ViewHolder();
            viewHolder.quickReplyUserName = convertView.findViewById(R.id.quickReplyUserName);
            viewHolder.quickReplyDateTime = convertView.findViewById(R.id.quickReplyDateTime);
            viewHolder.quickReplyDescription = convertView.findViewById(R.id.quickReplyDescription);

            convertView.setTag(viewHolder);
        } else {
            //view needs edifying
            viewHolder = (QuickReplyListAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.quickReplyUserName.setText(messageObject.getFromUsername());
        // The creation date goes through Util.formatDateLongWithShortMonth before display; all
        // three fields are set on every call because the row may have shown another message.
        viewHolder.quickReplyDateTime.setText(Util.formatDateLongWithShortMonth(messageObject.getCreatedAtDate()));
        viewHolder.quickReplyDescription.setText(messageObject.getBody());
        return convertView;
    }

    private class ViewHolder {

        TextViewPlus quickReplyUserName;
        TextViewPlus quickReplyDateTime;
        TextViewPlus quickReplyDescription;
    }
}
