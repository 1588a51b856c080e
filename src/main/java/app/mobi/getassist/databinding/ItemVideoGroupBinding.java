/*
 * Holds typed references to the nine views of the item_video_group layout and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.item_video_group, and the data binding library uses that layout id to return the
 * matching concrete subclass. The fields are final and set once in the constructor, so callers
 * read the views directly instead of calling findViewById.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemVideoGroupBinding extends ViewDataBinding {
  @NonNull
  public final IconTextView callingIconTextView;

  @NonNull
  public final TextView callingStatusText;

  @NonNull
  public final IconTextView networkIconTextView;

  @NonNull
  public final IconTextView noAudioIconTextView;

  @NonNull
  public final IconTextView noVideoIconTextView;

  @NonNull
  public final RelativeLayout surfaceLayout;

  @NonNull
  public final RelativeLayout transparentLayer;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Receives views that the subclass has already located. The view arguments follow the field
   * order, not the layout order, so the subclass must cast each array slot into the matching
   * parameter position.
   */
  protected ItemVideoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView callingIconTextView, TextView callingStatusText,
      IconTextView networkIconTextView, IconTextView noAudioIconTextView,
      IconTextView noVideoIconTextView, RelativeLayout surfaceLayout,
      RelativeLayout transparentLayer, ImageView userImageView, TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callingIconTextView = callingIconTextView;
    this.callingStatusText = callingStatusText;
    this.networkIconTextView = networkIconTextView;
    this.noAudioIconTextView = noAudioIconTextView;
    this.noVideoIconTextView = noVideoIconTextView;
    this.surfaceLayout = surfaceLayout;
    this.transparentLayer = transparentLayer;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
  }

  /**
   * Uses the app's default binding component. attachToRoot follows LayoutInflater rules: with
   * false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which concrete binding is built. Passing a different layout here would
    // produce a binding whose views do not match these fields.
    return ViewDataBinding.<ItemVideoGroupBinding>inflateInternal(inflater, R.layout.item_video_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied until the view is added
    // to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoGroupBinding>inflateInternal(inflater, R.layout.item_video_group, null, false, component);
  }

  /**
   * Expects the root view of an inflated item_video_group layout, for example an adapter item
   * view, and uses the default component.
   */
  public static ItemVideoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.item_video_group.
    return (ItemVideoGroupBinding)bind(component, view, R.layout.item_video_group);
  }
}
