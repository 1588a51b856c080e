/*
 * Callbacks that request steps use to control the hosting activity's title, its cancellation and
 * how the flow exits.
 */
package app.mobi.getassist.openrequest;

public interface OpenRequestFragmentListner {
    void setTitleText(String selectedName);

    void callMainActivity(boolean isLoggedIn);

    void cancelRequest();

    void showLoginScreen();

    void hideTitle();

    void showTitle();
}
