/*
 * Shows each Expertise by its label, both in the closed spinner and in its drop-down rows. The
 * adapter keeps its own copy of the drop-down layout so both paths can go through bindLabel, which
 * reuses a recycled view only when it has a TextView to fill.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.mobi.getassist.ws.data.Expertise;

import java.util.List;

/**
 * Spinner of expertise entries, each shown by its label. The list is the caller's, so changes to
 * it show after notifyDataSetChanged.
 */
public class ExpertiseSpinnerAdapter extends ArrayAdapter<Expertise> {

    private final int resource;
    private int dropDownResource;

    public ExpertiseSpinnerAdapter(Context context, int resource, List<Expertise> expertiseList) {
        super(context, resource, expertiseList);
        this.resource = resource;
        // The drop-down uses the main layout until setDropDownViewResource replaces it.
        this.dropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.dropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, convertView, parent, resource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, convertView, parent, dropDownResource);
    }

    private View bindLabel(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView;
        // A recycled view with no usable TextView is dropped, and the given layout is inflated
        // again.
        if (view == null || findText(view) == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView textView = findText(view);
        Expertise expertise = getItem(position);
        if (textView != null) {
            // A null item shows as empty text; a layout without a TextView is returned with no
            // label.
            textView.setText(expertise == null ? "" : expertise.getLabel());
        }
        return view;
    }

    /**
     * The row itself when it is a TextView, else its android.R.id.text1.
     */
    private TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        return view.findViewById(android.R.id.text1);
    }
}
