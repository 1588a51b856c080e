/*
 * A RecyclerView adapter that shows expertise labels from the row_request_list layout and narrows
 * them with a text filter. mDataset holds every item, and mDatasetFiltered holds the rows on
 * screen. setList fills both, the filter rebuilds mDatasetFiltered from mDataset, and a tap on a
 * row reports that item to the ExpertiseListener passed in at construction.
 */
package app.mobi.getassist.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.ws.data.Expertise;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to implement View Holder pattern
 * for displaying a filterable list of expertise
 */
public class ExpertiseListAdapter extends RecyclerView.Adapter<ExpertiseListAdapter.ViewHolder> implements Filterable {

    /**
     * The full list the filter searches.
     */
    private List<Expertise> mDataset;
    /**
     * The rows the adapter draws. The filter replaces it and clearList empties it.
     */
    private List<Expertise> mDatasetFiltered;
    /**
     * Receives the item for each tapped row.
     */
    private final ExpertiseListener callbackListener;


    public ExpertiseListAdapter(ExpertiseListener callbackListener) {
        this.callbackListener = callbackListener;
        mDataset = new ArrayList<>();
        mDatasetFiltered = new ArrayList<>();
    }

    /**
     * Clears only the shown list. mDataset is left as it is.
     */
    public void clearList() {
        mDatasetFiltered.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_request_list, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads from the shown list, so after filtering the positions refer to filtered items.
        Expertise expertise = mDatasetFiltered.get(holder.getAdapterPosition());
        holder.requestText.setText(expertise.getLabel());
        // The close icon from the shared row layout is always hidden in this list.
        holder.closeIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDatasetFiltered.size();
    }

    /**
     * mDataset is replaced, but the shown list is appended to. For example, calling setList twice
     * with 3 items and no clearList in between leaves mDataset with 3 items and 6 rows shown.
     */
    public void setList(List<Expertise> mDataset) {
        this.mDataset.clear();
        this.mDataset.addAll(mDataset);
        this.mDatasetFiltered.addAll(mDataset);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Both of its methods read and write the adapter's
        // fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty string shows a copy of the full list. Otherwise it
                // is a case-insensitive substring match on the label. A null sequence throws.
                String charString = charSequence.toString();
                List<Expertise> resultList;
                if (charString.isEmpty()) {
                    // A copy, so later changes to the shown list leave mDataset untouched.
                    resultList = new ArrayList<>(mDataset);
                } else {
                    List<Expertise> filteredList = new ArrayList<>();
                    for (Expertise expertise : mDataset) {
                        if (expertise.getLabel().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(expertise);
                        }
                    }

                    resultList = filteredList;
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The cast holds because both branches build an ArrayList.
                mDatasetFiltered = (ArrayList<Expertise>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the screen that owns this adapter to receive the tapped expertise.
     */
    public interface ExpertiseListener {
        void onExpertiseSelected(Expertise expertise);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView requestText;
        CustomTextView closeIcon;
        LinearLayout mainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            requestText = itemView.findViewById(R.id.requestText);
            closeIcon = itemView.findViewById(R.id.closeButtonIcon);
            mainContainer = itemView.findViewById(R.id.mainContainer);
            // The click reads the holder's current adapter position in the shown list, so it
            // reports the filtered item that was tapped.
            mainContainer.setOnClickListener(view -> callbackListener.onExpertiseSelected(mDatasetFiltered.get(getAdapterPosition())));
        }
    }
}
