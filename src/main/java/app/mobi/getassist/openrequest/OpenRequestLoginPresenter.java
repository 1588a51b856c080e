/*
 * Runs three network calls through Caller (email login, social login and request creation) and
 * turns their results into view callbacks. Each call shows progress on the view, subscribes on the
 * io scheduler and delivers on the main thread. It then hides progress and reports either the
 * success callback, the server's message, or an error text from Caller. The view must be attached
 * before any call, because showProgress is invoked without a null check. Results that arrive after
 * detachView are dropped.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BasePresenter;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OpenRequestLoginPresenter extends BasePresenter<OpenRequestLoginView> {

    /**
     * A separate reference from the one the base class keeps; detachView nulls it, and the result
     * callbacks check it for null.
     */
    private OpenRequestLoginView mBaseView;
    private Caller caller;

    public OpenRequestLoginPresenter(Caller caller) {
        this.caller = caller;

    }

    @Override
    public void attachView(OpenRequestLoginView mBaseView) {
        super.attachView(mBaseView);
        this.mBaseView = mBaseView;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.mBaseView = null;
    }
    
    public void loginSocial(String providerId, String password, String responseEmail,
            String responseName, String fcmToken) {
        // Runs before subscription, so calling any of these methods before attachView throws.
        mBaseView.showProgress();
        caller.loginSocial(providerId, password, responseEmail, responseName, fcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WSLoginResponse wsLoginResponse) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();

                        // When the response reports success, only the first entry of the user data
                        // list is handed to the view.
                        if (wsLoginResponse.getSuccess()) {
                            mBaseView.onSocialLogin(wsLoginResponse.getUserLoggedData().get(0));
                        } else {
                            mBaseView.showError(wsLoginResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();
                        // Error text comes from Caller, given the exception and this operation's
                        // name.
                        mBaseView.showError(caller.getErrorMessage(e, "loginSocial"));
                    }
                });
    }

    public void login(String userName, String password, String fcmToken) {

        mBaseView.showProgress();
        caller.login(userName, password, fcmToken, "1.2.5").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WSLoginResponse wsLoginResponse) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();
                        // Same outcome routing as loginSocial, but success goes to
                        // onLoginSuccessfull, which in the fragment goes on to submit the request.
                        if (wsLoginResponse.getSuccess()) {
                            mBaseView.onLoginSuccessfull(
                                    wsLoginResponse.getUserLoggedData().get(0));
                        } else {
                            mBaseView.showError(wsLoginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();
                        mBaseView.showError(caller.getErrorMessage(e, "login"));
                    }
                });

    }

    /**
     * The fixed 1 passed below is not one of this method's parameters, and anyoneCanhire is
     * accepted but never forwarded to Caller.
     */
    public void callMakeRequest(int userId, String serviceRequired, String description,
            int transactionType, String budget, int dateType, String daettime, boolean anyoneCanhire,
            String mobile, String postCode, String categoryId) {
        mBaseView.showProgress();
        caller.makeGetAssitRequest(userId, serviceRequired, description, transactionType,
                1,
                budget, dateType, daettime, mobile, postCode, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MakeRequestResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MakeRequestResponse makeRequestResponse) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();
                        // The success flag is a string here and is compared ignoring case, so
                        // "true" and "TRUE" both count as success.
                        if (makeRequestResponse.getSuccess().equalsIgnoreCase("true")) {
                            mBaseView.onRequestCreated();
                        } else {
                            mBaseView.showError(makeRequestResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView == null) return;
                        mBaseView.hideProgress();
                        mBaseView.showError(caller.getErrorMessage(e, "makeGetAssitRequest"));
                    }
                });

    }
}
