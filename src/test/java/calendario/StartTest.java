package calendario;

import static org.junit.Assert.*;

import calendario.gui.calCalendarScreen;
import calendario.launch.calMidlet;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start, the main menu and its five items, and a second start on the same record stores. */
public class StartTest {

    @Test
    public void theMenuOpensItsFiveItemsAndASecondStartReadsTheStoredOptions() throws Exception {
        // Its own fresh phone, so the record stores start empty.
        Phone.fresh("en-US");
        Phone.paint();

        Phone.key(Canvas.KEY_NUM5);                       // Calendar
        assertTrue(Phone.current() instanceof calCalendarScreen);
        Phone.paint();
        Phone.command("Back");

        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);                       // Appointments
        assertTrue(Phone.current() instanceof List);
        // The list of all entries keeps this title in English too; calDBFilter takes the same
        // string.
        assertEquals("Alle Termine", ((List) Phone.current()).getTitle());
        Phone.command("Back");

        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);                       // Contacts: the code has no contacts screen
        assertEquals("error", ((Alert) Phone.current()).getString());
        // The Alert is left by showing the menu again.
        calMidlet.calm.returnMenu().activate();
        Phone.settle();

        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);                       // Options
        assertEquals("Options", ((List) Phone.current()).getTitle());
        // Seven sections, from network to about.
        assertEquals(7, ((List) Phone.current()).size());
        Phone.command("Back");

        // a second start, now with a German phone locale, keeps the language the first start stored
        System.setProperty("microedition.locale", "de-DE");
        Phone.start();
        Phone.key(Canvas.KEY_NUM2);                       // Up from Calendar wraps to the fifth item
        Phone.key(Canvas.KEY_NUM2);                       // Options
        Phone.key(Canvas.KEY_NUM5);
        assertEquals("Options", ((List) Phone.current()).getTitle());
        Phone.command("Back");

        Phone.key(Canvas.KEY_NUM8);                       // Exit
        // Pressed without settle: Exit ends the MIDlet, so the test waits for that instead.
        Phone.display().keyPressed(Canvas.KEY_NUM5);
        Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof calMidlet));
    }
}
