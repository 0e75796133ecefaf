/*
 * Drives the appointment screens end to end through the Phone helper. Each test starts the app,
 * moves the calendar with number keys, opens a day's list and issues commands by their labels,
 * then checks form fields, list lines and the record count of dateRS. The form helpers below all
 * read the current displayable, so they are only valid right after the command that shows a form.
 * dayList gives most tests their own day of next month, so their entries stay out of each other's
 * day lists, while the all-appointments view still sees them.
 */
package calendario;

import static org.junit.Assert.*;

import java.util.Calendar;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

/** The calendar and the appointment list with New, Edit, Delete, Filter and View. */
public class AppointmentsTest {

    /**
     * Sets the phone up once for the whole class and not before each test.
     */
    @BeforeClass
    public static void phone() throws Exception {
        Phone.fresh("en-US");
    }

    /** The day list of the given day of the month after this one, opened from the calendar. */
    static List dayList(int day) throws Exception {
        // From the start screen key 5 opens the calendar on today, as the calendar test checks,
        // and key 9 then moves to the 1st of next month.
        Phone.start();
        Phone.key(Canvas.KEY_NUM5);
        Phone.key(Canvas.KEY_NUM9);                       // next month, its 1st
        // Key 6 moves one day on, so day minus one presses from the 1st reach the wanted day;
        // dayList(3) presses it twice.
        for (int i = 1; i < day; i++) Phone.key(Canvas.KEY_NUM6);
        // Key 5 on the selected day opens that day's list, which callers then cast to List.
        Phone.key(Canvas.KEY_NUM5);
        return (List) Phone.current();
    }

    /**
     * Formats the given day of next month as dd.MM.yyyy, the form the app shows dates in; Calendar
     * months count from 0, hence the +1, and add rolls the year, so day 3 in a December run gives
     * 03.01 of the next year.
     */
    static String nextMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        return String.format("%02d.%02d.%d", day, c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    static Form form() {
        return (Form) Phone.current();
    }

    /**
     * Item 0 of the form is the category ChoiceGroup; a programmatic setSelectedIndex doesn't
     * reach the form's item listener, so notifyStateChanged is needed for the form to rebuild its
     * fields for the new category.
     */
    static void category(int index) {
        ChoiceGroup group = (ChoiceGroup) form().get(0);
        group.setSelectedIndex(index, true);
        group.notifyStateChanged();
    }

    /**
     * Finds a form item by its exact label; the labels change with the category, so call this
     * after category(). A missing label fails the test with the label's name.
     */
    static Item item(String label) {
        for (int i = 0; i < form().size(); i++) {
            if (label.equals(form().get(i).getLabel())) return form().get(i);
        }
        throw new AssertionError("no field " + label);
    }

    /**
     * Each label is followed by a |, including the last, which is the form of the expected strings
     * in the first test.
     */
    static String labels() {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < form().size(); i++) all.append(form().get(i).getLabel()).append('|');
        return all.toString();
    }


    /**
     * Opens dateRS without creating it; the count includes the field-list record as well as the
     * entries.
     */
    static int records() throws Exception {
        return RecordStore.openRecordStore("dateRS", false).getNumRecords();
    }

