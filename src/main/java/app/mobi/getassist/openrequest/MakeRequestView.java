/*
 * Callbacks through which the presenter reports sign-up, social login, email lookup,
 * secondary-email and request-creation outcomes to the screen; the int userId values come from a
 * response's first user entry.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BaseView;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.data.UserLoggedData;

public interface MakeRequestView extends BaseView {

    void newUserRegistered(UserLoggedData user);

    void newUserRegisteredSocial(UserLoggedData user);

    void onRequestCreated();

    void userAlreadyExist(EmailExistRespose user);

    void onUserLoggedIn(UserLoggedData user);

    void onUpdateSecondaryMail();

    void noUserFound();

    void socialBusinessUserError(int userId);

    void socialUserAlreadyExist(int userId);

    void channgeLoadingMessage(int message_id);
}
