/*
 * Builds each drawer row in code rather than from a layout. getView creates a horizontal row only
 * when the list offers no recycled view, and keeps the row's two text views in a ViewHolder stored
 * as its tag. On each call it rebinds title, icon and badge visibility from the item at that
 * position, so a reused row never keeps a previous item's state.
 */
package app.mobi.getassist.drawers;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer menu: the item's title with its icon, and a "NEW" badge while the
 * item is new.
 */
public class DrawerAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, and read on every call, so the caller's later changes show on the next
     * refresh.
     */
    private final ArrayList<DrawerItem> drawerItems;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> drawerItems) {
        this.context = context;
        this.drawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Sides get 16 dp and top and bottom 12 dp; at density 2.0 that is 32 and 24 px.
            int padding = dp(16);
            row.setPadding(padding, dp(12), padding, dp(12));

            holder.title = new TextView(context);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.title.setCompoundDrawablePadding(dp(12));
            // Width 0 with weight 1 lets the title fill whatever space the badge leaves.
            row.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            holder.badge = new TextView(context);
            holder.badge.setText("NEW");
            holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.badge.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.badge.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
            holder.badge.setPadding(dp(6), dp(2), dp(6), dp(2));
            row.addView(holder.badge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            row.setTag(holder);
            convertView = row;
        } else {
            // Every row built above carries a ViewHolder tag, so the cast holds for views this
            // adapter created.
            holder = (ViewHolder) convertView.getTag();
        }

        DrawerItem item = drawerItems.get(position);
        holder.title.setText(item.getTitle());
        // The icon goes on the left; 0 for the other sides means no drawable, and an icon of 0
        // clears it.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        // GONE rather than INVISIBLE, so on rows that aren't new the title widens into the badge's
        // space.
        holder.badge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and rounds the result; for example, 12 dp
        // at density 1.5 gives 18.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    private static class ViewHolder {
        TextView title;
        TextView badge;
    }
}
