/*
 * Backs a list of postal-code suggestions in which each row reuses the request-list row layout
 * with its close icon hidden and shows only the postal code of its ZipCodeData. Callers replace
 * the whole list with setZipCodeDataList or empty it with clearList, and both ask the list view to
 * redraw.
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
import app.mobi.getassist.ws.data.ZipCodeData;

import java.util.ArrayList;
import java.util.List;

public class ZipCodeSuggestionListAdapter extends BaseAdapter {
    private List<ZipCodeData> zipCodeDataList;
    private final LayoutInflater layoutInflater;

    public ZipCodeSuggestionListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        zipCodeDataList = new ArrayList<>();
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up on the next
     * redraw; it must not be null, since getCount calls size on it.
     */
    public void setZipCodeDataList(List<ZipCodeData> zipCodeDataList) {
        this.zipCodeDataList = zipCodeDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return zipCodeDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return zipCodeDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        final ZipCodeData data = zipCodeDataList.get(position);
        ViewHolder viewHolder;
        // Views are inflated and looked up only for a fresh row; a recycled row carries its
        // ViewHolder in its tag, so its close icon stays hidden from first inflation.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_request_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.requestText = convertView.findViewById(R.id.requestText);
            viewHolder.closeIcon = convertView.findViewById(R.id.closeButtonIcon);
            viewHolder.closeIcon.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.requestText.setText(data.getPostal_code());
        return convertView;
    }
    public void clearList(){
        // clear() empties the list in place, which also empties a list the caller handed to
        // setZipCodeDataList; the redraw is skipped when there was nothing to clear.
        if(zipCodeDataList!=null && zipCodeDataList.size()>0){
            zipCodeDataList.clear();
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        TextView requestText;
        CustomTextView closeIcon;
    }
}