    @Test
    public void newShowsTheFieldsOfEachCategoryAndSaveListsTheEntry() throws Exception {
        // Each pass opens New on day 3, switches to one category and checks the fields shown;
        // Birthday has Name and Birthday in place of Description and Startdate.
        dayList(3);
        String[] shown = {
            "Category|Description|Location|Startdate|Starttime|Enddate|Endtime|Repeat|",
            "Category|Telefonnumber|Description|Location|Startdate|Starttime|Enddate|Endtime|Repeat|",
            "Category|Description|Location|Startdate|Starttime|Enddate|Endtime|Repeat|",
            "Category|Name|Birthday|",
            "Category|Description|Startdate|Enddate|"};
        String[] names = {"Memo", "Call", "Meeting", "Birthday", "Holiday"};
        for (int cat = 0; cat < 5; cat++) {
            Phone.command("New");
            category(cat);
            assertEquals(shown[cat], labels());
            // The start date, or the birthday, is prefilled with the day the list was opened on.
            assertEquals(nextMonth(3), ((StringItem) item(cat == 3 ? "Birthday" : "Startdate")).getText());
            ((TextField) item(cat == 3 ? "Name" : "Description")).setString("entry " + cat);
            Phone.command("Save");
            // List lines read category name, colon, then the description or, for a birthday, the
            // name.
            assertTrue(Phone.listed().contains(names[cat] + ": entry " + cat));
        }
        assertEquals(5, Phone.listed().size());
    }

    @Test
    public void startAndEndDatePickADayOnTheCalendar() throws Exception {
        dayList(4);
        Phone.command("New");
        // Enddate is a command that opens the calendar as a date picker, not an editable field.
        Phone.command("Enddate");
        assertTrue(Phone.current() instanceof Canvas);
        Phone.key(Canvas.KEY_NUM9);                       // the 1st of the month after
        Phone.key(Canvas.KEY_NUM5);
        assertSame(Form.class, Phone.current().getClass());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 2);
        // The picker opens on next month's 4th and key 9 moves a further month, so the end date is
        // the 1st two months from now while the start date stays as it was.
        assertEquals(String.format("01.%02d.%d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)),
                ((StringItem) item("Enddate")).getText());
        assertEquals(nextMonth(4), ((StringItem) item("Startdate")).getText());
    }

    @Test
    public void editOverwritesTheSameRecordAndDeleteRemovesIt() throws Exception {
        dayList(5);
        Phone.command("New");
        category(1);
        ((TextField) item("Telefonnumber")).setString("0123");
        ((TextField) item("Description")).setString("call Bob");
        ((TextField) item("Location")).setString("office");
        ((StringItem) item("Enddate")).setText(nextMonth(9));
        ((ChoiceGroup) item("Repeat")).setSelectedIndex(2, true);
        Phone.command("Save");
        // Count after the first save, so the checks below can show that Edit adds no record and
        // Delete removes exactly one.
        int stored = records();

        Phone.select(Phone.listed().indexOf("Call: call Bob"));  // selecting opens the entry
        assertEquals("0123", ((TextField) item("Telefonnumber")).getString());
        assertEquals("office", ((TextField) item("Location")).getString());
        // Index 1 is Call, the category chosen before saving.
        assertEquals(1, ((ChoiceGroup) form().get(0)).getSelectedIndex());
        ((TextField) item("Description")).setString("call Alice");
        Phone.command("Save");
        assertEquals(java.util.Arrays.asList("Call: call Alice"), Phone.listed());
        // Same count as before: saving an opened entry overwrote its record instead of adding one.
        assertEquals(stored, records());

        Phone.select(0);
        category(2);                                      // another category keeps the loaded dates and repeat
        assertEquals(nextMonth(9), ((StringItem) item("Enddate")).getText());
        assertEquals(2, ((ChoiceGroup) item("Repeat")).getSelectedIndex());
        Phone.command("Back");

        ((List) Phone.current()).setSelectedIndex(0, true);
        // Delete acts on the list's selected line and removes its record from the store too.
        Phone.command("Delete");
        assertTrue(Phone.listed().isEmpty());
        assertEquals(stored - 1, records());
    }

