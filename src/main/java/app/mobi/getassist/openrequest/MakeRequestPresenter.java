/*
 * Runs the open-request screen's network calls and routes each result to the attached
 * MakeRequestView. A typical method shows progress, subscribes to a Single from Caller on the io
 * scheduler, observes on the main thread, hides progress and then picks a view callback from the
 * response's success flag or code. Every subscription registers its Disposable in one shared
 * CompositeDisposable, which detachView clears so pending results never reach a detached view.
 * attachView must come before any request method, since they dereference mBaseView directly.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BasePresenter;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class MakeRequestPresenter extends BasePresenter<MakeRequestView> {

    /**
     * Set in attachView and nulled in detachView; all callbacks below read it without a null
     * check.
     */
    private MakeRequestView mBaseView;
    private Caller caller;
    /**
     * clear() rather than dispose() is used on this, so the same container accepts new
     * subscriptions after the view is attached again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MakeRequestPresenter(Caller caller) {
        this.caller = caller;
    }

    @Override
    public void attachView(MakeRequestView view) {
        super.attachView(view);
        this.mBaseView = view;
    }

    @Override
    public void detachView() {
        // Disposing pending calls before nulling mBaseView means no onSuccess or onError runs
        // against a null view afterwards.
        mDisposables.clear();
        super.detachView();
        mBaseView = null;
    }


    /**
     * Email sign-up: a success response hands its first user entry to newUserRegistered, and a
     * failure shows the server's message.
     */
    public void callRegisterUser(String email, String password, String zipcode, String phone) {
        mBaseView.showProgress();
        Single<WSSignUpUserResponse> call = caller.openRequestSignupWithEmail(email, password, zipcode, phone);
        // Network work runs on the io scheduler, and results come back on the main thread so the
        // view methods can touch widgets.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSSignUpUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable is what lets detachView cancel this call.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(WSSignUpUserResponse response) {
                        mBaseView.hideProgress();
                        if (response.isSuccess()) {
                            // Relies on a successful response carrying at least one user entry.
                            UserLoggedData user = response.getUserLoggedData().get(0);
                            mBaseView.newUserRegistered(user);
                        } else {
                            mBaseView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideProgress();
                        String errorMessage = caller.getErrorMessage(e, "registerUser");
                        mBaseView.showError(errorMessage);
                    }
                });

    }

    /**
     * Social sign-up: success is checked first, so codes are only consulted on a failed response.
     * For example, a failure with code 10174 or 10015 passes the first user's id to
     * socialBusinessUserError, code 12005 goes to socialUserAlreadyExist, and any other code shows
     * the message.
     */
    public void callRegisterSocial(FacebookRestData data, String phone) {

        mBaseView.showProgress();

        Single<WSSignUpUserResponse> call = caller.openRequestSignupWithSocialAccount(data, phone);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSSignUpUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(WSSignUpUserResponse response) {
                        mBaseView.hideProgress();
                        if (response.isSuccess()) {
                            UserLoggedData userLoggedData = response.getUserLoggedData().get(0);
                            mBaseView.newUserRegisteredSocial(userLoggedData);
                        } else if(response.getCode() == 12005) {
                            // Even on these failure codes the first user entry is read for its id,
                            // so the response must still carry one.
                            UserLoggedData userLoggedData = response.getUserLoggedData().get(0);
                            mBaseView.socialUserAlreadyExist(userLoggedData.getUserid());
                        } else if ((response.getCode() == 10174) ||
                                (response.getCode() == 10015)) {
                            UserLoggedData userLoggedData = response.getUserLoggedData().get(0);
                            mBaseView.socialBusinessUserError(userLoggedData.getUserid());
                        } else {
                            mBaseView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideProgress();
                        String errorMessage = caller.getErrorMessage(e, "registerUserSocial");
                        mBaseView.showError(errorMessage);
                    }
                });
    }

    /**
     * Creates the service request once the user is known; note that maturityDate, the last
     * parameter here, is passed fifth to makeGetAssitRequest, right after timeframeType.
     */
    public void callMakeRequest(int requestType, String userId,
                                String categoryId, int timeframeType,
                                String serviceName,
                                int subCategoryId, String dateAndTime,
                                boolean isUrgent, String latitude,
                                String longitude, String description, int maturityDate) {

        mBaseView.showProgress();
        Single<MakeRequestResponse> call = caller.makeGetAssitRequest(requestType, userId, categoryId
                , timeframeType, maturityDate, serviceName, subCategoryId
                , dateAndTime, latitude
                , longitude, description);

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MakeRequestResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(MakeRequestResponse response) {
                        mBaseView.hideProgress();
                        // Success arrives here as a string and is compared case-insensitively, so
                        // "TRUE" or "True" also counts as created.
                        if (response.getSuccess().equalsIgnoreCase("true")) {
                            mBaseView.onRequestCreated();
                        } else {
                            mBaseView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideProgress();
                        String errorMessage = caller.getErrorMessage(e, "makeGetAssitRequest");
                        mBaseView.showError(errorMessage);
                    }
                });
    }

    /**
     * Looks up an email: code 10015 passes the first content entry to userAlreadyExist, code 12110
     * shows the reason, and every other code, success included, ends in noUserFound.
     */
    public void checkUserExist(String email) {
        mBaseView.showProgress();
        Single<ApiResponse<List<EmailExistRespose>>> call = caller.checkUserExist(email);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<List<EmailExistRespose>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<EmailExistRespose>> response) {
                        mBaseView.hideProgress();

                        int responseCode = response.getCode();

                        if(responseCode == 10015) {
                            mBaseView.userAlreadyExist(response.getContent().get(0));
                        } else if (responseCode == 12110) {
                            mBaseView.showError(response.getReason());
                        } else {
                            mBaseView.noUserFound();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideProgress();
                        String errorMessage = caller.getErrorMessage(e, "checkUserExist");
                        mBaseView.showError(errorMessage);
                    }
                });
    }

    /**
     * Social login: unlike callMakeRequest, success is read as a boolean here, and on success the
     * first user entry goes to onUserLoggedIn.
     */
    public void loginSocial(String socialId, String accessToken, String socialType,
                            String email, String userName) {

        mBaseView.showProgress();
        Single<WSLoginResponse> call = caller.loginSocial(socialId, accessToken, socialType, email, userName);

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WSLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(WSLoginResponse response) {
                        mBaseView.hideProgress();
                        if (response.getSuccess()) {
                            UserLoggedData userLoggedData = response.getUserLoggedData().get(0);
                            mBaseView.onUserLoggedIn(userLoggedData);
                        } else {

                            mBaseView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseView.hideProgress();
                        String errorMessage = caller.getErrorMessage(e, "loginSocial");
                        mBaseView.showError(errorMessage);
                    }
                });
    }

    public void login(String email, String password, String deviceId, String osType) {
        caller.login(email, password, deviceId, osType);
    }

    /**
     * No progress indicator is shown for this call. Any successful reply triggers
     * onUpdateSecondaryMail whatever its body holds, while failures are only logged through Timber
     * and never reach the view.
     */
    public void updateSecondaryEmail(String email, int userId) {
        caller.updateSecondaryEmail(email, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<List>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List> value) {
                        mBaseView.onUpdateSecondaryMail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                    }
                });

    }
}
