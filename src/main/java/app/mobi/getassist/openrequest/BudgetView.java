/*
 * Adds to BaseView the callback through which BudgetPresenter returns fetched budget data.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BaseView;
import app.mobi.getassist.ws.data.RequestBudgetData;

import java.util.List;

public interface BudgetView extends BaseView {

    void ongetBudgetList(List<RequestBudgetData> data);
}
