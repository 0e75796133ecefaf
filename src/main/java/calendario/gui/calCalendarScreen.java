/*
 * Draws a month calendar on a Canvas as a seven-by-seven grid (a weekday header row plus six week
 * rows filled from dateGrid) and moves a selected cell with the keypad. The shared calDate object
 * supplies today's date, the month grid, the first weekday of a month and the appointment grid.
 * Each month or year change calls setDate and then reads both grids again. The selection is kept
 * as row 1–6 (row 0 is the header) and column 0–6, so dateGrid is always indexed with row - 1.
 * Choosing a day passes zero-padded day and month strings plus the year to the calendar day
 * screen, in the form chosen by the mode that activate sets.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.launch.calMidlet;
import calendario.utils.calColor;
import calendario.utils.calDate;
import calendario.utils.calFont;
import calendario.utils.calImageLoader;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 *
 * Main Calendar screen GUI.
 *
 */

public class calCalendarScreen extends Canvas implements CommandListener {



	/**
	 * Mode values for activate(int). openSelectedDay switches on them, and 0 is the plain viewing
	 * mode.
	 */
	public final int SET_STARTDATE = 1;
	public final int SET_ENDDATE = 2;
	private int mode = 0;
	private Font font;
	private int fontHeight;
	private int baseline;
	private int topOffset, width, height;
	private int selectedDay;
	/**
	 * Today's month and year, fixed at construction so drawCalendar can tell when the shown month
	 * is the current one.
	 */
	private final int initialMonth, initialYear;
	private int day, month, year;
	/**
	 * Narrowest and widest weekday label in pixels, where -1 marks them as not yet measured.
	 * maxCharWidth also becomes the width of every grid cell.
	 */
	private int minCharWidth = -1, maxCharWidth = 0;
	/**
	 * Seven labels starting on Monday. The array length of 7 also serves as the column count and
	 * as the row count including the header.
	 */
	private String[] dayNames = {
			calResourceBundle.getString("Mo"), calResourceBundle.getString("Tu"),
			calResourceBundle.getString("We"), calResourceBundle.getString("Th"),
			calResourceBundle.getString("Fr"), calResourceBundle.getString("Sa"),
			calResourceBundle.getString("Su")
	};
	private int column;
	private int row;
	private int topTextColor;
	private int headerTextColor;
	private int headerBgColor;
	private int dateTextColor;
	private int dateBg1Color;
	private int dateBg2Color;
	private int dateSelectedTextColor;
	private int dateSelectedBgColor;
	private int borderColor;
	private int bgColor;
	private int currentDateColor;
	/**
	 * Day numbers by week row and weekday column, with -1 for cells that hold no day.
	 * appointmentGrid has the same shape and marks a cell with any value other than -1. It is
	 * filled by activate and by the month and year steps, not by the constructor.
	 */
	private int[][] dateGrid;
	private int[][] appointmentGrid;
	private boolean drawBackground = true;
	private Command backCommand;
	private Command selectCommand;
	private calDate date;

	public calCalendarScreen() {

		//=====================================================================================
		this.topTextColor = calColor.getColor("topTxt");
		this.headerTextColor = calColor.getColor("headerTxt");
		this.headerBgColor = calColor.getColor("headerBg");
		this.dateTextColor = calColor.getColor("dateTxt1");
		calColor.getColor("dateTxt2");
		this.dateBg1Color = calColor.getColor("dateBg1");
		this.dateBg2Color = calColor.getColor("dateBg2");
		this.dateSelectedTextColor = calColor.getColor("dateSTxt");
		this.dateSelectedBgColor = calColor.getColor("dateSTBg");
		this.borderColor = calColor.getColor("border");
		this.bgColor = calColor.getColor("bgColor");
		this.currentDateColor = calColor.getColor("dateCurr");
		this.drawBackground = true;
		//=====================================================================================

		/** Create Back and Commit Buttons **/
		backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 1);
		selectCommand = new Command(calResourceBundle.getString("select"), Command.OK, 1);
		new calImageLoader();
		date = new calDate();
		dateGrid = date.returnDate();
		try {
			// Sets a progress value on the splash screen at each construction stage (4, 5, then
			// 6). Any exception here is swallowed so construction carries on.
			calMidlet.calm.returnSplash().length = 4;
		} catch (Exception e) {

		}
     
