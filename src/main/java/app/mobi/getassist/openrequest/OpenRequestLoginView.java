/*
 * Callbacks the login presenter makes on its view when login, request creation or social login
 * succeeds.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BaseView;
import app.mobi.getassist.ws.data.UserLoggedData;

public interface OpenRequestLoginView extends BaseView {
    void onLoginSuccessfull(UserLoggedData userLoggedData);
    void onRequestCreated();

    void onSocialLogin(UserLoggedData userLoggedData);
}
