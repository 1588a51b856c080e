/*
 * Fetches budget data through Caller and passes it to the attached BudgetView. getBudgetList runs
 * the request on the io scheduler and delivers the result on the Android main thread. Success goes
 * to ongetBudgetList; failure goes to showError with the caller's message and is also logged
 * through Timber. mBaseView mirrors the base class's attached view and is cleared on detach.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BasePresenter;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.response.WSRequestBudgetResponse;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class BudgetPresenter extends BasePresenter<BudgetView> {

    private Caller caller;
    private BudgetView mBaseView;

    public BudgetPresenter(Caller caller) {
        this.caller = caller;
    }

    @Override
    public void attachView(BudgetView mvpView) {
        super.attachView(mvpView);
        // A second copy of the view is kept here so the observer callbacks can reach it directly.
        this.mBaseView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.mBaseView = null;
    }


    public void getBudgetList() {
        // Each call starts a new request and subscribes a new observer.
        caller.getBudgetList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSRequestBudgetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WSRequestBudgetResponse wsRequestBudgetResponse) {
                        mBaseView.ongetBudgetList(wsRequestBudgetResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Caller turns the throwable into text for display; the full exception is
                        // then logged.
                        mBaseView.showError(caller.getErrorMessage(e));
                        Timber.e(e, "auto login");
                    }
                });
    }


}
