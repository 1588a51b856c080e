package app.mobi.getassist.baseclasses;

/**
 * Base of the presenters: holds the screen between attachView and detachView.
 */
public class BasePresenter<V extends BaseView> {

    private V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }
}
