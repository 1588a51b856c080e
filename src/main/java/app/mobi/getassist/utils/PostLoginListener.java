/*
 * Three no-argument callbacks an implementer receives, with no return values.
 */
package app.mobi.getassist.utils;

public interface PostLoginListener {
    public void canContinue();

    public void callCriticalUpdateAlert();

    public void showNormalUpdateAlert();

}
