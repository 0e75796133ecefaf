/*
 * Holds the application's options in an Integer-keyed Hashtable, reached through the public cdct
 * converter, and creates the options form. The constructor loads the "options" store with
 * calLoadDB. If loading fails, a needed value is missing or the stored version is not "0.2", it
 * sets every option to its default, saves them with calSaveDB and uses them. The key constants
 * follow the storage ranges of calLoadDB and calSaveDB: below 64 for strings, 64–127 for ints and
 * 128–191 for booleans, so a new option needs a key in the range of its type.
 */
package calendario.data;

import calendario.gui.calOptionsForm;
import calendario.utils.calLocale;
import calendario.utils.calResourceBundle;

import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * A class which represents all the options which are used by the application.
 */
public class calOptions { 
  
  private Hashtable options = new Hashtable();
  public calOptionsForm optionsForm;
  public calDBConvertTools cdct;
  
  /**
   * String option; the constructor treats any stored value other than "0.2" as outdated.
   */
  public static final int OPTION_VERSION = 0;
  
  /* Misc. UI */
  public static final int OPTION_UI_LANGUAGE = 1;
  public static final int OPTION_UI_THEME = 64;
  public static final int OPTION_DATE_DELETE = 65;
  public static final int OPTION_NET_COMMPORT = 66;
	/**
	* Provides user settings for size of ui elements
	*/
  public static final int OPTION_FONTSIZE = 67; 
  
  /* Misc. Theme settings */
  public static final int OPTION_COLOR_TOPTXT = 111;
  /**
   * Keys 64–67 and 111–127 are int options, and each color option defaults to 0.
   */
  public static final int OPTION_COLOR_HEADERTXT = 112;
  public static final int OPTION_COLOR_HEADERBG = 113;
  public static final int OPTION_COLOR_DATETXT1 = 114;
  public static final int OPTION_COLOR_DATETXT2 = 115;
  public static final int OPTION_COLOR_DATEBG1 = 116;
  public static final int OPTION_COLOR_DATEBG2 = 117;
  public static final int OPTION_COLOR_DATESTXT = 118;
  public static final int OPTION_COLOR_DATESTBG = 119;
  public static final int OPTION_COLOR_DATECURR = 120;
  public static final int OPTION_COLOR_MENUSTXT = 121;
  public static final int OPTION_COLOR_MENUSBG = 122;
  public static final int OPTION_COLOR_MENUTXT = 123;
  public static final int OPTION_COLOR_MENUBG = 124;
  public static final int OPTION_COLOR_MENUIBG = 125;
  public static final int OPTION_COLOR_BORDER = 126;
  public static final int OPTION_COLOR_BGCOLOR = 127;

  /**
   * The OPTION_UI_ICONS option defines if icons will be
   * shown on screen.
   */
  public static final int OPTION_UI_ICONS = 128;
  
  /**
   * The OPTION_UI_FONTHACK option defines if the font hack is used.
   */
  public static final int OPTION_UI_FONTHACK = 129;
  
  /**
   * The OPTION_FILTER_* options defines if Appointments of specific type will be shown.
   */
  public static final int OPTION_FILTER_MEMO = 130;
  public static final int OPTION_FILTER_CALL = 131;
  public static final int OPTION_FILTER_MEETING = 132;
  public static final int OPTION_FILTER_BIRTH = 133;
  public static final int OPTION_FILTER_HOLIDAY = 134;

  public static final int OPTION_LIST_POPUP = 135;
  
  /**
   * Selects the view for all appointments
   */
  public static final int OPTION_VIEW_ALL = 136;
  
  /**
   *	Selects the view for todays appointments
   */
  public static final int OPTION_VIEW_TODAY = 137;

