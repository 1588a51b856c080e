/*
 * An empty view contract for the success screen, adding nothing to BaseView.
 */
package app.mobi.getassist.openrequest;

import app.mobi.getassist.baseclasses.BaseView;

public interface ORSuccessView extends BaseView {
}
