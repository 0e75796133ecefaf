/*
 * Checks, without the screens, how entries in dateRS are stored and typed, how calDBFilter matches
 * them and on which days they show. Seven entries are added once for the class through calAddData,
 * each a nine-field array starting with category, repeat, start date, end date and description.
 * on() collects the descriptions calReturnData returns for a date. Tests that switch category
 * filters off in calOptions switch them back on, since later tests expect all categories shown.
 */
package calendario;

import static org.junit.Assert.*;

import calendario.data.FieldBasedStore;
import calendario.data.calAddData;
import calendario.data.calDBFilter;
import calendario.data.calExtractData;
import calendario.data.calOptions;
import calendario.data.calReturnData;
import calendario.launch.calMidlet;
import calendario.utils.calDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

/** Repeats, and the rules under the lists and the calendar: the field-based store and calDBFilter. */
public class DateFilterTest {

    @BeforeClass
    public static void entries() throws Exception {
        Phone.fresh("en-US");
        add("0", "0", "10.03.2027", "12.03.2027", "three days");
        add("4", "0", "30.12.2027", "02.01.2028", "new year");
        add("0", "1", "05.05.2027", "05.05.2027", "daily");
        add("2", "2", "05.05.2027", "05.05.2027", "weekly");
        add("1", "3", "05.05.2027", "05.05.2027", "monthly");
        add("0", "4", "05.05.2027", "05.05.2027", "yearly");
        add("3", "0", "07.08.1990", "07.08.1990", "birthday");
    }

    /**
     * Location and phone are left empty and both times 0; every field is passed as a String and
     * stored typed by the field list.
     */
    static void add(String cat, String repeat, String start, String end, String description) {
        new calAddData(new Object[] {cat, repeat, start, end, description, "", "", "0", "0"});
    }

    /** The descriptions the day list of this date shows, sorted. */
    static List<String> on(String date) {
        // Sorted so the assertions don't depend on the order of the records.
        List<String> shown = new ArrayList<>();
        for (Object id : calReturnData.returnData(date)) {
            // Index 4 of a record's fields is the description.
            shown.add(calExtractData.getAllData(id.toString())[4].toString());
        }
        java.util.Collections.sort(shown);
        return shown;
    }

    @Test
    public void aStoredEntryReadsBackTypedAsTheCallersExpect() throws Exception {
        new calAddData(new Object[] {"1", "2", "03.04.2029", "05.04.2029", "desc", "loc", "0171", "3600000", "7200000"});
        RecordStore rs = RecordStore.openRecordStore("dateRS", false);
        // The ID just used by calAddData.
        String id = Integer.toString(rs.getNextRecordID() - 1);
        Object[] read = calExtractData.getAllData(id);
        // Category and repeat come back as Integer, the remaining fields as the Strings given.
        assertEquals(Arrays.asList(1, 2, "03.04.2029", "05.04.2029", "desc", "loc", "0171", "3600000", "7200000"), Arrays.asList(read));
        assertEquals("Call: desc", calExtractData.getListData(id));
        // Record 1 holds the field list, whose first field is named Cat.
        assertEquals("Cat", new FieldBasedStore(rs).getFieldList().getFieldName(0));
        calExtractData.eraseData(id);
        // With the entry erased only the daily repeat shows on that day.
        assertEquals(Arrays.asList("daily"), on("03.04.2029"));
    }

    @Test
    public void theFieldListRecordNeverMatches() throws Exception {
        // Record 1 is the field list itself; neither the all-entries filter nor a date filter may
        // take it for an entry.
        byte[] fieldList = RecordStore.openRecordStore("dateRS", false).getRecord(1);
        assertFalse(new calDBFilter("Alle Termine").matches(fieldList));
        assertFalse(new calDBFilter("01.01.2030").matches(fieldList));
        Object[] all = calReturnData.returnData("Alle Termine");
        // The seven entries from entries(); the field-list record is left out and the first test's
        // entry is erased again, so it never adds to the count.
        assertEquals(7, all.length);
        assertFalse(Arrays.asList(all).contains(null));
        // A date with no entries gives -1.
        assertEquals(-1, calReturnData.returnAppData("01.01.2020"));
    }

