/*
 * Backs a spinner with a list of strings that grows by appending. The closed view and each
 * drop-down row both go through bindText, which reuses or inflates a platform text layout and sets
 * its text1 to the item at that position. addItems appends and then notifies, so an open spinner
 * picks up the new count.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of plain text items: the closed spinner shows the selected text, the drop-down one row
 * per item.
 */
public class NormalSpinnerAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<String> items = new ArrayList<>();

    public NormalSpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the items after those already shown.
     */
    public void addItems(List<String> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id is just its index in items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(convertView, parent, android.R.layout.simple_spinner_item, getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(convertView, parent, android.R.layout.simple_spinner_dropdown_item, getItem(position));
    }

    protected View bindText(View convertView, ViewGroup parent, int layout, String text) {
        View view = convertView;
        // A recycled view without text1 is not reused, because the cast and setText below need
        // that view. A fresh row is inflated instead.
        if (view == null || view.findViewById(android.R.id.text1) == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
