/*
 * Runs the day screen of a MIDP calendar: a list of the appointments for one date, or for all of
 * them, and a form to create or edit one. Each activate overload sets dateText, then calls setList
 * to rebuild the commands, widgets and list, then shows the list. commandAction handles each
 * command: it stores through calAddData, erases through calExtractData, sends through
 * calBluetoothRFCOMMServer, or passes control to other screens. eventData keeps one entry per list
 * row, index for index, and editIndex chooses whether a save creates or overwrites. The selected
 * category decides which items the form shows, and itemStateChanged rebuilds the form when the
 * category changes while keeping the dates, times and repeat.
 */
package calendario.gui;

import calendario.data.calAddData;
import calendario.data.calExtractData;
import calendario.data.calOptions;
import calendario.data.calReturnData;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;
import calendario.utils.calDate;
import calendario.utils.calResourceBundle;

import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Defines the day menu in the calendar with options to create, edit,
 * delete, send and receive appointments.
 */
public class calCalendarDay
	implements CommandListener, ItemStateListener {
	
	/**
	 * -1 makes the next save create a new appointment; any other value is the key parsed from the
	 * selected eventData entry, and calAddData overwrites that entry.
	 */
	private int editIndex;
	
	/**
	 * Either a dd.MM.yyyy date or the marker "Alle Termine". It serves as the list title, as the
	 * query passed to calReturnData.returnData, and as the default start and end date in
	 * showFields.
	 */
	private String dateText = "";
	
	/**
	 * Decides where Back from the list goes: to the calendar if true, to the main menu if false.
	 */
	private boolean returnToCalendar;

	// Displayable:
	
	/* Common commands: */
	private Command backCommand;

	/* Commands for event list: */
	private Command newCommand;

	private Command deleteCommand, editCommand, saveCommand;

	private Command sendCommand, receiveCommand;

	private Command filterCommand;
	
	/**
	 * These appear only on the detail form; they open the calendar to pick a date, which comes
	 * back through activate(boolean, String, String, int).
	 */
	private Command startDateCommand, endDateCommand;
	
	/* Commands for viewing options: */
	private Command viewCommand;
	
	// Displayable:
	
	/* Elements for event list: */
	private ChoiceGroup categoryGroup;

	private ChoiceGroup repeatGroup;

	private TextField descriptionField, locationField;

	/**
	 * The dates are read-only StringItems; their text comes from dateText, from a stored
	 * appointment or from a calendar pick. setList replaces these static items on every rebuild.
	 */
	public static StringItem startdate, enddate;

	public static DateField starttime, endtime;

	public static TextField phone;
	
	// Displayable:
	
	/* Lists: */
	private List eventList;

	// Displayable:
	
	/* Forms: */
	private Form detailForm;
	
	// Appointment data:
	
	private Object[] eventData;
	
	/**
	 * Holds epoch time 0 and resets both time fields in showFields.
	 */
	private Date zeroTime;
	
	// Strings:
	
	/* Categories and repeats: */
	public static String[] cat = {
			calResourceBundle.getString("memo"),
			calResourceBundle.getString("call"),
			calResourceBundle.getString("meeting"),
			calResourceBundle.getString("birth"),
			calResourceBundle.getString("holi")};
	
	/**
	 * The index of an entry in cat or rep is the value that gets stored. The category index also
	 * selects the form layout in showFields.
	 */
	public static String[] rep = {
			calResourceBundle.getString("off"),
			calResourceBundle.getString("dayly"),
			calResourceBundle.getString("weekly"),
			calResourceBundle.getString("monthly"),
			calResourceBundle.getString("yearly")};
	
	/**
	 * Placeholder text for the date items until showFields writes a real date.
	 */
	private static String dateFormat = new String("dd.MM.yyyy"),
			timeFormat = new String("HH:mm");
	
	/**
	 * Initializes all elements.
	 */
	public void setList() {
		// Every activate call runs setList again, so commands are recreated each time;
		// commandAction compares against the current instances.
		backCommand = new Command(calResourceBundle.getString("back"),
				Command.BACK, 1);
		newCommand = new Command(calResourceBundle.getString("new"),
				Command.SCREEN, 1);
		editCommand = new Command(calResourceBundle.getString("edit"),
				Command.SCREEN, 2);
		deleteCommand = new Command(calResourceBundle.getString("delete"),
				Command.SCREEN, 3);
		sendCommand = new Command(calResourceBundle.getString("send"),
				Command.SCREEN, 4);
		receiveCommand = new Command(calResourceBundle.getString("receive"),
				Command.SCREEN, 5);
		filterCommand = new Command(calResourceBundle.getString("filter"),
				Command.SCREEN, 6);
		viewCommand = new Command(calResourceBundle.getString("view"),
				Command.SCREEN, 7);
		saveCommand = new Command(calResourceBundle.getString("save"),
				Command.OK, 1);
		startDateCommand = new Command(calResourceBundle.getString("startd"),
				Command.SCREEN, 1);
		endDateCommand = new Command(calResourceBundle.getString("endd"),
				Command.SCREEN, 2);
		
		// The list must exist before reloadList, because reloadList clears it and fills it.
		eventList = new List(dateText, List.IMPLICIT);
		reloadList();
		eventList.addCommand(backCommand);
		eventList.addCommand(newCommand);
		eventList.addCommand(deleteCommand);
		eventList.addCommand(editCommand);
		eventList.addCommand(filterCommand);
		eventList.addCommand(viewCommand);
		eventList.addCommand(sendCommand);
		eventList.addCommand(receiveCommand);
		eventList.setCommandListener(this);

		detailForm = new Form(calResourceBundle.getString("details"));
		detailForm.addCommand(saveCommand);
		detailForm.addCommand(backCommand);
		detailForm.addCommand(startDateCommand);
		detailForm.addCommand(endDateCommand);
		detailForm.setCommandListener(this);
		detailForm.setItemStateListener(this);

		// A stored option chooses between a popup and an exclusive choice group; the repeat group
		// below follows the same option.
		categoryGroup = new ChoiceGroup(calResourceBundle.getString("cat"),
				calMidlet.calm.returnOptions().cdct
						.getBooleanOption(calOptions.OPTION_LIST_POPUP)
						? Choice.POPUP
						: Choice.EXCLUSIVE);
		repeatGroup = new ChoiceGroup(calResourceBundle.getString("rep"),
				calMidlet.calm.returnOptions().cdct
						.getBooleanOption(calOptions.OPTION_LIST_POPUP)
						? Choice.POPUP
						: Choice.EXCLUSIVE);
		// Items are appended in array order, so selection indices match the indices of cat and
		// rep.
		for (int n = 0; n< cat.length; n++) {
			categoryGroup.append(cat[n], null);
		}
		for (int n = 0; n< rep.length; n++) {
			repeatGroup.append(rep[n], null);
		}
		
		descriptionField = new TextField("", null, 80, TextField.ANY);
		locationField = new TextField("", null, 80, TextField.ANY);
		startdate = new StringItem("", dateFormat);
		zeroTime = new Date();
		zeroTime.setTime(0);
		starttime = new DateField("", DateField.TIME, TimeZone.getDefault());
		enddate = new StringItem("", dateFormat);
		endtime = new DateField("", DateField.TIME, TimeZone.getDefault());
		phone = new TextField("", null, 20, TextField.PHONENUMBER);
		
		// The category group is always item 0 of the form, and showFields deletes only the items
		// after it.
		detailForm.append(categoryGroup);
		
		// The form starts with the layout for category 0.
		showFields(0);

	}
	
	/**
	 * Shows fields for edit or create dialog.
	 */
	private void showFields(int type) {
		// Removes every item except the category group at index 0, so appending items again never
		// duplicates them.
		while (detailForm.size() > 1) {
			detailForm.delete(1);
		}
		// Category 1 adds the phone field to the general layout. Categories 0 and 2 use the
		// general layout without phone. Category 3 shows only a name and one date. Category 4
		// shows a description and start and end dates. Cases 3 and 4 leave the repeat selection as
		// it was.
		switch (type) {
		case 1:
			categoryGroup.setSelectedIndex(type, true);
			repeatGroup.setSelectedIndex(0, true);
			phone.setLabel(calResourceBundle.getString("telnr"));
			descriptionField.setLabel(calResourceBundle.getString("desc"));
			locationField.setLabel(calResourceBundle.getString("loc"));
			startdate.setLabel(calResourceBundle.getString("startd"));
			starttime.setLabel(calResourceBundle.getString("startt"));
			enddate.setLabel(calResourceBundle.getString("endd"));
			endtime.setLabel(calResourceBundle.getString("endt"));
			detailForm.append(phone);
			detailForm.append(descriptionField);
			detailForm.append(locationField);
			detailForm.append(startdate);
			detailForm.append(starttime);
			detailForm.append(enddate);
			detailForm.append(endtime);
			detailForm.append(repeatGroup);
			break;
		case 0:
		case 2:
			categoryGroup.setSelectedIndex(type, true);
			repeatGroup.setSelectedIndex(0, true);
			descriptionField.setLabel(calResourceBundle.getString("desc"));
			locationField.setLabel(calResourceBundle.getString("loc"));
			startdate.setLabel(calResourceBundle.getString("startd"));
			starttime.setLabel(calResourceBundle.getString("startt"));
			enddate.setLabel(calResourceBundle.getString("endd"));
			endtime.setLabel(calResourceBundle.getString("endt"));
			detailForm.append(descriptionField);
			detailForm.append(locationField);
			detailForm.append(startdate);
			detailForm.append(starttime);
			detailForm.append(enddate);
			detailForm.append(endtime);
			detailForm.append(repeatGroup);
			break;
		case 3:
			categoryGroup.setSelectedIndex(type, true);
			descriptionField.setLabel(calResourceBundle.getString("name"));
			startdate.setLabel(calResourceBundle.getString("bdate"));
			detailForm.append(descriptionField);
			detailForm.append(startdate);
			break;
		case 4:
			categoryGroup.setSelectedIndex(type, true);
			descriptionField.setLabel(calResourceBundle.getString("desc"));
			startdate.setLabel(calResourceBundle.getString("startd"));
			enddate.setLabel(calResourceBundle.getString("endd"));
			detailForm.append(descriptionField);
			detailForm.append(startdate);
			detailForm.append(enddate);
			break;
		}
		// The all-appointments marker has no single date, so both dates default to calDate's
		// static day, month and year, zero-padded: day 5 and month 3 become "05.03." followed by
		// the year.
		if (dateText.equals("Alle Termine")) {
			String day, month;
			
			if (calDate.day < 10) {
				day = "0"+ calDate.day;
			} else {
				day = "" + calDate.day;
			}
			if (calDate.month < 10) {
				month = "0"+ calDate.month;
			} else {
				month = "" + calDate.month;
			}

			
			startdate.setText(day+ "."+ month+ "."+ calDate.year);
			enddate.setText(day+ "."+ month+ "."+ calDate.year);
		} else {
			startdate.setText(dateText);
			enddate.setText(dateText);
		}
		// Both times are reset here; the edit path sets them again after calling showFields.
		starttime.setDate(zeroTime);
		endtime.setDate(zeroTime);
	}
	
	/**
	 * Handles the commands of the event list and the detail form.
	 * 
	 * @param c Command button
	 * @param d Shown Displayable with the available Commands
	 */
	public void commandAction(Command c, Displayable d) {
		/* All commands in the event list: */
		if (c == newCommand) {
			// A new appointment has no key, so a later save creates it.
			editIndex = -1;
			showFields(0);
			calMidlet.display.setCurrent(detailForm);
		} else if (c == startDateCommand) {
			// Opens the calendar for picking; the chosen date returns through activate(true, ...).
			calMidlet.calm.returnCalendar().activate(calMidlet.calm.returnCalendar().SET_STARTDATE);
		} else if (c == endDateCommand) {
			calMidlet.calm.returnCalendar().activate(calMidlet.calm.returnCalendar().SET_ENDDATE);
		} else if (c == List.SELECT_COMMAND || c == editCommand) {
			try {
				// The selected entry's string is both the numeric key and the argument to
				// getAllData. With no selection or a key that is not numeric, an exception is
				// thrown and the empty catch leaves the current screen shown.
				editIndex = Integer.parseInt(
						eventData[eventList.getSelectedIndex()].toString());
				Object[] allData =
						calExtractData.getAllData(
								eventData[eventList.getSelectedIndex()]
								.toString());
				
				// The layout is chosen first because showFields resets the fields. allData order:
				// 0 category, 1 repeat, 2 start date, 3 end date, 4 description, 5 location, 6
				// phone, 7 start time in ms, 8 end time in ms.
				showFields(Integer.parseInt(allData[0].toString()));

				descriptionField.setString(allData[4].toString());
				locationField.setString(allData[5].toString());
				phone.setString(allData[6].toString());
				startdate.setText(allData[2].toString());
				repeatGroup.setSelectedIndex(
				        Integer.parseInt(allData[1].toString()), true);
				Date time = new Date();
				time.setTime(Long.parseLong(allData[7].toString()));
				starttime.setDate(time);
				enddate.setText(allData[3].toString());
				time = new Date();
				time.setTime(Long.parseLong(allData[8].toString()));
				endtime.setDate(time);
				
				calMidlet.display.setCurrent(detailForm);
			} catch (Exception e) {}
			
		} else if (c == saveCommand) {
			// Stays true unless calAddData reports a failure. In that case the list is not shown,
			// so the error stays over the form.
			boolean stored = true;
			if (isTimeValid()) {
				Object[] data = null;
				
				// All nine fields are stored in the same order as allData, including fields the
				// layout hides. A birthday (category 3) uses its single date as both start and end
				// date.
				switch (categoryGroup.getSelectedIndex()) {
				case 4:
				case 2:
				case 1:
				case 0:
					data = new Object[] {
							Integer.toString(categoryGroup.getSelectedIndex()), 
							Integer.toString(repeatGroup.getSelectedIndex()),
							startdate.getText(), enddate.getText(),
							descriptionField.getString(),
							locationField.getString(), phone.getString(), 
							String.valueOf(starttime.getDate().getTime()),
							String.valueOf(endtime.getDate().getTime())};
					break;
					
				case 3:
					data = new Object[] {
							Integer.toString(categoryGroup.getSelectedIndex()), 
							Integer.toString(repeatGroup.getSelectedIndex()),
							startdate.getText(), startdate.getText(), 
							descriptionField.getString(),
							locationField.getString(), phone.getString(), 
							String.valueOf(starttime.getDate().getTime()),
							String.valueOf(endtime.getDate().getTime())};
					break;
				}
				
				if (editIndex == -1) {
					stored = new calAddData(data).stored;
				} else {
					stored = new calAddData(editIndex, data).stored;
				}
			} else {
				Alert a = calMidlet.calm.returnDialogues().calInfo(
						"Uhrzeiten fehlerhaft");
				a.setTimeout(Alert.FOREVER);
				calMidlet.calm.returnDialogues().activate(a);
			}
			// The list is reloaded even when storing failed, so it matches what was actually
			// stored.
			reloadList();
			if (stored) { // else the error stands over the form
				calMidlet.display.setCurrent(eventList);
			}
		} else if (c == deleteCommand) {
			try {
				// Erases by the selected entry's key and then reloads, so the rows and eventData
				// stay aligned. Having no selection throws, and nothing is erased.
				calExtractData.eraseData(
						eventData[eventList.getSelectedIndex()].toString());
				reloadList();
			} catch (Exception e) {}
		} else if (c == sendCommand) {
			try {
				Object[] allData = calExtractData.getAllData(
						eventData[eventList.getSelectedIndex()].toString());
				// Hands all fields of the selected appointment to calBluetoothRFCOMMServer and
				// starts it.
				new calBluetoothRFCOMMServer(allData).start();
			} catch (Exception e) {}
		} else if (c == receiveCommand) {
			calMidlet.calm.returnDateSendList().activate();
		} else if (c == backCommand) {
			// Back on the form discards its input, resets it to the category 0 layout and returns
			// to the list.
			if (d == detailForm) {
				showFields(0);
				calMidlet.display.setCurrent(eventList);
			} else {
				if (returnToCalendar) {
					calMidlet.calm.returnCalendar().activate();
				} else {
					calMidlet.calm.returnMenu().activate();
				}
			}
		} else if (c == filterCommand) {
			calMidlet.calm.returnDateFilterList().activate();
		} else if (c == viewCommand) {
			calMidlet.calm.returnDateViewList().activate();
		}
	}
	
	/**
	 * Defines how to react if one of the <code>ItemStateListener</code>
	 * fires the interface.
	 * 
	 * @param item Active <code>Item</code>
	 */
	public void itemStateChanged(Item item) {
		// Only a category change rebuilds the form. showFields overwrites dates, times and repeat,
		// so they are saved first and restored afterwards.
		if (item == categoryGroup) {
			String start = startdate.getText(), end = enddate.getText();
			Date startTime = starttime.getDate(), endTime = endtime.getDate();
			int repeat = repeatGroup.getSelectedIndex();
			showFields(categoryGroup.getSelectedIndex());
			startdate.setText(start); // the dates, times and repeat stay as entered
			enddate.setText(end);
			starttime.setDate(startTime);
			endtime.setDate(endTime);
			repeatGroup.setSelectedIndex(repeat, true);
		}
	}
	
	/**
	 * Shows the event list, either for today or for all appointments,
	 * depending on the options.
	 * 
	 * @param returnToCalendar Go back to calendar?
	 */
	public void activate(boolean returnToCalendar) {
		// Without the view-all option, the list shows today's date through the int overload, which
		// does the rebuild and display itself; the return stops setList from running a second
		// time.
		if (!calMidlet.calm.returnOptions().cdct
				.getBooleanOption(calOptions.OPTION_VIEW_ALL)) {
			calDate cDate = new calDate();
			activate(cDate.day(), cDate.month(),
					cDate.year(), returnToCalendar);
			return;
		} else {
			dateText = "Alle Termine";
		}
		setList();
		this.returnToCalendar = returnToCalendar;
		calMidlet.display.setCurrent(eventList);
	}
	
	/**
	 * Shows the event list for a date given as <code>String</code>s.
	 * 
	 * @param day Day of appointments
	 * @param month Month of appointments
	 * @param year Year of appointments
	 * @param returnToCalendar Go back to calendar?
	 */
	public void activate(String day, String month, int year,
			boolean returnToCalendar) {
		// The strings are used as given, without the zero padding that the int overload adds.
		dateText = day +"."+ month +"."+ year;
		setList();
		this.returnToCalendar = returnToCalendar;
		calMidlet.display.setCurrent(eventList);
	}
	
	/**
	 * Shows the event list for a date given as numbers.
	 * 
	 * @param day Day of appointments
	 * @param month Month of appointments
	 * @param year Year of appointments
	 * @param returnToCalendar Go back to calendar?
	 */
	public void activate(int day, int month, int year,
			boolean returnToCalendar) {
		String sday, smonth, syear;
		
		// Pads to two digits to match dd.MM.yyyy: day 7 and month 11 become "07.11." followed by
		// the year.
		if (day < 10) {
			sday = "0"+ day;
		} else {
			sday = "" + day;
		}
		if (month < 10) {
			smonth = "0"+ month;
		} else {
			smonth = "" + month;
		}
		syear = "" + year;
		dateText = sday +"."+ smonth +"."+ syear;
		setList();
		this.returnToCalendar = returnToCalendar;
		calMidlet.display.setCurrent(eventList);
	}
	
	/**
	 * Sets the start or end date of the edited appointment and shows the
	 * detail form again.
	 * 
	 * @param isStart Set the start date if <code>true</code>, else the end date
	 * @param day Day of the date
	 * @param month Month of the date
	 * @param year Year of the date
	 */
	public void activate(boolean isStart, String day, String month,
	        int year) {
	    // Only the date text changes. The form is not rebuilt, so the rest of the input in
	    // progress is kept.
	    if (isStart) {
	        startdate.setText(day +"."+ month +"."+ year);
	    } else {
	        enddate.setText(day +"."+ month +"."+ year);
	    }
	    calMidlet.display.setCurrent(detailForm);
	}
	
	/**
	 * Shows the detail form if <code>info</code> is 0, otherwise rebuilds
	 * and shows the event list.
	 * 
	 * @param info Which <code>Displayable</code> to show
	 */
	public void activate(int info) {
	    if (info == 0) {
	        calMidlet.display.setCurrent(detailForm);
	    } else {
	        // Any nonzero value rebuilds everything with the current dateText before showing the
	        // list.
	        setList();
	        calMidlet.display.setCurrent(eventList);
	    }
	}
	
	/**
	 * Checks <code>starttime</code> and <code>endtime</code>; currently
	 * always valid.
	 */
	private static boolean isTimeValid() {
		return true;
	}
	
	/**
	 * Reloads the event list.
	 */
	private void reloadList() {
		try {
			// Cleared first: if returnData throws, eventData stays null and the list stays empty,
			// and edit, delete and send then fail inside their empty catches.
			eventData = null;
			while (eventList.size() != 0) {
				eventList.delete(0);
			}
			eventData = calReturnData.returnData(dateText);
			// Row n of the list is built from eventData[n]. Edit, delete and send rely on that
			// index match through getSelectedIndex.
			for (int n = 0; n< eventData.length; n++) {
				eventList.append(calExtractData.getListData(
						eventData[n].toString()), null);
			}
		} catch(Exception e) {}
	}

}
