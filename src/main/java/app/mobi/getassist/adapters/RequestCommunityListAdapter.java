/*
 * Lists requested communities by name, each with a close icon that removes that community from the
 * list and reports it through OnRequestCommunityRowActionListener. The adapter holds the caller's
 * own list, so removals made here change that list too. The list field starts null, so
 * setRequestServiceDataList has to supply a non-null list before the view asks for getCount.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.ws.data.CommunityData;

import java.util.ArrayList;

public class RequestCommunityListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final OnRequestCommunityRowActionListener onRequestCommunityRowActionListener;
    private ArrayList<CommunityData> communityDataList;

    public RequestCommunityListAdapter(Context context,OnRequestCommunityRowActionListener onRequestCommunityRowActionListener) {
        layoutInflater = LayoutInflater.from(context);
        this.onRequestCommunityRowActionListener = onRequestCommunityRowActionListener;
    }

    public void setRequestServiceDataList(ArrayList<CommunityData> communityDataList) {
        if(communityDataList != null) {
            this.communityDataList = communityDataList;
        }

    }

    @Override
    public int getCount() {
        return communityDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return communityDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final CommunityData dataItem = communityDataList.get(position);
        if (convertView == null) {
            //inflate view
            convertView = layoutInflater.inflate(R.layout.row_request_list, parent, false);

            //edifier view holder for re-use
            viewHolder = new ViewHolder();
            viewHolder.communityName = convertView.findViewById(R.id.requestText);
            viewHolder.closeIcon = convertView.findViewById(R.id.closeButtonIcon);
            // Made visible once at inflation; no bind step hides it, so recycled rows keep it
            // shown.
            viewHolder.closeIcon.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            //view needs edifying
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.communityName.setText(dataItem.getCommunityName());
        // A new listener is set on each bind so it captures this row's dataItem rather than one
        // from a recycled row.
        viewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first entry with the same community id, then tells the listener. The
                // break right after remove matters: continuing a for-each over a list just changed
                // could throw ConcurrentModificationException. If no id matches, the listener is
                // not called but the list still redraws.
                for (CommunityData communityData : communityDataList) {
                    if(communityData.getCommunityId() == dataItem.getCommunityId()){
                        communityDataList.remove(communityData);
                        onRequestCommunityRowActionListener.onCommunityRemove(dataItem);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder{

        TextView communityName;
        CustomTextView closeIcon;

    }

    public interface OnRequestCommunityRowActionListener {
        void onCommunityRemove(CommunityData communityData);
    }
}
