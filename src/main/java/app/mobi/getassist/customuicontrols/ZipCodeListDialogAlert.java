/*
 * A dialog for searching zip codes and picking one. It opens with the given text already searched,
 * sends a new request through Caller for each edit of three or more characters, and hands the
 * tapped ZipCodeData to the callback before dismissing. Only one request is held at a time in
 * zipCodeDisposable; a new search, the clear button and onStop each dispose it. Results reach
 * ZipCodeSuggestionListAdapter on the main thread.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.ZipCodeSuggestionListAdapter;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.ZipCodeData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ZipCodeListDialogAlert extends SlideDialogBase {

    private final String zipText;
    private final ZipCodeListActionListner callbackListener;
    private final Caller caller;

    private TextView textClearBtn;
    private EditText edtZipCode;
    private ListView listViewZipSuggestionList;
    private ProgressBar progressBar;

    private ZipCodeSuggestionListAdapter zipCodeSuggestionListAdapter;
    private Disposable zipCodeDisposable;

    public ZipCodeListDialogAlert(Context context, String zipText,ZipCodeListActionListner callbackListener) {
        super(context);
        this.zipText = zipText;
        this.callbackListener = callbackListener;
        caller = new Caller(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zip_code_list_dialog_alert);
        init();
        setListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here stops a late response from updating views after the dialog has stopped.
        if (zipCodeDisposable != null) {
            zipCodeDisposable.dispose();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog window fills the screen width and wraps its content height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showMeDialog() {
        // The animation is set before show so it applies when the dialog appears.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
        show();
    }

    private void init() {
        textClearBtn = findViewById(R.id.textClearBtn);
        edtZipCode = findViewById(R.id.edtZipCode);
        listViewZipSuggestionList = findViewById(R.id.listViewZipSuggestionList);
        progressBar = findViewById(R.id.progressBar);

        // The text is set before setListener adds the watcher, so it starts no second request; the
        // initial search is made directly, even for fewer than three characters.
        edtZipCode.setText(zipText);
        // The adapter is assigned just below, but the result is posted to the main thread and
        // handled only after init returns.
        setZipCodeList(zipText);

        zipCodeSuggestionListAdapter = new ZipCodeSuggestionListAdapter(getContext());
        listViewZipSuggestionList.setAdapter(zipCodeSuggestionListAdapter);
    }

    private void setListener() {

        edtZipCode.addTextChangedListener(new TextWatcher() {
            private int len;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change from three characters on sends its own request, with no delay; a
                // new request cancels the earlier one.
                if (edtZipCode.getText().toString().length() >= 3) {
                    setZipCodeList(s.toString());
                }
            }
        });

        // A tap hides the keyboard, passes the row's ZipCodeData to the callback and closes the
        // dialog.
        listViewZipSuggestionList.setOnItemClickListener((parent, view, position, id) -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtZipCode.getWindowToken(), 0);
            ZipCodeData zipCodeData = ((ZipCodeData) parent.getAdapter().getItem(position));
            callbackListener.onZipCodeSelect(zipCodeData);
            dismiss();
        });
        // Clearing makes the text empty, so the watcher sends no request; any pending request is
        // disposed, the spinner hidden and the list emptied.
        textClearBtn.setOnClickListener(v -> {
            edtZipCode.setText(null);
            if (zipCodeDisposable != null) {
                zipCodeDisposable.dispose();
            }
            progressBar.setVisibility(View.INVISIBLE);
            zipCodeSuggestionListAdapter.clearList();
        });
    }

    private void setZipCodeList(String zipCode) {
        // The spinner is shown first, and the previous request is disposed so its stale result
        // cannot overwrite newer rows.
        progressBar.setVisibility(View.VISIBLE);
        if (zipCodeDisposable != null) {
            zipCodeDisposable.dispose();
        }
        zipCodeDisposable = caller.getZipCodeList(zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse<List<ZipCodeData>> listResponse) -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    zipCodeSuggestionListAdapter.setZipCodeDataList(listResponse.getContent());
                }, throwable -> {
                });
    }
    public interface ZipCodeListActionListner{
        void onZipCodeSelect(ZipCodeData zipCodeData);
    }
}
