package app.mobi.getassist;

/**
 * Callback for handling a back-button press.
 */
public interface OnFragmentBackPressedListener {

  /**
   * Implementers run their own back navigation here.
   */
  void doBack();
}
