package calendario.launch;

import calendario.data.calOptions;
import calendario.gui.calCalendarDay;
import calendario.gui.calCalendarScreen;
import calendario.gui.calDateFilterList;
import calendario.gui.calDateSendList;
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
 * <p>Main Controller Midlet with initialization and destruction
 * methods for screens and button commands.</p>
 */
public class calMidlet extends MIDlet implements Runnable {

  /**
   * <p>Object to start Dialogues class.</p>
   */
  private calDialogues dialogs = new calDialogues();

  /**
   * <p>Object to start Display instance of this MIDlet.</p>
   */
  public static Display display;

  /**
   * <p>Object to start MIDlet to access it's methods.</p>
   */
  public static calMidlet calm;

  /**
   * <p>Version string.</p>
   */
  public final static String version = "0.2";

  /**
   * <p>Initialization indicator.</p>
   */
  private boolean initialized;

  /**
   * <p>Reload indicator.</p>
   */
  private boolean reloading;

  /**
   * <p>Reference to splash screen.</p>
   */
  private calSplash splash;

  /**
   * <p>Reference to options screen.</p>
   */
  private calOptions options;

  /**
   * <p>Reference to calendar screen.</p>
   */
  private calCalendarScreen calendarScreen;

  /**
   * <p>Reference to calendar day screen.</p>
   */
  private calCalendarDay calendarDay;

  /**
   * <p>Reference to date filter list screen.</p>
   */
  private calDateFilterList dateFilterList;

  /**
   * <p>Reference to date view list screen.</p>
   */
  private calDateViewList dateViewList;

  /**
   * <p>Reference to date send list screen.</p>
   */
  private calDateSendList dateSendList;

  /**
   * <p>Reference to menu screen.</p>
   */
  private calMenuScreen menuScreen;

  /**
   * <p>Reference to dialogs object.</p>
   */
  private calDialogues dialogues;

  /**
   * <p>Reference to color object.</p>
   */
  private calColor colors;

  /**
   * <p>Reference to gauge object.</p>
   */
  private calGauge gauge;

  /**
   * <p>Called when MIDlet starts.</p>
   */
  public void startApp() {
    // initialized is set only at the end of createScreens, so a resume after pauseApp keeps the
    // screens already built and the screen now shown.
    if (initialized) {
      return; // resumed after a pause: the screens and the current one stay
    }
    // The splash is shown on the caller's thread while the screens are built on a second thread,
    // so the display must be known here.
    display = Display.getDisplay(this);
    splash = new calSplash(display);
    display.setCurrent(splash); // before the menu, which the launch thread shows
    // Two threads run: the splash draws its progress while run() on this midlet builds the screens
    // and writes that progress.
    Thread splashThread = new Thread(splash);
    splashThread.start();
    Thread launchThread  = new Thread(this);
    launchThread.start();
  }// startApp

  /**
   * <p>Checks if reloading, decides which method starts next.</p>
   */
  public void run() {
    // reloading is set only in reloadApp and never cleared, so every later run() rebuilds the
    // screens and opens the options form.
    if (!reloading) {
      launchMenu();    // new start method
    } else {
      launchOptions(); // reloading method
    }
  }// run

  /**
   * <p>Menu launcher after fully initializing of objects.</p>
   */
  private void launchMenu() {
    // calm must be set before createScreens, because code such as calColor.getColor reaches the
    // options through calMidlet.calm.
    calm    = this;
    display = Display.getDisplay(this);

    createScreens(); // method for creating screen objects

    // The menu is activated only after every screen object exists.
    menuScreen.activate();
    splash.isInit(initialized);
    // From here on, returnSplash returns null until reloadApp makes a new splash.
    splash = null; // we don't want this anymore
  }

  /**
   * <p>Options screen reload after fully reinitialize screen objects.</p>
   */
  private void launchOptions() {
    createScreens(); // method for creating screen objects

    splash.isInit(initialized);
    splash = null; // we don't want this anymore

    options.optionsForm.activate();
  }// launchOptions