  /**
   * Creates an instance of <code>calOptions</code> with default values or
   * reads the values which are stored in record store <em>options</em>.
   */
  public calOptions() {
    try {
    	calLoadDB cldb = new calLoadDB(options);
      
      cldb.load("options");
      // returnHash gives back the same table that was passed in, now filled from the store.
      options = cldb.returnHash();
      
      cdct = new calDBConvertTools(options);
      
      try {
        // When no version is stored, getStringOption returns null and equals throws
        // NullPointerException, which also leads to the defaults below.
        if(!(cdct.getStringOption(OPTION_VERSION)).equals("0.2")) {
        	// Deleting the store means calSaveDB below recreates it holding only the default
        	// values.
        	RecordStore.deleteRecordStore("options");
        	throw new Exception("outdated options"); // the defaults below apply
        }
      } catch (RecordStoreException _err) {
      }
      calResourceBundle.setCurrUiLanguage(cdct.getStringOption(OPTION_UI_LANGUAGE));
      
      optionsForm = new calOptionsForm(this);
    } catch (Exception e) {
    	// Defaults are written into the same table, so entries loaded before the failure stay
    	// unless a default replaces them.
    	String tmpLocale;
      calSaveDB calsdb = new calSaveDB(options);
      cdct = new calDBConvertTools(options);

      // The language defaults to the locale string from calLocale and is applied at once, as on
      // the load path.
      tmpLocale = new calLocale().getSystemLocale();
      cdct.setStringOption(OPTION_UI_LANGUAGE, tmpLocale);
      calResourceBundle.setCurrUiLanguage(tmpLocale);

      cdct.setStringOption(OPTION_VERSION, "0.2");
      
      /*UI theme options */
      cdct.setIntOption(OPTION_UI_THEME, 0);
      cdct.setIntOption(OPTION_DATE_DELETE, 0);
      cdct.setIntOption(OPTION_NET_COMMPORT, 0);
      cdct.setIntOption(OPTION_FONTSIZE, 1);

      cdct.setIntOption(OPTION_COLOR_TOPTXT, 0);
      cdct.setIntOption(OPTION_COLOR_HEADERTXT, 0);
      cdct.setIntOption(OPTION_COLOR_HEADERBG, 0);
      cdct.setIntOption(OPTION_COLOR_DATETXT1, 0);
      cdct.setIntOption(OPTION_COLOR_DATETXT2, 0);
      cdct.setIntOption(OPTION_COLOR_DATEBG1, 0);
      cdct.setIntOption(OPTION_COLOR_DATEBG2, 0);
      cdct.setIntOption(OPTION_COLOR_DATESTXT, 0);
      cdct.setIntOption(OPTION_COLOR_DATESTBG, 0);
      cdct.setIntOption(OPTION_COLOR_DATECURR, 0);
      cdct.setIntOption(OPTION_COLOR_MENUSTXT, 0);
      cdct.setIntOption(OPTION_COLOR_MENUSBG, 0);
      cdct.setIntOption(OPTION_COLOR_MENUTXT, 0);
      cdct.setIntOption(OPTION_COLOR_MENUBG, 0);
      cdct.setIntOption(OPTION_COLOR_MENUIBG, 0);
      cdct.setIntOption(OPTION_COLOR_BORDER, 0);
      cdct.setIntOption(OPTION_COLOR_BGCOLOR, 0);

      
      cdct.setBooleanOption(OPTION_UI_ICONS, false);
      cdct.setBooleanOption(OPTION_UI_FONTHACK, false);

      cdct.setBooleanOption(OPTION_FILTER_MEMO, true);
      cdct.setBooleanOption(OPTION_FILTER_CALL, true);
      cdct.setBooleanOption(OPTION_FILTER_MEETING, true);
      cdct.setBooleanOption(OPTION_FILTER_BIRTH, true);
      cdct.setBooleanOption(OPTION_FILTER_HOLIDAY, true);
      cdct.setBooleanOption(OPTION_LIST_POPUP, false);
      cdct.setBooleanOption(OPTION_VIEW_ALL, true);
      cdct.setBooleanOption(OPTION_VIEW_TODAY, false);

      // A failed save is ignored; the defaults are still used for this run.
      try {
        calsdb.save("options");
      } catch (Exception _err) {
      }
      
      optionsForm = new calOptionsForm(this);
    }
  }
}
