/*
 * A zip code input built from an AutoCompleteTextView, a progress spinner and a clear button, all
 * inflated from one layout in init. Typing feeds an Rx chain that updates the spinner and clear
 * button at once, waits for a 500 ms pause, then fetches matching zip codes for queries of three
 * or more characters and fills the dropdown with their postal codes. Picking a row stores it in
 * selectedString and notifies the autocomplete listener; the clear button empties the field and
 * notifies the clear listener. Failures and empty results go to the error listener when one is
 * set, otherwise to the field's error text.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.mobi.getassist.R;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.ZipCodeData;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ZipCodeAutoComleteTextView extends RelativeLayout {
    /**
     * Query length from which the spinner is shown and a request is sent; shorter non-empty
     * queries are dropped in switchMap without touching the dropdown.
     */
    private static final int MIN_LENGTH_TO_START = 3;
    /**
     * Quiet period for debounce: typing "123" and then "1234" within 500 ms sends only "1234".
     */
    private static final long DELAY_IN_MILLIS = 500;
    public ZipCodeAutoCompleteListener zipCodeAutoCompleteListener;
    ImageView clearImageView;
    ProgressBar progressBar;
    AutoCompleteTextView mAutoCompleteTextView;
    /**
     * Holds the text-change chain and the clear-button click subscription; onDetachedFromWindow
     * clears both.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Postal code of the last picked row; reset to "" on clear, on a shown error and when a search
     * finds nothing.
     */
    String selectedString = "";

    public ZipCodeErrorListener zipCodeErrorListener;
    public ZipCodeClearListener zipCodeClearListener;
    private Caller caller;
    /**
     * Mirrors setEnabled and starts false, so while typing the clear button stays hidden until
     * setEnabled(true) is called; a row click shows it regardless.
     */
    private boolean isEnabled;

    public void setZipCodeAutoCompleteListener(
            ZipCodeAutoCompleteListener zipCodeAutoCompleteListener) {
        this.zipCodeAutoCompleteListener = zipCodeAutoCompleteListener;
    }

    public interface ZipCodeAutoCompleteListener {
        void onSelectRequestSearch(String requestQuery);
    }

    public void setZipCodeErrorListener(ZipCodeErrorListener zipCodeErrorListener) {
        this.zipCodeErrorListener = zipCodeErrorListener;
    }

    public interface ZipCodeErrorListener {
        void onError(Throwable e);
    }

    public void setZipCodeClearListener(ZipCodeClearListener zipCodeClearListener) {
        this.zipCodeClearListener = zipCodeClearListener;
    }

    public String getText() {
        return mAutoCompleteTextView.getText().toString();
    }

    public void setText(String text) {
        mAutoCompleteTextView.setText(text);
    }

    public interface ZipCodeClearListener {
        void onClear();
    }


    public ZipCodeAutoComleteTextView(Context context) {
        super(context);
        init(context);
    }

    public ZipCodeAutoComleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZipCodeAutoComleteTextView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the text and click streams; only the autocomplete listener is dropped, the error
        // and clear listeners stay set.
        compositeDisposable.clear();
        zipCodeAutoCompleteListener = null;
    }

    /**
     * Views must be looked up before the Rx bindings below subscribe to them, and caller must
     * exist before the text chain can issue requests.
     */
    private void init(Context context) {
        caller = new Caller(context);
        View rootView = inflate(context, R.layout.relative_zipcode, this);
        mAutoCompleteTextView = rootView
                .findViewById(R.id.requestQueryExitText);
        progressBar = rootView.findViewById(R.id.progressBar);
        clearImageView = rootView.findViewById(R.id.clearTextButton);
        clearImageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        addOnAutoCompleteTextViewTextChangedObserver(context);
        addOnAutoCompleteTextViewItemClickedSubscriber();
        bindClearText();
    }


    public void bindClearText() {
        compositeDisposable.add(RxView.clicks(clearImageView).subscribe(click -> {
            onclearText();
            clearImageView.setVisibility(INVISIBLE);
        }));
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mAutoCompleteTextView.setEnabled(enabled);
        clearImageView.setEnabled(enabled);
        isEnabled = enabled;
        // Enabling also shows the clear button, even when the field is empty.
        clearImageView.setVisibility(enabled ? VISIBLE : INVISIBLE);

    }

    public void setTextSize(float size) {
        mAutoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int resourceId) {
        mAutoCompleteTextView.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setHintTextColor(int resourceId) {
        mAutoCompleteTextView.setHintTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setHint(String hint) {
        mAutoCompleteTextView.setHint(hint);
    }

    public void addOnAutoCompleteTextViewTextChangedObserver(Context context) {
        // skip(1) drops the event RxTextView emits for the current text on subscription, so only
        // real edits start a search.
        Observable<ApiResponse> observable = RxTextView.textChangeEvents(mAutoCompleteTextView)
                .skip(1)
                .map(s -> s.text().toString())
                .doOnNext(search -> {
                    // This runs for every keystroke before debounce, so the spinner and clear
                    // button react at once while the request waits.
                    if (search.length() > 0) {
                        clearImageView.setVisibility(isEnabled ? VISIBLE : INVISIBLE);
                    }
                    if (search.length() >= MIN_LENGTH_TO_START) { // for ui purpose
                        showProgress();
                    } else if (search.length() <= 0) {
                        hideProgress();
                        hideClearButton();
                    }
                })
                .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .switchMap(query -> { // called after onNext, for actual search
                    if (query.isEmpty() || query.length() < MIN_LENGTH_TO_START) {
                        return Observable.empty();
                    } else {
                        return caller.getZipCodeList(query).cast(ApiResponse.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(a -> hideProgress())
                .doOnError(e -> {
                    if (zipCodeErrorListener == null) {
                        showError(caller.getErrorMessage(e));
                    } else {
                        zipCodeErrorListener.onError(e);
                    }
                })
                .retry();
        compositeDisposable.add(observable.subscribe((ApiResponse listResponse) -> {
            hideProgress();
            List<ZipCodeModel> values = new ArrayList<>();
            // The content is cast to a list of ZipCodeData, and each postal code is wrapped in a
            // ZipCodeModel whose toString is what the adapter shows.
            for (ZipCodeData mapData : (List<ZipCodeData>) listResponse.getContent()) {
                values.add(new ZipCodeModel(mapData.getPostal_code()));
            }

            if (values.size() > 0) {
                ArrayAdapter<ZipCodeModel> adapter = new ArrayAdapter<ZipCodeModel>(context,
                        R.layout.row_autocompletetext, values);
                mAutoCompleteTextView.setAdapter(adapter);
                String mSelection = mAutoCompleteTextView.getText().toString();
                // Picking "12345" writes it into the field, which starts a new search; if the
                // first result is again "12345", the dropdown stays closed instead of reopening.
                if (((List<ZipCodeData>) listResponse.getContent()).size() >= 1 && (mSelection.equals(((List<ZipCodeData>) listResponse.getContent()).get(0).getPostal_code()))) {
                    dismissDropDown();
                } else {
                    showDropDown();
                }
            } else {
                // An empty result is treated as an invalid zip code.
                dismissDropDown();
                onNosearchResult();
            }

        }, e -> {
            Timber.e(e);
            onNosearchResult();
        }, () -> {
            Timber.i("onCompleted");

        }));
    }

    /**
     * Setting the text to "" also passes through the text chain, which hides the spinner and clear
     * button for empty input.
     */
    private void onclearText() {
        mAutoCompleteTextView.clearListSelection();
        mAutoCompleteTextView.setError(null);
        selectedString = "";
        progressBar.setVisibility(INVISIBLE);
        mAutoCompleteTextView.setText("");
        if (zipCodeClearListener != null) {
            zipCodeClearListener.onClear();
        }
    }

    private void showDropDown() {
        mAutoCompleteTextView.showDropDown();
    }

    /**
     * The invalid-zip message goes to the error listener wrapped in a Throwable when one is set,
     * otherwise it becomes the field's error.
     */
    private void onNosearchResult() {
        selectedString = "";
        hideProgress();
        if (zipCodeErrorListener == null) {
            mAutoCompleteTextView.setError(
                    getContext().getString(R.string.please_enter_valid_zipcode));
        } else {
            zipCodeErrorListener.onError(new Throwable(
                    getContext().getString(R.string.please_enter_valid_zipcode)));
        }
        mAutoCompleteTextView.clearListSelection();
    }


    private void dismissDropDown() {
        mAutoCompleteTextView.dismissDropDown();
    }

    private void hideClearButton() {
        clearImageView.setVisibility(INVISIBLE);
    }

    private void showError(String message) {
        selectedString = "";
        mAutoCompleteTextView.setError(message);
    }

    private void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
    }

    private void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }


    /**
     * toString returns the postal code, so the ArrayAdapter shows it and AutoCompleteTextView puts
     * it into the field when the row is picked.
     */
    public static class ZipCodeModel {
        final String name;

        ZipCodeModel(String mapdata) {
            name = mapdata;
        }

        @Override
        public String toString() {
            return name;
        }
    }


    public void addOnAutoCompleteTextViewItemClickedSubscriber() {
        // Reads the picked row from the adapter, stores it, clears the spinner and error, shows
        // the clear button without checking isEnabled, then notifies the listener if one is set.
        mAutoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            ZipCodeModel zipCodeModel = ((ZipCodeModel) parent.getAdapter().getItem(position));
            selectedString = zipCodeModel.name;
            progressBar.setVisibility(INVISIBLE);
            mAutoCompleteTextView.setError(null);
            clearImageView.setVisibility(VISIBLE);
            if (zipCodeAutoCompleteListener != null) zipCodeAutoCompleteListener.onSelectRequestSearch(zipCodeModel.name);
        });
    }
}
