/*
 * Drives a service search screen: typing in an AutoCompleteTextView becomes debounced lookups
 * through Caller, the results fill the drop-down, and on request it also loads a category list and
 * checks the app version, reporting each outcome to the attached SearchRequestView. attachView
 * must run before any other method, because it stores the view and creates the Caller that every
 * request uses. Every subscription goes into one CompositeDisposable, which detachView clears
 * before dropping the view. The result callbacks of the search, category and version streams call
 * the view directly, so they assume it is still attached.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BasePresenter;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.AppVersionInfoData;
import app.mobi.getassist.ws.data.CategoryResponse;
import app.mobi.getassist.ws.data.RequestServiceData;
import app.mobi.getassist.ws.response.RequestServiceResponse;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class StepperPresenter extends BasePresenter<SearchRequestView> {
    private static final String TAG = "Stepper";
    /**
     * Shortest text, in characters, that shows progress and sends a search; shorter text produces
     * no request.
     */
    private static final int MIN_LENGTH_TO_START = 3;
    private SearchRequestView mBaseView;
    /**
     * Quiet time after the last keystroke before a query goes out; typing "plum" quickly after
     * "plu" sends one request for "plum" only.
     */
    private static final long DELAY_IN_MILLIS = 500;
    /**
     * Holds every subscription this presenter starts; clear() cancels them but leaves the
     * container usable for a later attach.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Context mContext;
    /**
     * Created in attachView, so it is null until the first attach.
     */
    private Caller caller;

    public StepperPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void attachView(SearchRequestView view) {
        super.attachView(view);
        mBaseView = view;
        // A new Caller is made on each attach, bound to the Context given at construction.
        caller=new Caller(mContext);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels pending searches and requests before the view reference goes, so their callbacks
        // stop reaching the old screen.
        compositeDisposable.clear();
        mBaseView = null;
    }

    /**
     * Each click tells the view to clear its text and hides the control; the subscription lasts
     * until detachView.
     */
    public void bindClearText(View clearText){
        compositeDisposable.add(RxView.clicks(clearText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mBaseView!=null){
                    mBaseView.onclearText();
                    clearText.setVisibility(View.INVISIBLE);
                }
            }
        }));
    }

    public void addOnAutoCompleteTextViewTextChangedObserver(final Context context, final AutoCompleteTextView autoCompleteTextView, View clearText) {
        // Text events, minus the initial one, first update progress and clear-button state at once
        // on the main thread, then wait for 500 ms of silence before switchMap starts a search on
        // the io scheduler.
        final Observable autocompleteResponseObservable =
                RxTextView.textChangeEvents(autoCompleteTextView)
                        .skip(1)
                        .map(ev -> ev.text().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(s -> {
                            // Any non-empty text hides the clear button; it comes back only when
                            // results arrive.
                            if (s.length() > 0) {
                                mBaseView.hideClearButton();
                            }

                            // Progress shows from 3 characters on, the same threshold at which
                            // switchMap starts a request. Text of 1 or 2 characters hides the
                            // progress.
                            if (s.length() >= MIN_LENGTH_TO_START) {
                                mBaseView.showProgress();
                            } else if (s.length() <= 0) {
                                mBaseView.hideProgress();
                                mBaseView.hideClearButton();
                            } else {
                                mBaseView.hideProgress();
                            }
                        })
                        .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                        .switchMap(s -> {
                            // Text shorter than 3 characters, empty included, yields no value, so
                            // the previous search is cancelled and nothing reaches the subscriber.
                            if (s.isEmpty() || s.length() < MIN_LENGTH_TO_START) {
                                return Observable.empty();
                            }
                            // switchMap unsubscribes the previous call when newer text arrives, so
                            // only the latest query's response is delivered.
                            return caller.findServices(s).subscribeOn(Schedulers.io());
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach((notification)->mBaseView.hideProgress())
                        .doOnError(e-> {
                            // After the error is shown, retry() at the end resubscribes to the
                            // whole chain, so later typing still produces searches.
                            mBaseView.hideProgress();
                            // A timed-out or interrupted read shows the error with no message.
                            if (e instanceof InterruptedIOException){
                                mBaseView.showError(null);
                            } else {
                                // Caller supplies the message; if it is blank after trimming,
                                // showError gets null.
                                String error =caller.getErrorMessage(e,"autocompleteResponseObservable");
                                error = error.trim();
                                if (error.length()>0){
                                    mBaseView.showError(error);
                                }else {
                                    mBaseView.showError(null);
                                }
                            }
                        })
                        .retry();

        // The cast fixes the element type for the raw Observable; each response hides progress,
        // clears any field error and shows the clear control before the list is built.
        compositeDisposable.add(autocompleteResponseObservable.subscribe((Consumer<RequestServiceResponse>) autocompleteResponse -> {
                    mBaseView.hideProgress();
                    autoCompleteTextView.setError(null);
                    clearText.setVisibility(View.VISIBLE);
                    final List<NameAndPlaceId> namePlaceIdList = new ArrayList<>();

                    // Each result becomes a NameAndPlaceId of service name and id; the adapter
                    // shows the name through toString.
                    for (RequestServiceData prediction : autocompleteResponse.getRequestServiceDataList()) {
                        namePlaceIdList.add(new NameAndPlaceId(prediction.getService(), prediction.getService_id()));
                    }
                    if (namePlaceIdList.size()>0){
                        autoCompleteTextView.setAdapter(new ArrayAdapter<>(context, R.layout.row_autocompletetext, namePlaceIdList));
                        String inputted = autoCompleteTextView.getText().toString();
                        // If the field already equals the first result's name exactly, the list
                        // stays closed; e.g. text "Plumbing" with first result "Plumbing" closes
                        // it, while "plumbing" opens it.
                        if (autocompleteResponse.getRequestServiceDataList().size()>=1 && inputted.equals(autocompleteResponse.getRequestServiceDataList().get(0).getService())){
                            mBaseView.dismissDropDown();
                        }else {
                            mBaseView.showDropDown();
                        }
                    }else {
                        // An empty result list closes the drop-down and reports no results.
                        mBaseView.dismissDropDown();
                        mBaseView.onNosearchResult();
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // Logs the throwable and reports no results to the view.
                    Timber.e(throwable, throwable.getMessage());
                    mBaseView.onNosearchResult();
                },
                () -> Log.i(TAG, "onCompleted")));
    }

    /**
     * The clicked item is read back from the adapter as NameAndPlaceId, so the adapter must hold
     * that type, as the one set by the search results does.
     */
    public void addOnAutoCompleteTextViewItemClickedSubscriber(final AutoCompleteTextView autoCompleteTextView) {
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            final StepperPresenter.NameAndPlaceId nameAndPlaceId = (StepperPresenter.NameAndPlaceId) parent.getAdapter().getItem(position);
            if (mBaseView!=null){
                mBaseView.onSelectRequestSearch(nameAndPlaceId);
            }
        });
    }

    /**
     * Shows API progress, loads categories for the given service off the main thread, and on
     * success hands the first category to the view; a failed response shows the server's reason.
     */
    public void getCategoriList(String requestedService) {
        mBaseView.showApiProgress();
        caller.getCategoriesList(requestedService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((e)->{
                })
                .subscribe(new SingleObserver<ApiResponse<List<CategoryResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so detachView cancels the request.
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onSuccess(ApiResponse<List<CategoryResponse>> categoryResponseApiResponse) {
                        mBaseView.hideApiProgress();
                        if (categoryResponseApiResponse.isSuccess()){
                            mBaseView.onFoundCategory(categoryResponseApiResponse.getContent().get(0));
                        }else {
                            mBaseView.showApiError(categoryResponseApiResponse.getReason());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideApiProgress();
                        // Transport errors show Caller's message; a blank one shows nothing beyond
                        // hiding progress.
                        String error =caller.getErrorMessage(e,"getCategoriesList");
                        error = error.trim();
                        if (error.length()>0){
                            mBaseView.showError(error);
                        }
                    }
                });
    }

    /**
     * Immutable name and id for one search result; toString returns the name because ArrayAdapter
     * renders items by toString and AutoCompleteTextView fills the field with it on selection.
     */
    public static class NameAndPlaceId {
        public final String name;
        public final String placeId;

        public NameAndPlaceId(String name, String placeId) {
            this.name = name;
            this.placeId = placeId;
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * Sends the platform name and a fixed version string, and passes the info to the view only
     * when the response reports success; a failed response is ignored and a transport error only
     * hides API progress.
     */
    public void checkAppVersion(){
        caller.checkAppVersion("ANDROID","1.2.5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<AppVersionInfoData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onSuccess(ApiResponse<AppVersionInfoData> appVersionInfoDataApiResponse) {
                        if (appVersionInfoDataApiResponse.isSuccess()){
                            mBaseView.onCheckedVersion(appVersionInfoDataApiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideApiProgress();
                    }
                });
    }
}
