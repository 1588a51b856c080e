/*
 * Gives typed access to six id views of activity_setting: a toolbar, a container, a progress bar
 * and three SwitchCompat toggles. The subclass passes the views to the constructor, which stores
 * each one in a final field. The inflate and bind overloads reach inflateInternal or bind with
 * R.layout.activity_setting. They use DataBindingUtil's default component when none is given.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_setting that the code uses, each under its id.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat chatNotificationSwitch;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat searchPrivacySwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat videoAudioCallSwitch;

  /**
   * Parameters run in name order, so the subclass must pass slot 3 for chatNotificationSwitch,
   * slot 5 for searchPrivacySwitch and slot 4 for videoAudioCallSwitch.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat chatNotificationSwitch, LinearLayout mainContainer, ProgressBar progressBar,
      SwitchCompat searchPrivacySwitch, Toolbar toolbar, SwitchCompat videoAudioCallSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNotificationSwitch = chatNotificationSwitch;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.searchPrivacySwitch = searchPrivacySwitch;
    this.toolbar = toolbar;
    this.videoAudioCallSwitch = videoAudioCallSwitch;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the new tree detached.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding from bind to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
