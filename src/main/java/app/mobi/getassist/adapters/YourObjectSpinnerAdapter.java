package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text spinner whose closed view shows a fixed title above the selected item, for example
 * "Communities" over "Local". The drop-down lists the items only.
 */
public class YourObjectSpinnerAdapter extends NormalSpinnerAdapter {

    private final String title;

    public YourObjectSpinnerAdapter(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position));
        return view;
    }
}
