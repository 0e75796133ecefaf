package calendario.utils;

import java.util.Hashtable;

/**
 * <p>Base of the language bundles <code>calendario.lang.cal_XX</code>:
 * each fills <code>map</code> with its texts, the current one answers
 * <code>getString</code>.</p>
 */
public class calResourceBundle {

  /**
   * <p>Language codes that have a bundle.</p>
   */
  public static final String[] LANG_AVAILABLE = {"DE", "EN"};

  /**
   * <p>Texts of this bundle by key.</p>
   */
  protected Hashtable map = new Hashtable();

  /**
   * <p>Bundle of the current UI language.</p>
   */
  private static calResourceBundle current;

  /**
   * <p>Loads the bundle of the given language code,
   * English for a code with no bundle.</p>
   */
  public static void setCurrUiLanguage(String code) {
    try {
      // The class name is built from the code. Example: "DE" loads calendario.lang.cal_DE.
      // newInstance needs a public no-argument constructor.
      current = (calResourceBundle) Class.forName("calendario.lang.cal_" + code).newInstance();
    } catch (Exception e) {
      // Any failure, whether an unknown code or an instantiation error, falls back to the English
      // bundle.
      setCurrUiLanguage("EN");
    }
  }// setCurrUiLanguage

  /**
   * <p>Returns the text of the key in the current language.</p>
   */
  public static String getString(String key) {
    // setCurrUiLanguage must have run first, or current is null. An unknown key returns null.
    return (String) current.map.get(key);
  }// getString
}
