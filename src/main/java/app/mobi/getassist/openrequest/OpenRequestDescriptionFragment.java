/*
 * Runs the first step of an open request. The user confirms a searched category through an
 * autocomplete field and types a description, and Next asks StepperPresenter to resolve the
 * category. The presenter is created and attached in onCreateView, wired to the autocomplete field
 * and clear button in onViewCreated, and detached in onDestroy; it reports back through the
 * SearchRequestView callbacks implemented here. selectedString holds the chosen category text: it
 * starts from the fragment argument, is replaced on a dropdown selection and becomes null on
 * clear. Once the category is found, the name, description and category id go into
 * OpenRequestSingleton and TimeFrameFragment replaces this fragment.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseFragment;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.AppVersionInfoData;
import app.mobi.getassist.ws.data.CategoryResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

public class OpenRequestDescriptionFragment extends BaseFragment implements SearchRequestView {


    @BindView(R.id.autocomplete_text)
    AutoCompleteTextView mAutoCompleteTextView;

    @BindView(R.id.clearTextButton)
    ImageView clearImageView;

    @BindView(R.id.action_Next)
    Button action_Next;

    @BindView(R.id.descriptionEditText)
    EditText descriptionEditText;

    /**
     * Null means no category is chosen, and onClickNext then refuses to continue.
     */
    public String selectedString;

    @BindView(R.id.apiProgressBar)
    ProgressBar apiProgressBar;

    /**
     * Exists only from onCreateView on; onViewCreated and onDestroy both rely on it having been
     * created there.
     */
    StepperPresenter stepperPresnter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;

    /**
     * Set to the host activity in onAttach when the host implements the interface, and cleared in
     * onDetach; the callers that null-check it do nothing while detached.
     */
    private OpenRequestFragmentListner openRequestFragmentListner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments selectedString stays null, and Next asks the user to pick a
            // request.
            selectedString = getArguments().getString("searchedQuery");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onCreateView, so the presenter stops calling back into a
        // destroyed fragment.
        stepperPresnter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.orone_fragment, container, false);
        ButterKnife.bind(this, root);
        // A new presenter is built each time the view is created, so a view rebuilt from the back
        // stack gets a freshly attached one.
        stepperPresnter = new StepperPresenter(getContext());
        stepperPresnter.attachView(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepperPresnter.addOnAutoCompleteTextViewItemClickedSubscriber(mAutoCompleteTextView);
        stepperPresnter.addOnAutoCompleteTextViewTextChangedObserver(getContext(), mAutoCompleteTextView, clearImageView);
        stepperPresnter.bindClearText(clearImageView);
        // The clear button starts hidden and appears only for a non-empty prefill. For example,
        // "Plumber" shows it, while "" keeps it hidden.
        clearImageView.setVisibility(View.INVISIBLE);
        mAutoCompleteTextView.setText(selectedString);
        if (!selectedString.isEmpty()) {
            clearImageView.setVisibility(View.VISIBLE);
        }
        if (openRequestFragmentListner != null) {
            // Hides the activity title while this step shows its own category field.
            openRequestFragmentListner.hideTitle();

        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.action_Next)
    public void onClickNext() {
        Util.hideKeyboard(getContext(), descriptionEditText);
        // Checks run in a fixed order: a missing category first, then a blank description
        // (whitespace alone counts as blank after trim), and only then the presenter lookup with
        // the category text.
        if (selectedString == null) {
            getAlertDialogManager().showAlertDialog(R.string.please_select_request);
        } else if (descriptionEditText.getText().toString().trim().isEmpty()) {
            getAlertDialogManager().showAlertDialog(R.string.plz_enter_request_desc);
        } else {
            stepperPresnter.getCategoriList(selectedString);
        }
    }

    @Override
    public void showError(String error) {
        Snackbar.make(parentPanel, error, Snackbar.LENGTH_LONG).show();

    }

    public static Fragment newInstance(String searchedQuery) {
        OpenRequestDescriptionFragment openRequestDescriptionFragment = new OpenRequestDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("searchedQuery", searchedQuery);
        openRequestDescriptionFragment.setArguments(args);
        return openRequestDescriptionFragment;
    }

    @Override
    public void onSelectRequestSearch(StepperPresenter.NameAndPlaceId nameAndPlaceId) {
        mAutoCompleteTextView.setError(null);
        // The dropdown item's name becomes the category that Next sends, and it is mirrored into
        // the activity title.
        selectedString = nameAndPlaceId.name;
        descriptionEditText.requestFocus();
        if (openRequestFragmentListner != null) {
            openRequestFragmentListner.setTitleText(selectedString);
        }
    }

    @Override
    public void onclearText() {
        mAutoCompleteTextView.setError(null);
        mAutoCompleteTextView.clearFocus();
        mAutoCompleteTextView.clearListSelection();
        // Resetting the category to null makes Next show the select-request prompt until a new
        // item is picked.
        selectedString = null;
        progressBar.setVisibility(View.INVISIBLE);
        mAutoCompleteTextView.setText("");
    }

    @Override
    public void onNosearchResult() {
        mAutoCompleteTextView.setError(getString(R.string.please_try_with_another_phrase));

    }

    @Override
    public void dismissDropDown() {
        mAutoCompleteTextView.dismissDropDown();
    }

    @Override
    public void showDropDown() {
        // Skips showing the dropdown once the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        mAutoCompleteTextView.showDropDown();
    }

    @Override
    public void onFoundCategory(CategoryResponse categoryResponse) {
        // The stored name is the field's current text, not selectedString, so edits made after
        // selection are kept.
        OpenRequestSingleton.getInstance().addRequestName(mAutoCompleteTextView.getText().toString());
        OpenRequestSingleton.getInstance().addRequestDescription(descriptionEditText.getText().toString());
        OpenRequestSingleton.getInstance().getOpenRequest().setCategoryId(categoryResponse.getCategoryId());
        // Moves the flow to the time-frame step only after the request fields above are stored.
        replaceFragment(getActivity(), TimeFrameFragment.newInstance());
    }

    @Override
    public void hideClearButton() {
        clearImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showApiError(String message) {
        getAlertDialogManager().showAlertDialog(message);
    }

    @Override
    public void showApiProgress() {
        apiProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideApiProgress() {
        apiProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OpenRequestFragmentListner) {

            openRequestFragmentListner = (OpenRequestFragmentListner) context;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openRequestFragmentListner = null;
    }

    @OnClick(R.id.cancelRequest)
    public void onClickCancleRequest() {
        openRequestFragmentListner.cancelRequest();
    }

    /**
     * Version-check results are ignored on this screen.
     */
    @Override
    public void onCheckedVersion(AppVersionInfoData appVersionInfoData) {

    }
}