    @Test
    public void anEntryWithoutRepeatShowsFromItsStartToItsEndDate() {
        // The range is inclusive: both the start and the end day show the entry, the days just
        // outside don't.
        assertEquals(Arrays.asList("three days"), on("10.03.2027"));
        assertEquals(Arrays.asList("three days"), on("12.03.2027"));
        assertTrue(on("09.03.2027").isEmpty());
        assertTrue(on("13.03.2027").isEmpty());
        // A range may cross the year end; daily shows as well because it repeats every day from
        // its start.
        assertEquals(Arrays.asList("daily", "new year"), on("31.12.2027"));
        assertEquals(Arrays.asList("daily", "new year"), on("02.01.2028"));
        assertFalse(on("29.12.2027").contains("new year"));
        assertFalse(on("03.01.2028").contains("new year"));
    }

    @Test
    public void repeatsAndBirthdaysShowOnTheDatesTheyFallOn() {
        // Repeat codes 1 to 4 act as daily, weekly, monthly and yearly, and all four start on the
        // same day, so all show there.
        assertEquals(Arrays.asList("daily", "monthly", "weekly", "yearly"), on("05.05.2027"));
        assertTrue(on("04.05.2027").isEmpty());                          // before the start
        assertEquals(Arrays.asList("daily"), on("06.05.2027"));
        assertEquals(Arrays.asList("daily", "weekly"), on("12.05.2027"));   // a Wednesday
        assertEquals(Arrays.asList("daily", "monthly"), on("05.06.2027"));
        assertEquals(Arrays.asList("daily", "weekly"), on("02.06.2027"));
        // A year on, weekly is absent because that day falls on another weekday.
        assertEquals(Arrays.asList("daily", "monthly", "yearly"), on("05.05.2028"));
        assertEquals(Arrays.asList("daily", "monthly", "weekly"), on("05.01.2028")); // a Wednesday too
        // A birthday shows every year on its day and month whatever its stored year.
        assertEquals(Arrays.asList("birthday", "daily"), on("07.08.2027"));
        assertEquals(Arrays.asList("daily"), on("08.08.2027"));
        // Also a year before the repeats start, where daily isn't shown yet.
        assertEquals(Arrays.asList("birthday"), on("07.08.2026"));
    }

    @Test
    public void theCalendarMarksTheDaysARepeatFallsOn() {
        // returnDate gives a 6 by 7 grid of day numbers; returnApp gives a grid of the same shape
        // with -1 where no entry shows.
        calDate june = new calDate();
        june.setDate(6, 2027);
        int[][] days = june.returnDate();
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEMO, false);   // hides "daily"
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_CALL, false);   // hides "monthly"
        int[][] marked = june.returnApp();
        // Restored at once so the other tests see all categories.
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEMO, true);
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_CALL, true);
        List<Integer> weekly = new ArrayList<>();
        for (int row = 0; row < 6; row++)
            for (int col = 0; col < 7; col++)
                if (marked[row][col] != -1) weekly.add(days[row][col]);
        // With Memo and Call hidden only the weekly meeting is left, on the same weekday each
        // week: days 2, 9, 16, 23 and 30.
        assertEquals(Arrays.asList(2, 9, 16, 23, 30), weekly);
    }

    @Test
    public void theCategoryFilterHidesItsEntries() {
        // The weekly entry is the only one in category 2, so only it disappears.
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEETING, false);
        assertEquals(Arrays.asList("daily", "monthly", "yearly"), on("05.05.2027"));
        calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEETING, true);
        assertEquals(Arrays.asList("daily", "monthly", "weekly", "yearly"), on("05.05.2027"));
    }
}
