package app.mobi.getassist.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass runs. The
 * "Inconsistency detected" IndexOutOfBoundsException of such a pass is logged instead of
 * crashing; the next pass lays the list out from the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "RecyclerView layout during a data change");
        }
    }

    /**
     * Predictive animations read positions from before the change, which is what breaks; they are
     * turned off.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