    @Test
    public void filterHidesAndShowsACategory() throws Exception {
        dayList(6);
        Phone.command("New");
        ((TextField) item("Description")).setString("note");
        Phone.command("Save");
        Phone.command("New");
        category(2);
        ((TextField) item("Description")).setString("team");
        Phone.command("Save");

        // Filter shows a multiple-choice list of categories with Memo at index 0.
        Phone.command("Filter");
        ((List) Phone.current()).setSelectedIndex(0, false);   // untick Memo
        Phone.command("Ok");
        assertEquals(java.util.Arrays.asList("Meeting: team"), Phone.listed());

        Phone.command("Filter");
        // The filter list reopens with the stored choice, so Memo is still unticked.
        assertFalse(((List) Phone.current()).isSelected(0));
        ((List) Phone.current()).setSelectedIndex(0, true);
        Phone.command("Ok");
        // With Memo ticked again both entries of the day are listed.
        assertEquals(2, Phone.listed().size());
    }

    @Test
    public void viewShowsAllAppointmentsOrTodays() throws Exception {
        dayList(7);
        Phone.command("New");
        ((TextField) item("Description")).setString("later");
        Phone.command("Save");
        Phone.command("Back");                             // back to the calendar, today's month
        Phone.key(Canvas.KEY_NUM7);                        // this month's 1st
        // From the 1st, one key 6 press per day up to today's day of month.
        for (int i = 1; i < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i++) Phone.key(Canvas.KEY_NUM6);
        Phone.key(Canvas.KEY_NUM5);                        // today
        Phone.command("New");
        ((TextField) item("Description")).setString("now");
        Phone.command("Save");

        // View offers all appointments at index 0 and today's at index 1.
        Phone.command("View");
        ((List) Phone.current()).setSelectedIndex(1, true); // heutige Termine
        Phone.command("Ok");
        // Only the entry made today is listed; "later" sits on next month's 7th.
        assertEquals(java.util.Arrays.asList("Memo: now"), Phone.listed());

        Phone.command("View");
        ((List) Phone.current()).setSelectedIndex(0, true); // alle Termine
        Phone.command("Ok");
        assertEquals("Alle Termine", ((List) Phone.current()).getTitle());
        assertTrue(Phone.listed().containsAll(java.util.Arrays.asList("Memo: now", "Memo: later")));
        // The all-appointments list has one line per record except the field-list record, so it
        // also holds entries left by the other tests.
        assertEquals(records() - 1, Phone.listed().size());
    }

    @Test
    public void theCalendarMovesAndMarksTodayAndDaysWithEntries() throws Exception {
        Phone.start();
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(Phone.shows(Phone.paint(), 0xa43e3e));  // today, in the "current" colour
        Phone.key(Canvas.KEY_NUM5);
        Calendar c = Calendar.getInstance();
        assertEquals(String.format("%02d.%02d.%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)),
                ((List) Phone.current()).getTitle());
        Phone.command("Back");

        Phone.key(Canvas.KEY_NUM3);                        // a year on, its month's 1st
        Phone.key(Canvas.KEY_NUM9);                        // a month on
        Phone.key(Canvas.KEY_NUM7);                        // a month back
        Phone.key(Canvas.KEY_NUM6);                        // a day on: the 2nd
        Phone.key(Canvas.KEY_NUM8);                        // a week on: the 9th
        // Day 9 of the month a year on is neither today nor holds an entry, so that colour is
        // absent from the painted calendar.
        assertFalse(Phone.shows(Phone.paint(), 0xa43e3e)); // neither today nor any entry
        Phone.key(Canvas.KEY_NUM5);
        c.add(Calendar.YEAR, 1);
        assertEquals(String.format("09.%02d.%d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)),
                ((List) Phone.current()).getTitle());
        Phone.command("New");
        ((TextField) item("Description")).setString("dentist");
        Phone.command("Save");
        Phone.command("Back");
        assertTrue(Phone.shows(Phone.paint(), 0xa43e3e)); // the 9th now holds an entry
        // As the title check shows, key 1 goes a year back and lands on that month's 1st.
        Phone.key(Canvas.KEY_NUM1);                        // a year back
        Phone.key(Canvas.KEY_NUM5);
        c.add(Calendar.YEAR, -1);
        assertEquals(String.format("01.%02d.%d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)),
                ((List) Phone.current()).getTitle());
    }
}
