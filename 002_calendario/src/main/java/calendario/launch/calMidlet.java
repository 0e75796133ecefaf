package calendario.launch;

import calendario.data.calOptions;
import calendario.gui.calCalendarDay;
import calendario.gui.calCalendarScreen;
import calendario.gui.calDateFilterList;
import calendario.gui.calDateViewList;
import calendario.gui.calMenuScreen;
import calendario.utils.calColor;
import calendario.utils.calDialogues;
import calendario.utils.calGauge;
import calendario.utils.calResourceBundle;
import calendario.utils.calSplash;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
* This is the Main (Launch) Midlet.
* It initializes all classes and displays the
* first screen.
*/

public class calMidlet extends MIDlet implements Runnable {

    // the dialogs
    private calDialogues infoDialogs = new calDialogues();
    
    // the display
    public static Display display;
    public static calMidlet calm;
    // vars
    public static final String version = "0.2";
    private boolean initialized;
    private boolean reloading;
    // the classes
    private calSplash splash;
    private calOptions options;
    private calCalendarScreen calendarScreen;
    private calCalendarDay calendarDay;
    private calDateFilterList dateFilterList;
	private calDateViewList dateViewList;
    private calMenuScreen menuScreen;
    private calDialogues dialogs;
    private calColor colors;
    private calGauge gauge;
    
    
    /**
     * Here we set first actions needed
     */
    public void startApp() {
      display = Display.getDisplay(this);
      splash = new calSplash(display);
      Thread spT = new Thread(splash);
		spT.start();
      Thread thT = new Thread(this);
      thT.start();
    }
    
    /**
     * Here we start the initialization
     * of Calendario
     */
    public void run() {
      // if returning from options menu, show the options form again
      if (reloading == false) {
        doInit();
      } else {
        initAndShowOptions();
      }
    }
    
    private void doInit() {
      // set calm
      calm = this;
      // set values
      display = Display.getDisplay(this);
      createScreens();
      menuScreen.activate();
      splash.isInit(initialized);
      splash = null;      
    }
    
    private void initAndShowOptions() {
      createScreens();
      splash.isInit(initialized);
      splash = null;
      options.optionsForm.activate();
    }
    
    private void createScreens() {
      // create and configure the classes
      splash.length = 0;
      splash.current = "options";
      options = null;
      options = new calOptions();
      
      splash.length = 1;
      splash.current = "colors";
      colors = null;
      colors = new calColor();
      
      splash.length = 2;
      splash.current = "utils";
      dateFilterList = null;
	  dateViewList = null;
      dateFilterList = new calDateFilterList();
	  dateViewList = new calDateViewList();
      dialogs = null;
      dialogs = new calDialogues();
      gauge = new calGauge();
      
      splash.length = 3;
      splash.current = "calendar";
      calendarScreen = null;
      calendarScreen = new calCalendarScreen();
      
      splash.length = 7;
      splash.current = "today's data";
      calendarDay = null;
      calendarDay = new calCalendarDay();
      
      splash.length = 8;
      splash.current = "mainmenu";
      menuScreen = null;
      menuScreen = new calMenuScreen();
      
      splash.length = 9;
      splash.current = "done";
      initialized = true;
    }
    /**
     * @return the calSplash instance
     */
     public calSplash returnSplash() {
       return splash;
     }
     
    /**
     * @return the calOptions instance
     */
     public calOptions returnOptions() {
       return options;
     }
     
    /**
     * @return the calMenuScreen instance
     */
     public calMenuScreen returnMenu() {
       return menuScreen;
     }
     
    /**
     * @return the calCalendarScreen instance
     */
     public calCalendarScreen returnCalendar() {
       return calendarScreen;
     }

    /**
     * @return the calCalendarDay instance
     */
    public calCalendarDay returnCalendarDay() {
      return calendarDay;
    }

    /**
     * @return the calDialogues
     */
    public calDialogues returnDialogues() {
      return dialogs;
    }

    /**
     * @return the calDateFilterList
     */
    public calDateFilterList returnDateFilterList() {
      return dateFilterList;
    }

	/**
	* @return the {@link calDateViewList calDateViewList}.
	*/
	public calDateViewList returnDateViewList() { 
	  return dateViewList;
	}

    /**
     * @return the calColor
     */
    public calColor returnColor() {
      return colors;
    }

    /**
     * @return the calGauge
     */
    public calGauge returnGauge() {
      return gauge;
    }

    /**
     * Applicaton got paused
     */
    public void pauseApp() {
        Alert ia = infoDialogs.calInfo(calResourceBundle.getString("continue"));
        ia.setTimeout(1000);
        display.setCurrent(ia);
    }

    /**
     * Application destroy routine.
     */
    public void destroyApp(boolean unconditional) {}
    
    /**
     * if returning from calOptions, we want
     * to display splashscreen, so we override
     * startup routine and set reloading = true
     */
    public void reloadApp() {
      // display splash screen
      reloading = true;
      display = Display.getDisplay(this);
      splash = new calSplash(display);
      Thread spT = new Thread(splash);
      spT.start();
      Thread thT = new Thread(this);
      thT.start();
    }
    
    /**
     * GarbageCollector
     */
    public int gc() {
      System.gc();
      return 0;
    }
    
    /**
     * Okay, let's quit 
     */
    public void quit() {
      destroyApp(false);
      notifyDestroyed();
    }
}
