package app.mobi.getassist;

/**
 * The binding-resource ids the data-binding compiler would generate: the app's layouts bind no variables, so
 * only {@code _all} stands.
 */
public class BR {
  public static final int _all = 0;
}
