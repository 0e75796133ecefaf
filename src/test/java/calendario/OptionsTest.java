/*
 * Drives the real MIDlet through Phone to check each options section. A test opens a section from
 * the main menu and edits its form items. It then saves and waits for the program to rebuild its
 * options, and checks the result three ways: the reloaded options object, a separately built
 * calOptions, and what the screens paint or hold. One phone with one set of record stores serves
 * the whole class, so saved options carry from test to test. For that reason, tests that switch
 * theme, language or graphics switch them back before they end.
 */
package calendario;

import static org.junit.Assert.*;

import calendario.data.calOptions;
import calendario.launch.calMidlet;
import calendario.utils.calResourceBundle;
import calendario.utils.calSplash;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Each options section, what Save stores and what the reloaded program then uses; pause and restart. */
public class OptionsTest {

    /**
     * Makes one English phone with empty record stores, shared by every test here.
     */
    @BeforeClass
    public static void phone() throws Exception {
        Phone.fresh("en-US");
    }

    /** Opens section i of the options from the main menu. */
    static Form section(int i) throws Exception {
        // Restarting puts the cursor on the menu's first item. Three presses of 8 reach the fourth
        // item, 5 opens it, and select(i) picks section i. The cast requires section i to show a
        // Form.
        Phone.start();
        for (int down = 0; down < 3; down++) Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        Phone.select(i);
        return (Form) Phone.current();
    }

    /** Save, then wait for the reload: splash, then the new options list. */
    static calOptions saveAndReload() throws Exception {
        // Keeps the current object so the wait accepts only a new one built by Save, not the one
        // already there.
        calOptions before = calMidlet.calm.returnOptions();
        Phone.command(calResourceBundle.getString("save"));
        // Ready once a new options object and a menu exist and the screen is the new object's
        // sectionList; while the splash shows, the last check fails. waitFor polls 200 times at 50
        // ms, about ten seconds, before it fails.
        Phone.waitFor(() -> calMidlet.calm.returnOptions() != null && calMidlet.calm.returnOptions() != before
                && calMidlet.calm.returnMenu() != null
                && Phone.current() == Phone.field(calMidlet.calm.returnOptions().optionsForm, "sectionList"));
        return calMidlet.calm.returnOptions();
    }

    /**
     * Reads the option from a separately built calOptions, apart from the object the running
     * program holds.
     */
    static int stored(int option) {
        return new calOptions().cdct.getIntOption(option);
    }

    @Test
    public void networkListsTheCommPortsAndSavesTheChoice() throws Exception {
        // Lists one entry per name in the comm ports property, in its order.
        ChoiceGroup ports = (ChoiceGroup) section(0).get(0);
        assertEquals(2, ports.size());
        assertEquals("COM0", ports.getString(0));
        assertEquals("IR0", ports.getString(1));
        ports.setSelectedIndex(1, true);
        assertEquals(1, saveAndReload().cdct.getIntOption(calOptions.OPTION_NET_COMMPORT));
        assertEquals(1, stored(calOptions.OPTION_NET_COMMPORT));
        // Reopens section 0 from the reloaded list to see the saved choice selected again.
        Phone.select(0);
        assertEquals(1, ((ChoiceGroup) ((Form) Phone.current()).get(0)).getSelectedIndex());

        // With the property gone the list is empty; the finally puts both ports back for later
        // tests.
        System.clearProperty("microedition.commports");                        // a phone without comm ports
        try {
            assertEquals(0, ((ChoiceGroup) section(0).get(0)).size());
            saveAndReload();
        } finally {
            System.setProperty("microedition.commports", "COM0,IR0");
        }
        // Saving from an empty list left the stored index 1 in place.
        assertEquals(1, ((ChoiceGroup) section(0).get(0)).getSelectedIndex()); // the saved port stays
    }

    @Test
    public void customThemeColoursComeFromTheProfile() throws Exception {
        Form profile = section(1);
        // Colours are typed as decimal RGB, so 0x123456 goes in as "1193046" and 0x00ff00 as
        // "65280".
        assertEquals(17, profile.size());
        ((TextField) profile.get(16)).setString(Integer.toString(0x123456)); // option 127: background
        ((TextField) profile.get(9)).setString(Integer.toString(0x00ff00));  // option 120: current day
        saveAndReload();
        assertEquals(0x123456, stored(127));

        ChoiceGroup theme = (ChoiceGroup) section(4).get(0);
        // Theme is item 0 of section 4.
        theme.setSelectedIndex(7, true);                                     // Custom
        saveAndReload();
        // Back leaves the options list for the menu, whose paint must hold the profile's
        // background colour.
        Phone.command("Back");
        assertTrue(Phone.shows(Phone.paint(), 0x123456));                    // the menu's background
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(Phone.shows(Phone.paint(), 0x00ff00));                    // today on the calendar
        assertFalse(Phone.shows(Phone.paint(), 0xa43e3e));

        // Sets the theme back to index 0 so later tests paint with it.
        theme = (ChoiceGroup) section(4).get(0);
        theme.setSelectedIndex(0, true);
        saveAndReload();
    }

    @Test
    public void languageRelabelsMenuCalendarAndOptions() throws Exception {
        ChoiceGroup languages = (ChoiceGroup) section(2).get(0);
        assertEquals("English", languages.getString(languages.getSelectedIndex()));
        // After the save the reload builds its screens in German, so even the Back command is
        // found by its German label.
        languages.setSelectedIndex(0, true);                                 // German
        saveAndReload();
        List sections = (List) Phone.current();
        assertEquals("Optionen", sections.getTitle());
        assertEquals("Netzwerk", sections.getString(0));
        Phone.command("Zurück");
        // Both label arrays are private and read by reflection; dayNames[1] is "Di".
        assertEquals("Kalender", ((String[]) Phone.field(calMidlet.calm.returnMenu(), "labels"))[0]);
        assertEquals("Di", ((String[]) Phone.field(calMidlet.calm.returnCalendar(), "dayNames"))[1]);

        // Index 1 brings English back, checked on the options title.
        languages = (ChoiceGroup) section(2).get(0);
        languages.setSelectedIndex(1, true);
        saveAndReload();
        assertEquals("Options", ((List) Phone.current()).getTitle());
    }

