/*
 * Holds direct references to the views of the create_new_post_dialog layout and offers static
 * factories that produce them. Callers get an instance in one of two ways: they inflate the layout
 * with an inflate overload, or they wrap an already inflated root with bind. Both routes hand the
 * layout id to ViewDataBinding, which builds the concrete subclass whose constructor fills the
 * fields. The overloads without a component argument pass DataBindingUtil's default component on
 * to a deprecated overload, so each route reaches the library from one method. The view fields are
 * final and are never reassigned after construction.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.customuicontrols.EditTextPlus;
import app.mobi.getassist.customuicontrols.TextViewPlus;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class CreateNewPostDialogBinding extends ViewDataBinding {
  /**
   * The order of the fields has no effect. A field is tied to its view only by its position in the
   * constructor's parameter list.
   */
  @NonNull
  public final ImageView attachImgFile;

  @NonNull
  public final TextView attachPdfFileText;

  @NonNull
  public final WebView attachWebFile;

  @NonNull
  public final IconTextView closeButtonImg;

  @NonNull
  public final IconTextView closeButtonPdf;

  @NonNull
  public final CustomTextView closeButtonVideo;

  @NonNull
  public final EditTextPlus edtPostDescription;

  @NonNull
  public final EditTextPlus edtPostTitle;

  @NonNull
  public final EditTextPlus edtVideoUrl;

  @NonNull
  public final DialogHeaderRelativeLayout headerDialogLayout;

  @NonNull
  public final CustomTextView imgFileIcon;

  @NonNull
  public final LinearLayout linearImageLayout;

  @NonNull
  public final LinearLayout linearPdfLayout;

  @NonNull
  public final LinearLayout linearVideoLayout;

  @NonNull
  public final CustomTextView pdfFileIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final Button protectButton;

  @NonNull
  public final RelativeLayout protectedLayout;

  @NonNull
  public final RadioButton rdBtnMyCommunities;

  @NonNull
  public final RadioButton rdBtnMyFriends;

  @NonNull
  public final RadioGroup rdGroupCommunities;

  @NonNull
  public final Button removePasscodeButton;

  @NonNull
  public final Button showPasscodeButton;

  @NonNull
  public final TextViewPlus textDone;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final LinearLayout urlBoxLayout;

  @NonNull
  public final CustomTextView videoFileIcon;

  /**
   * Stores each view argument in the field of the same name, so the parameter order must match the
   * order in which a subclass passes its views. The three EditTextPlus parameters share a type, so
   * swapping them would still compile but would wire the title, description and URL fields to the
   * wrong views.
   */
  protected CreateNewPostDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachImgFile, TextView attachPdfFileText, WebView attachWebFile,
      IconTextView closeButtonImg, IconTextView closeButtonPdf, CustomTextView closeButtonVideo,
      EditTextPlus edtPostDescription, EditTextPlus edtPostTitle, EditTextPlus edtVideoUrl,
      DialogHeaderRelativeLayout headerDialogLayout, CustomTextView imgFileIcon,
      LinearLayout linearImageLayout, LinearLayout linearPdfLayout, LinearLayout linearVideoLayout,
      CustomTextView pdfFileIcon, ImageView playIcon, Button protectButton,
      RelativeLayout protectedLayout, RadioButton rdBtnMyCommunities, RadioButton rdBtnMyFriends,
      RadioGroup rdGroupCommunities, Button removePasscodeButton, Button showPasscodeButton,
      TextViewPlus textDone, TextView textViewError, LinearLayout urlBoxLayout,
      CustomTextView videoFileIcon) {
    // The base class is set up first. It receives the binding component, the root view and the
    // number of observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachImgFile = attachImgFile;
    this.attachPdfFileText = attachPdfFileText;
    this.attachWebFile = attachWebFile;
    this.closeButtonImg = closeButtonImg;
    this.closeButtonPdf = closeButtonPdf;
    this.closeButtonVideo = closeButtonVideo;
    this.edtPostDescription = edtPostDescription;
    this.edtPostTitle = edtPostTitle;
    this.edtVideoUrl = edtVideoUrl;
    this.headerDialogLayout = headerDialogLayout;
    this.imgFileIcon = imgFileIcon;
    this.linearImageLayout = linearImageLayout;
    this.linearPdfLayout = linearPdfLayout;
    this.linearVideoLayout = linearVideoLayout;
    this.pdfFileIcon = pdfFileIcon;
    this.playIcon = playIcon;
    this.protectButton = protectButton;
    this.protectedLayout = protectedLayout;
    this.rdBtnMyCommunities = rdBtnMyCommunities;
    this.rdBtnMyFriends = rdBtnMyFriends;
    this.rdGroupCommunities = rdGroupCommunities;
    this.removePasscodeButton = removePasscodeButton;
    this.showPasscodeButton = showPasscodeButton;
    this.textDone = textDone;
    this.textViewError = textViewError;
    this.urlBoxLayout = urlBoxLayout;
    this.videoFileIcon = videoFileIcon;
  }

  /**
   * Inflates into a parent. When attachToRoot is false, the parent only supplies layout parameters
   * and the caller must add the returned root itself.
   */
  @NonNull
  public static CreateNewPostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Three-argument inflation ends here. inflateInternal inflates create_new_post_dialog, and the
   * type argument casts the returned binding to this class.
   */
  @NonNull
  @Deprecated
  public static CreateNewPostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateNewPostDialogBinding>inflateInternal(inflater, R.layout.create_new_post_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root. The layout attributes
   * of the XML root are not resolved against any container.
   */
  @NonNull
  public static CreateNewPostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateNewPostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateNewPostDialogBinding>inflateInternal(inflater, R.layout.create_new_post_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated create_new_post_dialog instead of
   * inflating a new one.
   */
  @NonNull
  public static CreateNewPostDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateNewPostDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding registered for this layout id, and the cast assumes that
    // binding belongs to this class.
    return (CreateNewPostDialogBinding)bind(component, view, R.layout.create_new_post_dialog);
  }
}
