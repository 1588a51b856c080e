/*
 * Holds typed references to the ten id-carrying views of the fragment_document_section layout.
 * They are a RecyclerView with an EmptyView, a SwitchMultiButton, and a sort group (LinearLayout,
 * TextView, IconTextView). There are also two RelativeLayouts named mainContainer and topLayout,
 * plus a ProgressBar and a FrameLayout named progressBarBottom. Static inflate and bind overloads
 * route through ViewDataBinding with this layout id, and the short forms fill in DataBindingUtil's
 * default component. The concrete subclass sets each final field once through the protected
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

import com.joanzapata.iconify.widget.IconTextView;

import lib.kingja.switchbutton.SwitchMultiButton;

public abstract class FragmentDocumentSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView documentDetailsRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Uses the SwitchMultiButton widget from the kingja switchbutton library, so that library must
   * stay on the classpath for this class to load.
   */
  @NonNull
  public final SwitchMultiButton fileLockSwitch;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout despite its name, so only View and FrameLayout methods apply to it.
   */
  @NonNull
  public final FrameLayout progressBarBottom;

  /**
   * The field name matches the view id sorIcon exactly, so renaming means changing both.
   */
  @NonNull
  public final IconTextView sorIcon;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortTextView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Parameters are in field-name order. Two RelativeLayouts (mainContainer, topLayout) share a
   * type, so swapping them compiles but binds the wrong views.
   */
  protected FragmentDocumentSectionBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView documentDetailsRecyclerView,
      @NonNull EmptyView emptyView, @NonNull SwitchMultiButton fileLockSwitch,
      @NonNull RelativeLayout mainContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarBottom, @NonNull IconTextView sorIcon,
      @NonNull LinearLayout sortLayout, @NonNull TextView sortTextView,
      @NonNull RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentDetailsRecyclerView = documentDetailsRecyclerView;
    this.emptyView = emptyView;
    this.fileLockSwitch = fileLockSwitch;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.sorIcon = sorIcon;
    this.sortLayout = sortLayout;
    this.sortTextView = sortTextView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentDocumentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDocumentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false are fixed here, and the layout id ties the result to
    // fragment_document_section.
    return ViewDataBinding.<FragmentDocumentSectionBinding>inflateInternal(inflater, R.layout.fragment_document_section, null, false, component);
  }

  @NonNull
  public static FragmentDocumentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDocumentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentSectionBinding>inflateInternal(inflater, R.layout.fragment_document_section, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentSectionBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated fragment_document_section layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDocumentSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being this type.
    return (FragmentDocumentSectionBinding)bind(component, view, R.layout.fragment_document_section);
  }
}