  /**
   * <p>Instantiates the screen objects and reports the progress
   * to the splash screen, called on start and on reload.</p>
   */
  private void createScreens() {
    // Each step writes a progress value and a label to the splash before building its object. The
    // values run 0, 1, 2, 3, 7, 8, 9. splash must be non-null here, so this only runs right after
    // startApp or reloadApp has made a new one.
    splash.length  = 0;
    splash.current = "options";
    options        = null; // for reloading if needed
    // Options come first because calColor.getColor reads the theme through returnOptions.
    options        = new calOptions();

    splash.length  = 1;
    splash.current = "colors";
    colors  = null;
    colors  = new calColor();

    splash.length  = 2;
    splash.current = "utils";
    dateFilterList = null;
    dateViewList   = null;
    dateSendList   = new calDateSendList();
    dateFilterList = new calDateFilterList();
    dateViewList   = new calDateViewList();
    dialogues      = null;
    dialogues      = new calDialogues();
    gauge          = new calGauge();

    splash.length  = 3;
    splash.current = "calendar";
    calendarScreen = null;
    calendarScreen = new calCalendarScreen();

    splash.length  = 7;
    splash.current = "today's data";
    calendarDay    = null;
    calendarDay    = new calCalendarDay();

    splash.length  = 8;
    splash.current = "mainmenu";
    menuScreen     = null;
    menuScreen     = new calMenuScreen();

    splash.length  = 9; // splash screen's finished loading
    splash.current = "done";
    // Set last, so initialized is true only once every screen exists.
    initialized    = true;
  }// createScreens

  /**
   * <p>Returns reference to splash screen
   * if needed by other classes.</p>
   */
  public calSplash returnSplash() {
    return splash;
  }// returnSplash

  /**
   * <p>Returns reference to options screen
   * if needed by other classes.</p>
   */
  public calOptions returnOptions() {
    return options;
  }// returnOptions

  /**
   * <p>Returns reference to menu screen
   * if needed by other classes.</p>
   */
  public calMenuScreen returnMenu() {
    return menuScreen;
  }// returnMenu

  /**
   * <p>Returns reference to calendar screen
   * if needed by other classes.</p>
   */
  public calCalendarScreen returnCalendar() {
    return calendarScreen;
  }// returnCalendar

  /**
   * <p>Returns reference to calendar day screen
   * if needed by other classes.</p>
   */
  public calCalendarDay returnCalendarDay() {
    return calendarDay;
  }// returnCalendarDay

  /**
   * <p>Returns reference to dialogues object screen
   * if needed by other classes.</p>
   */
  public calDialogues returnDialogues() {
    return dialogues;
  }// returnDialogues

  /**
   * <p>Returns reference to date filter list object screen
   * if needed by other classes.</p>
   */
  public calDateFilterList returnDateFilterList() {
    return dateFilterList;
  }// returnDateFilterList

  /**
   * <p>Returns reference to date view list object screen
   * if needed by other classes.</p>
   */
  public calDateViewList returnDateViewList() {
    return dateViewList;
  }// returnDateViewList

  /**
   * <p>Returns reference to date send list object screen
   * if needed by other classes.</p>
   */
  public calDateSendList returnDateSendList() {
    return dateSendList;
  }// returnDateSendList

  /**
   * <p>Returns reference to color object screen
   * if needed by other classes.</p>
   */
  public calColor returnColor() {
    return colors;
  }// returnColor

  /**
   * <p>Returns reference to gauge object screen
   * if needed by other classes.</p>
   */
  public calGauge returnGauge() {
    return gauge;
  }// returnGauge

  /**
   * <p>This method is called by the application management system when
   * the Midlet enters the paused state.</p>
   */
  public void pauseApp() {
    // The alert shows for 1000 ms. Passing an Alert to setCurrent then brings back the screen that
    // was current before it.
    Alert pause = dialogs.calInfo(calResourceBundle.getString("continue"));
    pause.setTimeout(1000);
    display.setCurrent(pause);
  }// pauseApp

  /**
   * <p>Called before the Midlet is terminated.</p>
   */
  public void destroyApp(boolean unconditional) {}

  /**
   * <p>Sets the reload indicator and restarts the splash screen
   * and the initialization thread.</p>
   */
  public void reloadApp() {
    // Stays true, so this and every later launch thread run launchOptions instead of launchMenu.
    reloading = true;

    display = Display.getDisplay(this);
    // A new splash is needed because launchMenu cleared the old one and createScreens writes
    // progress into it.
    splash  = new calSplash(display);
    display.setCurrent(splash); // before the options, which the launch thread shows
    Thread splashThread = new Thread(splash);
    splashThread.start();
    Thread launchThread = new Thread(this);
    launchThread.start();
  }// reload

  /**
   * <p>Forces garbage collector to at least get
   * a memory state every call of this method.</p>
   */
  public int gc() {
    // Always returns 0. The value carries no memory state.
    System.gc();
    return 0;
  }// gc

  /**
   * <p>Method to destroy app completely.</p>
   */
  public void quit() {
    // notifyDestroyed does not call destroyApp itself, so it is called first.
    destroyApp(false);
    notifyDestroyed();// builtin, destroys app
  }// quit

// EOF
}
