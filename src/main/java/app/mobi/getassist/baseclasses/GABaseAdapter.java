package app.mobi.getassist.baseclasses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.mobi.getassist.ws.data.WallContentData;

import com.squareup.picasso.Picasso;

/**
 * Base Adapter class extending BaseAdapter, with a loadImageAsync method to load images via Picasso.
 * Also includes the wall post listener interface.
*/
public class GABaseAdapter extends BaseAdapter {

    /**
     * The default overrides describe an empty adapter. A subclass that reports a nonzero count
     * must also override getView, which returns null here.
     */
    protected GABaseAdapter() {
        super();
    }

    /**
     * The placeholder shows until the image loads. Picasso drops any earlier request for the same
     * view, so recycled rows do not show stale images.
     */
    protected void loadImageAsync(ImageView imageView, String url, int placeHolderResId) {
        Picasso.get().load(url).placeholder(placeHolderResId).into(imageView);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Listeners for Wall Post Click event
     */
    public interface GrapevineWallPostListEvents {
        /**
         * Callback method when wall post Option Menu button pressed
         * @param postId Post Id.
         * @param data WallContentData
         */
        void onOptionMenuButtonPressedEvent(String postId, WallContentData data);

        /**
         * Callback method when wall post like/Unlike button pressed
         * @param actionEvent Action Event.
         * @param postId Post Id.
         * @param postType Post Type.
         * @param customerId Customer Id.
         * @param onOff On/Off.
         * @param data WallContentData.
         */
        void onLikeUnlikeButtonPressedEvent(String actionEvent, String postId, String postType, String customerId,
                                            boolean onOff, WallContentData data);


        /**
         * Callback method when wall post share button pressed
         * @param data WallContentData.
         * @param position Position.
         */
        void onShareSocialClick(WallContentData data, int position);
    }

    /**
     * Null until setAlListener is called, so subclasses must check it before firing events.
     */
    protected  GrapevineWallPostListEvents alListener;

    /**
     * Setter for GrapevineWallPostListEvents
     *
     * @param alListener The listener for GrapevineWallPostListEvents
     */
    public  void setAlListener(GrapevineWallPostListEvents alListener) {
        this.alListener = alListener;
    }
}
