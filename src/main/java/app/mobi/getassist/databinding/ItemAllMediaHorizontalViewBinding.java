/*
 * Gives typed access to the six id-bearing views of item_all_media_horizontal_view, assigned once
 * by the protected constructor from ItemAllMediaHorizontalViewBindingImpl's bindings array. The
 * root ConstraintLayout is not among them. Instances come from the inflate overloads, which create
 * a new tree from the layout, or from bind, which wraps an existing one. Overloads without a
 * component substitute DataBindingUtil's default and forward to the deprecated ones.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemAllMediaHorizontalViewBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group holds no content of its own; it applies changes such as visibility to
   * the views it references in the layout.
   */
  @NonNull
  public final Group chatDetailContentAllMediaGroup;

  @NonNull
  public final RecyclerView chatDetailMediaRecycler;

  @NonNull
  public final IconTextView groupChatContentAllMediaArrow;

  @NonNull
  public final RelativeLayout groupChatContentAllMediaBackground;

  @NonNull
  public final TextView groupChatContentAllMediaTitle;

  @NonNull
  public final ProgressBar mediaProgressbar;

  /**
   * Arguments are matched by position, so ItemAllMediaHorizontalViewBindingImpl must pass them in
   * this sequence; it passes zero for _localFieldCount.
   */
  protected ItemAllMediaHorizontalViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group chatDetailContentAllMediaGroup,
      RecyclerView chatDetailMediaRecycler, IconTextView groupChatContentAllMediaArrow,
      RelativeLayout groupChatContentAllMediaBackground, TextView groupChatContentAllMediaTitle,
      ProgressBar mediaProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatDetailContentAllMediaGroup = chatDetailContentAllMediaGroup;
    this.chatDetailMediaRecycler = chatDetailMediaRecycler;
    this.groupChatContentAllMediaArrow = groupChatContentAllMediaArrow;
    this.groupChatContentAllMediaBackground = groupChatContentAllMediaBackground;
    this.groupChatContentAllMediaTitle = groupChatContentAllMediaTitle;
    this.mediaProgressbar = mediaProgressbar;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only uses root to build its layout
   * parameters.
   */
  @NonNull
  public static ItemAllMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllMediaHorizontalViewBinding>inflateInternal(inflater, R.layout.item_all_media_horizontal_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllMediaHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAllMediaHorizontalViewBinding>inflateInternal(inflater, R.layout.item_all_media_horizontal_view, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout; the ViewDataBinding result is cast to this
   * type.
   */
  public static ItemAllMediaHorizontalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllMediaHorizontalViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAllMediaHorizontalViewBinding)bind(component, view, R.layout.item_all_media_horizontal_view);
  }
}