    @Test
    public void appointmentsSavesTheCleanUpWeeks() throws Exception {
        ((TextField) section(3).get(0)).setString("3");
        // A typed 3 is stored as 3 weeks.
        assertEquals(3, saveAndReload().cdct.getIntOption(calOptions.OPTION_DATE_DELETE));
        assertEquals(3, stored(calOptions.OPTION_DATE_DELETE));

        ((TextField) section(3).get(0)).setString("");                        // an emptied field keeps the stored weeks
        // Saving an empty field leaves the stored 3 in place.
        assertEquals(3, saveAndReload().cdct.getIntOption(calOptions.OPTION_DATE_DELETE));
    }

    @Test
    public void graphicsTakesEffectAfterTheReload() throws Exception {
        // Items 1 to 4 are font size, icons, font hack and pop-up lists; index 2 of size gives
        // Font.SIZE_SMALL.
        Form graphics = section(4);
        ((ChoiceGroup) graphics.get(1)).setSelectedIndex(2, true);            // font size "-"
        ((ChoiceGroup) graphics.get(2)).setSelectedIndex(0, true);            // icons: show
        ((ChoiceGroup) graphics.get(3)).setSelectedIndex(0, true);            // font hack
        ((ChoiceGroup) graphics.get(4)).setSelectedIndex(0, true);            // pop-up lists
        saveAndReload();
        Phone.command("Back");
        // Paints before reading the menu's fields, so textOffset is compared after a paint has
        // run.
        Phone.paint();                                                        // the menu with its icons
        assertEquals(Font.SIZE_SMALL, ((Font) Phone.field(calMidlet.calm.returnCalendar(), "font")).getSize());
        Object menuFont = Phone.field(calMidlet.calm.returnMenu(), "font");
        assertEquals(((Font) menuFont).getHeight(), Phone.field(calMidlet.calm.returnMenu(), "textOffset"));

        // Opens Appointments, then New, whose entry form must use POPUP choice groups at items 0
        // and 7.
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        Phone.command("New");
        Form form = (Form) Phone.current();
        assertEquals(Choice.POPUP, Phone.field(form.get(0), "choiceType"));
        assertEquals(Choice.POPUP, Phone.field(form.get(7), "choiceType"));

        // Clears index 0 of items 2 to 4 and sets size back to index 1.
        graphics = section(4);
        for (int i = 2; i < 5; i++) ((ChoiceGroup) graphics.get(i)).setSelectedIndex(0, false);
        ((ChoiceGroup) graphics.get(1)).setSelectedIndex(1, true);
        saveAndReload();
    }

    @Test
    public void systemShowsMemoryAndPropertiesAndAboutScrollsTheCredits() throws Exception {
        // Leaving section 0 lands on the options list, whose entry 5 shows an alert with free
        // memory and each system property quoted.
        section(0);
        Phone.command("Back");
        Phone.select(5);
        String info = ((Alert) Phone.current()).getString();
        assertTrue(info, info.contains("Free Memory = "));
        assertTrue(info, info.contains("microedition.commports = \"COM0,IR0\""));

        // Leaves the alert by reactivating the options list directly; settle lets that change go
        // through before entry 6 is picked.
        calMidlet.calm.returnOptions().optionsForm.activate();
        Phone.settle();
        Phone.select(6);
        // The about screen is a Canvas. After one paint its scrolling thread is read, and the join
        // of up to two seconds checks that Back ended it.
        Phone.waitFor(() -> Phone.current() instanceof Canvas);
        Phone.paint();
        Thread scrolling = (Thread) Phone.field(Phone.current(), "thread");
        Phone.command("Back");
        assertEquals("Options", ((List) Phone.current()).getTitle());
        scrolling.join(2000);
        assertFalse(scrolling.isAlive());                                     // Back stops the scrolling
    }

    @Test
    public void pauseShowsTheContinueAlertAndEntriesAndOptionsSurviveARestart() throws Exception {
        // Pausing shows the continue alert; startApp then resumes without a splash and keeps the
        // same menu object.
        MIDletBridge.getMIDletAccess().pauseApp();
        Phone.settle();
        assertEquals("Calendario will be continued!", ((Alert) Phone.current()).getString());
        Object menu = calMidlet.calm.returnMenu();
        MIDletBridge.getMIDletAccess().startApp();                            // resumed: no new start
        Phone.settle();
        assertFalse(Phone.current() instanceof calSplash);
        assertSame(menu, calMidlet.calm.returnMenu());

        ((TextField) section(3).get(0)).setString("5");
        // Saves 5 weeks, then stores a memo entry "kept" through Appointments and New.
        saveAndReload();
        Phone.command("Back");
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        Phone.command("New");
        ((TextField) ((Form) Phone.current()).get(1)).setString("kept");
        Phone.command("Save");

        // Starts again without fresh, so the same home directory and record stores bring back both
        // the option and the entry, listed last.
        Phone.start();                                                        // a new run on the same record stores
        assertEquals(5, calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_DATE_DELETE));
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        List list = (List) Phone.current();
        assertEquals("Memo: kept", list.getString(list.size() - 1));
    }
}
