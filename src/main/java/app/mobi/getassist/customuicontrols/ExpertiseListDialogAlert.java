/*
 * Presents a searchable list of expertise entries and reports the one the user picks. On creation
 * it loads all expertise for the current user with an Rx call on the io scheduler and hands the
 * result to the adapter on the main thread, with a progress bar shown meanwhile. Typing filters
 * the adapter once the trimmed query exceeds three characters, and the clear button resets the
 * text and filter. A selection is forwarded to the caller's listener and closes the dialog; the
 * pending load is dropped when the dialog leaves the window.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.ExpertiseListAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.Expertise;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ExpertiseListDialogAlert extends SlideDialogBase implements ExpertiseListAdapter.ExpertiseListener {

    private EditText expertiseSearchEditText;
    private final ExpertiseListAdapter.ExpertiseListener callbackListener;
    /**
     * Holds the load subscription so onDetachedFromWindow can dispose it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private final Caller caller;
    private ProgressBar progressBar;
    private ExpertiseListAdapter expertiseListAdapter;
    private TextView textClearBtn;

    public ExpertiseListDialogAlert(Context context, ExpertiseListAdapter.ExpertiseListener callbackListener) {
        super(context);
        this.callbackListener = callbackListener;
        this.caller = new Caller(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_expertise_list);
        init();
        setListener();
        setList();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the pending load so its callbacks no longer touch the views, while
        // keeping the container usable for later additions.
        mDisposable.clear();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stretch the dialog across the full screen width
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showMeDialog() {
        // The animation style is set on the window before show() so it applies to this showing.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
        show();
    }

    private void init() {
        textClearBtn = findViewById(R.id.textClearBtn);
        expertiseSearchEditText = findViewById(R.id.edtZipCode);
        RecyclerView listViewSuggestionList = findViewById(R.id.listViewSuggestionList);
        progressBar = findViewById(R.id.progressBar);

        // The dialog passes itself as the adapter's listener so clicks go through
        // onExpertiseSelected.
        expertiseListAdapter = new ExpertiseListAdapter(this);
        listViewSuggestionList.setHasFixedSize(true);
        listViewSuggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        listViewSuggestionList.setAdapter(expertiseListAdapter);
    }

    private void setListener() {
        expertiseSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchTag = expertiseSearchEditText.getText().toString().trim();
                // "web" (three characters) does not filter, "java" (four) does; shortening the
                // text back to three or fewer characters leaves the last filter in place until the
                // clear button is used.
                if (searchTag.length() > 3) {
                    expertiseListAdapter.getFilter().filter(searchTag);
                }
            }
        });

        textClearBtn.setOnClickListener(view -> {
            expertiseSearchEditText.setText("");
            // Filtering with an empty query here bypasses the length check above.
            expertiseListAdapter.getFilter().filter("");
        });
    }

    private void setList() {
        progressBar.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the views can be changed.
        mDisposable.add(caller.getAllExpertise(CommonConstants.getUserid(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allExpertiseApiResponse -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    expertiseListAdapter.setList(allExpertiseApiResponse.getContent());
                }, throwable -> progressBar.setVisibility(View.INVISIBLE)));
    }

    @Override
    public void onExpertiseSelected(Expertise item) {
        // The caller is notified before the dialog closes.
        callbackListener.onExpertiseSelected(item);
        dismiss();
    }
}
