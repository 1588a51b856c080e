/*
 * Supplies the walk-through pages, one for each drawable in a fixed list, each built by inflating
 * pager_item and setting its image. The view created for a page is also the key object ViewPager
 * keeps for it. That is why removal casts the key back to a view and why page matching is a plain
 * identity test.
 */
package app.mobi.getassist.walkthrough;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.mobi.getassist.R;

class WalkthroughAdapter extends PagerAdapter {

    /**
     * Page order follows this array; its eleven entries fix getCount at 11 and valid positions at
     * 0 to 10.
     */
    private static final int[] mResources = {
            R.drawable.walkthrough_one,
            R.drawable.walkthrough_two,
            R.drawable.walkthrough_three,
            R.drawable.walkthrough_four,
            R.drawable.walkthrough_five,
            R.drawable.walkthrough_six,
            R.drawable.walkthrough_seven,
            R.drawable.walkthrough_eight,
            R.drawable.walkthrough_nine,
            R.drawable.walkthrough_ten,
            R.drawable.walkthrough_eleven
    };

    private final LayoutInflater mLayoutInflater;

    WalkthroughAdapter(Context paramContext) {
        this.mLayoutInflater = ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return mResources.length;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view is added to the container exactly once, by
        // the explicit addView below.
        View localView = this.mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ((ImageView) localView.findViewById(R.id.imageView)).setImageResource(mResources[position]);
        container.addView(localView);
        return localView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on pager_item's root being a LinearLayout; any other root type would
        // throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
