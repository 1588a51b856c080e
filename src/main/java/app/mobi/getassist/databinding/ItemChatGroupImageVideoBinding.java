/*
 * Gives typed access to nine views of the item_chat_group_image_video layout: a root and a media
 * container, an image preview, a video bar with a play-time text, and a file row with name, date
 * and size texts. A subclass constructor fills the final fields once. The static inflate and bind
 * methods build the binding, and the overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones that take it.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_chat_group_image_video that the code uses, each under its id.
 */
public abstract class ItemChatGroupImageVideoBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order of their names, and the constructor takes its
   * view arguments in that same order.
   */
  @NonNull
  public final TextView itemChatGroupMediaFileDate;

  @NonNull
  public final TextView itemChatGroupMediaFileName;

  @NonNull
  public final TextView itemChatGroupMediaFileSize;

  @NonNull
  public final LinearLayout itemChatGroupMediaFileView;

  @NonNull
  public final ImageView itemChatGroupMediaImgPreview;

  @NonNull
  public final TextView itemChatGroupMediaPlayTimeTxt;

  @NonNull
  public final RelativeLayout itemChatGroupMediaRoot;

  @NonNull
  public final LinearLayout itemChatGroupMediaVideoBottom;

  @NonNull
  public final RelativeLayout itemChatGroupMediaView;

  /**
   * With four TextViews, two LinearLayouts and two RelativeLayouts among the parameters, a swapped
   * pair of same-typed arguments still compiles but binds the wrong view, so callers must keep
   * this exact order.
   */
  protected ItemChatGroupImageVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemChatGroupMediaFileDate,
      TextView itemChatGroupMediaFileName, TextView itemChatGroupMediaFileSize,
      LinearLayout itemChatGroupMediaFileView, ImageView itemChatGroupMediaImgPreview,
      TextView itemChatGroupMediaPlayTimeTxt, RelativeLayout itemChatGroupMediaRoot,
      LinearLayout itemChatGroupMediaVideoBottom, RelativeLayout itemChatGroupMediaView) {
    // The subclass passes 0 here, as this layout has no observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChatGroupMediaFileDate = itemChatGroupMediaFileDate;
    this.itemChatGroupMediaFileName = itemChatGroupMediaFileName;
    this.itemChatGroupMediaFileSize = itemChatGroupMediaFileSize;
    this.itemChatGroupMediaFileView = itemChatGroupMediaFileView;
    this.itemChatGroupMediaImgPreview = itemChatGroupMediaImgPreview;
    this.itemChatGroupMediaPlayTimeTxt = itemChatGroupMediaPlayTimeTxt;
    this.itemChatGroupMediaRoot = itemChatGroupMediaRoot;
    this.itemChatGroupMediaVideoBottom = itemChatGroupMediaVideoBottom;
    this.itemChatGroupMediaView = itemChatGroupMediaView;
  }

  @NonNull
  public static ItemChatGroupImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGroupImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the inflater build layout parameters for the item; attachToRoot true
    // also adds the view to that parent, as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemChatGroupImageVideoBinding>inflateInternal(inflater, R.layout.item_chat_group_image_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatGroupImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGroupImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemChatGroupImageVideoBinding>inflateInternal(inflater, R.layout.item_chat_group_image_video, null, false, component);
  }

  public static ItemChatGroupImageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatGroupImageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of
    // item_chat_group_image_video, the layout id passed along.
    return (ItemChatGroupImageVideoBinding)bind(component, view, R.layout.item_chat_group_image_video);
  }
}
