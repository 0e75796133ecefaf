package calendario.utils;

import calendario.data.calReturnData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/*
 * This class provides methods for handling date-frames
 */
public class calDate {
	private static Date currentDate;
	public static Calendar calendar;
		
	/* grid:
	 * 6x7 grid of the last calculated month, -1 marks cells without a date.
	 * blankGrid: a 6x7 grid filled with -1
	 */
	private int[][] grid, blankGrid;
	
	public static int day;
	/**
	 * Indexed by month 1 to 12. The February entry is set to 28 or 29 by returnDate() and
	 * returnApp().
	 */
	private int[] daysInMonth = { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	private String[] monthNames = { "", calResourceBundle.getString("jan"), calResourceBundle.getString("feb"), 
					calResourceBundle.getString("mar"), calResourceBundle.getString("apr"), calResourceBundle.getString("may"), 
					calResourceBundle.getString("jun"), calResourceBundle.getString("jul"), calResourceBundle.getString("aug"), 
				calResourceBundle.getString("sep"), calResourceBundle.getString("oct"), calResourceBundle.getString("nov"), 
					calResourceBundle.getString("dec") };
	
	public static int month;
	public static int year;
	public static int hour;
	public static int minutes;
	
	private int weekdayOffset;

	/**
	 * Every new instance overwrites the shared static date fields with the current time.
	 */
	public calDate() {
		currentDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.setTimeZone(TimeZone.getDefault());
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based.
		month = 1 + calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minutes = calendar.get(Calendar.MINUTE);

		blankGrid = new int[6][7];
		for(int i = 0; i<6; i++)
			for(int i1 = 0; i1<7; i1++)
				blankGrid[i][i1] = -1;
	}
	
	public int day() {
		return day;
	}
	public int month() {
		return month;
	}
	public String month(int index) {
		return monthNames[index];
	}
	public int year() {
		return year;
	}
	/**
	 * Unpadded, and shows the month and year last passed to setDate().
	 */
	public static String returnActDate() {
		return day+"."+month+"."+year;
	}
	
	/**
	 * Time of the last constructor call, not of this call.
	 */
	public static long returnActTime() {
		return currentDate.getTime();
	}

	public int firstDay(int aMonth, int aYear) {
		weekdayOffset = zellerDay(aMonth, 1, aYear);
		if(weekdayOffset > 0)
			return weekdayOffset-1; 
		return 6;
	}

	// Day of the week after Zeller's congruence (0 = Sunday)
	private static int zellerDay(int m, int d, int y) {
		// Jan and Feb count as months 11 and 12 of the previous year. For example, 1 Jan 2000 uses
		// y=1999 and gives 6, a Saturday.
		return (d + (y -= (14 - m) / 12) + y / 4 - y / 100 + y / 400 + 31 * (m + 12 * ((14 - m) / 12) - 2) / 12) % 7;
	}

	private static boolean isLeapYear(int y) {
		if ((y % 4 == 0) && (!(y % 100 == 0)))
			return true;
		if ( y % 400 == 0 )
				return true;
		return false;
	}
	
	// Dates can be set manually for drawing other months
	public void setDate(int month, int year) {
		// Parameters shadow the static fields, hence the class qualifier. day is left unchanged.
		calDate.month = month;
		calDate.year = year;
	}

	/**
	 * Calculates a grid for drawing the current date's month.
	 * @return An array with the current date's month
	 */
	public int[][] returnDate() {
		grid = new int[6][7];
		for(int i = 0; i<6; i++)
			for(int i1 = 0; i1<7; i1++)
				grid[i][i1] = -1;
		
		// Check for leap year
		if (month == 2)
			daysInMonth[month] = (isLeapYear(year))? 29 : 28;

		weekdayOffset = zellerDay(month, 1, year);
		
		int row = 0;
		// Converts to a Monday-first column: 0 (Sunday) becomes 6 and 1 (Monday) becomes 0.
		int col = (weekdayOffset > 0)? weekdayOffset-1 : 6;
		// Six rows suffice: a 31-day month starting in column 6 ends at cell 36, which is row 5,
		// column 1.
		for (int i = 1; i <= daysInMonth[month]; i++) {
			grid[row][col] = i;
			col++;
			if(col == 7) 
				col = 0;
			if(col < 1)
				row++;
		}
		return grid;

	}

	/**
	 * Calculates a grid for the current date's month whose cells hold the
	 * appointment data of the respective day.
	 * @return A grid-array with values, that signal, if an element of this date is existing
	 */
	public int[][] returnApp() {	
		grid = new int[6][7];
		
		// Check for leap year
		if (month == 2)
			daysInMonth[month] = (isLeapYear(year))? 29 : 28;
		weekdayOffset = zellerDay(month, 1, year);

		// Set all values in grid to -1
		for(int i = 0; i<6; i++)
			for(int i1 = 0; i1<7; i1++)
				grid[i][i1] = -1;
				
		int row = 0;
		int col = (weekdayOffset > 0)? weekdayOffset-1 : 6;
		String d,m,y;
		
		for (int i = 1; i <= daysInMonth[month]; i++) {
			
			if(i < 10)
				d = "0"+i;
			else
				d = ""+i;
			if(month < 10)
				m = "0"+month;
			else
				m = ""+month;
			y = ""+year;
			// Key format is dd.mm.yyyy with zero padding, so day 5 of March gives "05.03."
			// followed by the year.
			String date = d+"."+m+"."+y;	
	
			grid[row][col] = calReturnData.returnAppData(date);
			col++;
			if(col == 7) 
				col = 0;
			if(col < 1)
				row++;
		}
		return grid;
	}
	
	/**
	 * After having received the grid from returnDate() or returnApp(), posDay(int) gives the
	 * position of the given value in it as {row, column}.
	 * CAUTION: This does not look for double values. Returns only the last position if there are more than 1
	 * @param day Number of day, whose position in returnDate() or returnApp() should be found
	 * @return An array holding row and column
	 */
	public int[] posDay(int day) {
		// Needs grid from an earlier returnDate() or returnApp() call. A value not found leaves
		// {0,0}, the same as a hit in the top-left cell.
		int a[] = new int[2];
		for(int i = 0; i<6; i++)
			for(int i1 = 0; i1<7; i1++)
				if (grid[i][i1] == day) {
					a[0] = i;
					a[1] = i1;
				}
		return a;
	}

	// true if date is given day of week
	public boolean getDayOfWeek(int weekday, int day, int month, int year) {
		if(vertDate(day,month,year)) {
			weekdayOffset = zellerDay(month, day, year);
			if(weekday == ((weekdayOffset > 0)? weekdayOffset-1 : 6))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	// Returns day of the week
	public int getDayOfWeek(int day, int month, int year) {
		// Monday-first result from 0 to 6, or -1 for an invalid date.
		if(vertDate(day,month,year)) {
			weekdayOffset = zellerDay(month, day, year);
			return (weekdayOffset > 0)? weekdayOffset-1 : 6;
		}
		else
			return -1;
	}
			
	/**
	 * month must be 1 to 12 or the array lookup throws. Feb 29 is checked separately because the
	 * table entry may still hold 28.
	 */
	public boolean vertDate(int day, int month, int year) {
		if(month==2 && day==29)
			return isLeapYear(year);
		if(day <= daysInMonth[month])
				return true;
		return false;
		}
	}
