package calendario.utils;

/**
 * This class is for getting the actual language code of the cell phones locale
 */

public class calLocale {

	public String getSystemLocale(){
		String locale = System.getProperty("microedition.locale");
		// Keeps the language part, so "en-US" becomes "EN".
		locale = locale.substring(0,2).toUpperCase();
		return locale;
	}
}
