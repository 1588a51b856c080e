/*
 * Gives typed access to four views of the item_chat_intro_slide layout: an image, a title, a body
 * text and a check box. A subclass constructor sets the final fields once. The static inflate and
 * bind methods create the binding, and the overloads without a component hand DataBindingUtil's
 * default component to the deprecated ones.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_chat_intro_slide that the code uses, each under its id.
 */
public abstract class ItemChatIntroSlideBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chatIntroCheckBox;

  @NonNull
  public final ImageView chatIntroItemImg;

  @NonNull
  public final TextView chatIntroItemTitle;

  @NonNull
  public final TextView chatIntroItemTxt;

  /**
   * Parameters follow the alphabetical field order with the check box first, so the subclass
   * passes slot 4 ahead of slots 1 to 3.
   */
  protected ItemChatIntroSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chatIntroCheckBox, ImageView chatIntroItemImg, TextView chatIntroItemTitle,
      TextView chatIntroItemTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatIntroCheckBox = chatIntroCheckBox;
    this.chatIntroItemImg = chatIntroItemImg;
    this.chatIntroItemTitle = chatIntroItemTitle;
    this.chatIntroItemTxt = chatIntroItemTxt;
  }

  @NonNull
  public static ItemChatIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters, and with attachToRoot true the view is
    // also added to root.
    return ViewDataBinding.<ItemChatIntroSlideBinding>inflateInternal(inflater, R.layout.item_chat_intro_slide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatIntroSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so the view gets no parent layout parameters.
    return ViewDataBinding.<ItemChatIntroSlideBinding>inflateInternal(inflater, R.layout.item_chat_intro_slide, null, false, component);
  }

  public static ItemChatIntroSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatIntroSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of item_chat_intro_slide.
    return (ItemChatIntroSlideBinding)bind(component, view, R.layout.item_chat_intro_slide);
  }
}
