/*
 * Callbacks for the request search screen. They cover category lookup results, dropdown and
 * clear-button state, API progress and errors, the chosen suggestion (a
 * StepperPresenter.NameAndPlaceId), and the result of an app version check.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BaseView;
import app.mobi.getassist.ws.data.AppVersionInfoData;
import app.mobi.getassist.ws.data.CategoryResponse;

public interface SearchRequestView extends BaseView {
    void onFoundCategory(CategoryResponse categoryResponse);
    void dismissDropDown();
    void hideApiProgress();
    void showApiProgress();
    void showApiError(String error);
    void onNosearchResult();
    void showDropDown();
    void onclearText();
    void hideClearButton();

    void onSelectRequestSearch(StepperPresenter.NameAndPlaceId item);
    void onCheckedVersion(AppVersionInfoData appVersionInfoData);
}
