/*
 * Contract for a screen that can show or hide progress and display an error message.
 */
package app.mobi.getassist.baseclasses;

public interface BaseView {
    void showProgress();
    void hideProgress();
    void showError(String message);
}