		/**
		 * Get date values from calDate() class;<br>
		 * Day/Month/Year of today's date.
		 */
		day = date.day();
		month = date.month();
		initialMonth = date.month();
		year = date.year();
		initialYear = date.year();
		// posDay gives today's zero-based week row and column. The row is shifted by one because
		// grid row 0 draws the weekday header.
		this.row = date.posDay(day)[0] + 1;
		this.column = date.posDay(day)[1];
		try {
			calMidlet.calm.returnSplash().length = 5;
		} catch (Exception e) {

		}
		/** Activate the commands **/
		addCommand(backCommand);
		addCommand(selectCommand);
		setCommandListener(this);

		/** Screen dimensions **/
		this.width = getWidth();
		this.height = getHeight();

		/** Setup the Font **/
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, calFont.FontSize());
		this.fontHeight = font.getHeight();
		this.baseline = font.getBaselinePosition();

		/** Shift the text down by one line if OPTION_UI_FONTHACK is set **/
		this.topOffset = calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_UI_FONTHACK) ? fontHeight : 0;
        
		/** Calculate minimum and maximum day name width **/
		if (minCharWidth < 0) {
			minCharWidth = font.stringWidth(dayNames[0]);
			maxCharWidth = font.stringWidth(dayNames[0]);

			for (int i = 1; i < dayNames.length; i++) {
				minCharWidth = Math.min(minCharWidth, font.stringWidth(dayNames[i]));
				maxCharWidth = Math.max(maxCharWidth, font.stringWidth(dayNames[i]));
			}
		}
		try {
			calMidlet.calm.returnSplash().length = 6;
		} catch (Exception e) {
		}
	}

	/**
	 * Draw the calendar GUI.
	 */
	private void drawCalendar(Graphics g) {
		int x, y;

		/** Setup the Font **/
		g.setFont(font);
		fontHeight = font.getHeight();

		/** Calculations... **/
		x = (width - maxCharWidth * dayNames.length - 4) / 2;
		y = (height - dayNames.length * baseline - dayNames.length) / 2;

		/** Position and size of the first cell **/
		int cx = x + 2;
		int cy = y + 2;
		int cw = maxCharWidth;
		int ch = fontHeight;

		//=====================
		String monthName = date.month(month);
		String yearString = year + "";
		//================
		
		/** Paint the Month and year string with the selected color **/
		g.setColor(this.topTextColor);
		// The month name sits one text line above the grid at its left edge. The year is
		// right-aligned to x + 7 cells + 3, the grid's right border.
		g.drawString(monthName, x, (y - fontHeight + topOffset), 0);
		g.drawString(yearString, ((x + maxCharWidth * 7 + 3) - font.stringWidth(yearString)), (y - fontHeight + topOffset), 0);
		//================
		/** Draw the Calendar **/
		String sRow;
		int i, j;

		synchronized (dayNames) {
			for (i = 0; i < dayNames.length; i++) {

				for (j = 0; j < dayNames.length; j++) {

					/** Draw the Background **/
					if (i < 1) {

						g.setColor(this.headerBgColor);

					} else if (i > 0 && (i % 2 == 0)) {

						g.setColor((i == row && j == column) ? dateSelectedBgColor : dateBg1Color);

					} else {

						g.setColor((i == row && j == column) ? dateSelectedBgColor : dateBg2Color);

					}

					g.fillRect(cx, cy, cw, ch);

					if (i < 1) {
						/**
						 * Weekday names in the header row.
						 */
						g.setColor(headerTextColor);
						g.drawString(dayNames[j], cx + (cw - font.stringWidth(dayNames[j])) / 2, cy + 1 + topOffset, 0);

					} else if (dateGrid[i - 1][j] != -1) {

						g.setColor((i == row && j == column) ? dateSelectedTextColor : dateTextColor);
						// Today and appointment days both draw their number in currentDateColor,
						// replacing the selection text colour. The today test matches only while
						// the shown month and year equal those fixed at construction.
						if (dateGrid[i - 1][j] == date.day() && initialMonth == month && initialYear == year) {
							
							/**
							 * FOR the current date...
							 */
							g.setColor(currentDateColor);
						}
						if (appointmentGrid[i - 1][j] != -1) {
							/**
							 * Dates when user has scheduled an appointment.
							 */
							g.setColor(currentDateColor);
						}

						sRow = dateGrid[i - 1][j] + "";

						/** Draw the day number right-aligned in its cell **/
						g.drawString(sRow, cx + cw - font.stringWidth(sRow), (cy + 1) + topOffset, 0);

					}

					// The next cell starts one column width further right. After a row ends, cx
					// goes back to the left edge and cy drops by one font height.
					cx = x + 2 + (j + 1) * maxCharWidth;

				}

				cx = x + 2;
				cy = y + 2 + (i + 1) * fontHeight;
			}
		}

		/** Draw the rectangle **/
		g.setColor(borderColor);
		// The border encloses seven columns and seven rows with 3 pixels of margin.
		g.drawRect(x, y, cw * dayNames.length + 3, ch * dayNames.length + 3);

	}

	public void paint(Graphics g) {

		/** Draw Main Background **/
		if (drawBackground) {

			g.setColor(bgColor);
			g.fillRect(0, 0, width, height);

		}

		drawCalendar(g);

	}

	/**
	 * Game actions and the matching number keys do the same thing. Vertical moves stay in the
	 * month while the target cell holds a day, and otherwise change month. Horizontal moves wrap
	 * across week rows. Keys 7 and 9 step the month, and 1 and 3 step the year. The screen
	 * repaints after every key, handled or not.
	 */
	public void keyPressed(int keyCode) {

		final int action = getGameAction(keyCode);

		if (action == Canvas.FIRE || keyCode == KEY_NUM5) {

			openSelectedDay();

		} else if (action == Canvas.UP || keyCode == KEY_NUM2) {

			// row - 2 indexes the week above the selection, since the current week is row - 1. At
			// row 1, or with an empty cell above, the screen goes to the previous month.
			if ((row - 1) > 0 && dateGrid[row - 2][column] != -1) {

				row--;

			} else {

				previousMonth();

			}

		} else if (action == Canvas.DOWN || keyCode == KEY_NUM8) {

			// dateGrid[row] is the week below the selection. Because row + 1 < 7 keeps row at 6 or
			// below, the modulo never wraps here.
			if (((row + 1) < dayNames.length && dateGrid[row][column] != -1)) {

				row = (row + 1) % dayNames.length;

			} else {

				nextMonth();

			}

		} else if (action == Canvas.LEFT || keyCode == KEY_NUM4) {

			if (column == 0 && row == 1) {

				previousMonth();

			} else {

				// The column wraps from 0 to 6, and only that wrap gives a column above 5; the
				// selection then moves to the end of the previous week. Row 1, column 0 was
				// handled above, so row cannot drop to 0 here.
				column = (column - 1 >= 0) ? column - 1 : dayNames.length - 1;

				if ((row - 1) >= 0 && column > 5) {

					row--;

				}

				// Landing on a cell holding -1 switches to the previous month.
				if (dateGrid[row - 1][column] == -1) {

					previousMonth();

				}

			}

		} else if (action == Canvas.RIGHT || keyCode == KEY_NUM6) {

			// Column 6 wraps to 0 and moves to the next week; for example, row 2, column 6 becomes
			// row 3, column 0. On row 6 only the column wraps.
			column = (++column % dayNames.length);

			if (column <= 0 && (row + 1) < 7) {

				row++;

			}

			if (dateGrid[row - 1][column] == -1) {

				nextMonth();

			}

		} else if (keyCode == KEY_NUM7) {

			previousMonth();

		} else if (keyCode == KEY_NUM9) {

			nextMonth();

		} else if (keyCode == KEY_NUM1) {

			previousYear();

		} else if (keyCode == KEY_NUM3) {

			nextYear();

		}

		repaint();

	}

	/**
	 * Steps forward one month, rolling December into January of the next year, and has date
	 * rebuild for it. The selection resets to row 1 at the column firstDay gives for the month.
	 * Both grids are read again after setDate so they match the new month.
	 */
	private void nextMonth() {

		month = (month == 12) ? 1 : month + 1;

		/** Cycle forward the year **/
		if (month == 1) {

			year = year + 1;

		}

		date.setDate(this.month, this.year);

		row = 1;
		column = date.firstDay(month, year);

		dateGrid = null;
		appointmentGrid = null;

		dateGrid = date.returnDate();
		appointmentGrid = date.returnApp();

	}

	/**
	 * Mirror of nextMonth: January rolls back to December of the previous year.
	 */
	private void previousMonth() {

		month = (month == 1) ? 12 : month - 1;

		/** Cycle back the year **/
		if (month == 12) {

			year = year - 1;

		}

		date.setDate(this.month, this.year);

		row = 1;
		column = date.firstDay(month, year);

		dateGrid = null;
		appointmentGrid = null;

		dateGrid = date.returnDate();
		appointmentGrid = date.returnApp();

	}

	/**
	 * Keeps the month and changes only the year, with the same reset of selection and grids as the
	 * month steps.
	 */
	private void nextYear() {

		year = year + 1;

		date.setDate(this.month, this.year);

		row = 1;
		column = date.firstDay(month, year);

		dateGrid = null;
		appointmentGrid = null;

		dateGrid = date.returnDate();
		appointmentGrid = date.returnApp();

	}

	private void previousYear() {

		year = year - 1;

		date.setDate(this.month, this.year);

		row = 1;
		column = date.firstDay(month, year);

		dateGrid = null;
		appointmentGrid = null;

		dateGrid = date.returnDate();
		appointmentGrid = date.returnApp();

	}

	/**
	 * Back returns to the main menu, and Select acts like the fire key.
	 */
	public void commandAction(Command c, Displayable s) {

		/** BACK COMMAND **/
		if (c == backCommand) {

			calMidlet.calm.returnMenu().activate();
		}

		/** CONTINUE COMMAND **/
		if (c == selectCommand) {

			openSelectedDay();

		}

	}

	private void openSelectedDay() {

		// Reads the day under the selection, with row shifted back by one for the header.
		selectedDay = dateGrid[row - 1][column];
		String day_String = null;
		String month_String = null;

		// Day and month are zero-padded to two digits, so 5 becomes "05" and 12 stays "12".
		if (selectedDay < 10) {

			day_String = "0" + selectedDay;

		} else {

			day_String = "" + selectedDay;

		}

		if (month < 10) {

			month_String = "0" + month;

		} else {

			month_String = "" + month;

		}

		// Mode 0 opens the day view. The start and end date modes call a different activate
		// overload, with true or false as its first argument.
		switch (mode) {

			case 0:
				calMidlet.calm.returnCalendarDay().activate(day_String, month_String, year, true);

				break;
			case SET_STARTDATE:
				calMidlet.calm.returnCalendarDay().activate(true, day_String, month_String, year);

				break;
			case SET_ENDDATE:
				calMidlet.calm.returnCalendarDay().activate(false, day_String, month_String, year);

				break;

		}

	}

	/**
	 * Resets to viewing mode and reads appointmentGrid from date again before showing the screen,
	 * so drawCalendar has appointment data to index.
	 */
	public void activate() {

		this.mode = 0;
		this.appointmentGrid = date.returnApp();
		calMidlet.display.setCurrent(this);

	}

	/**
	 * Same as activate(), but keeps the given mode, such as SET_STARTDATE or SET_ENDDATE, for
	 * openSelectedDay.
	 */
	public void activate(int modus) {

		this.mode = modus;
		this.appointmentGrid = date.returnApp();
		calMidlet.display.setCurrent(this);

	}
        
}
