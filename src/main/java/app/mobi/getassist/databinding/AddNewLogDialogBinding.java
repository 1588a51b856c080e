/*
 * Holds typed references to the views of the add_new_log_dialog layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the overloads
 * that take one. Those call ViewDataBinding.inflateInternal or the base bind with
 * R.layout.add_new_log_dialog. The fields are filled once by the protected constructor, which
 * AddNewLogDialogBindingImpl calls, and are final from then on.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.EditTextPlus;
import app.mobi.getassist.customuicontrols.TextViewPlus;

public abstract class AddNewLogDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditTextPlus edtAddress;

    @NonNull
    public final EditTextPlus edtEmailId;

    /**
     * Typed as TextViewPlus, not EditTextPlus, despite the edt prefix, so code that needs the
     * editable type cannot use this field or edtStartDate.
     */
    @NonNull
    public final TextViewPlus edtEndDate;

    @NonNull
    public final EditTextPlus edtLogDescription;

    @NonNull
    public final EditTextPlus edtLogTitle;

    @NonNull
    public final EditTextPlus edtPhoneNo;

    @NonNull
    public final TextViewPlus edtStartDate;

    @NonNull
    public final RelativeLayout headerDialogLayout;

    @NonNull
    public final CustomTextView headerLeftBtn;

    @NonNull
    public final TextViewPlus headerRightBtn;

    @NonNull
    public final TextViewPlus headerTxt;

    @NonNull
    public final ScrollView mainContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Several arguments share the type EditTextPlus or TextViewPlus, so swapping two of them would
     * still compile but wire a field to the wrong view; callers must keep this exact order.
     */
    protected AddNewLogDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditTextPlus edtAddress, EditTextPlus edtEmailId, TextViewPlus edtEndDate,
        EditTextPlus edtLogDescription, EditTextPlus edtLogTitle, EditTextPlus edtPhoneNo,
        TextViewPlus edtStartDate, RelativeLayout headerDialogLayout, CustomTextView headerLeftBtn,
        TextViewPlus headerRightBtn, TextViewPlus headerTxt, ScrollView mainContainer,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtAddress = edtAddress;
        this.edtEmailId = edtEmailId;
        this.edtEndDate = edtEndDate;
        this.edtLogDescription = edtLogDescription;
        this.edtLogTitle = edtLogTitle;
        this.edtPhoneNo = edtPhoneNo;
        this.edtStartDate = edtStartDate;
        this.headerDialogLayout = headerDialogLayout;
        this.headerLeftBtn = headerLeftBtn;
        this.headerRightBtn = headerRightBtn;
        this.headerTxt = headerTxt;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
    }

    @NonNull
    public static AddNewLogDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with it false, root only
        // supplies layout parameters, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddNewLogDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated, and the result is typed as this binding
        // without a cast at the call site.
        return ViewDataBinding.<AddNewLogDialogBinding>inflateInternal(inflater, R.layout.add_new_log_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static AddNewLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddNewLogDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false create the views detached, with no layout
        // parameters from a parent.
        return ViewDataBinding.<AddNewLogDialogBinding>inflateInternal(inflater, R.layout.add_new_log_dialog, null, false, component);
    }

    public static AddNewLogDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddNewLogDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from add_new_log_dialog, the id passed here.
        return (AddNewLogDialogBinding)bind(component, view, R.layout.add_new_log_dialog);
    }
}
