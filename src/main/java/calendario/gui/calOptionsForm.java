/*
 * Presents an options menu as a list of seven sections, and fills one shared settings form with
 * the widgets of whichever section is picked. The constructor builds every section's widgets once
 * from the stored values in options.cdct. Selecting a list entry clears the form and appends that
 * section's widgets; the system-info and about entries switch the display themselves instead. Save
 * writes only the selected section's widgets back into options.cdct, persists the whole option
 * hash under "options", and rebuilds that section from the stored values. Back also rebuilds the
 * section, which discards any unsaved edits.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.data.calSaveDB;
import calendario.launch.calMidlet;
import calendario.modules.calConnector;
import calendario.utils.calResourceBundle;
import calendario.utils.calTextScroller;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Also receives the commands of both the section list and the settings form, and tells them apart
 * by the command and the displayable passed in.
 */
public class calOptionsForm implements CommandListener {
	/**
	 * Every option is read and written through its cdct member; save and parseOption fall back to
	 * the values held there.
	 */
	private calOptions options;
	private calTextScroller scroller;

	/**
	 * The back command is shared by the list and the form, while save is added only to the form.
	 */
	private Command backCommand, saveCommand;

	/**
	 * Entry order fixes the section indexes 0 to 6 used by buildSection and by both switches in
	 * commandAction, so all three must change together.
	 */
	private List sectionList;
	/**
	 * Reused for every section and emptied before each fill, so it only ever holds one section's
	 * widgets.
	 */
	private Form settingsForm;

	private ChoiceGroup languageGroup,fontSizeGroup, themeGroup, iconsGroup, fontGroup, popupGroup;
	
	private ChoiceGroup networkGroup;

	/**
	 * A snapshot taken when buildSection(5) runs, so its memory figures are from that moment and
	 * not from when the alert is shown.
	 */
	private String systemInfo;
	/**
	 * Scratch buffer that formatProperty empties and reuses; it must exist before the first
	 * formatProperty call.
	 */
	private StringBuffer infoBuffer;

	private TextField cleanupDaysField,intOptionField111,intOptionField112;
	private TextField intOptionField113,intOptionField114,intOptionField115,intOptionField116,intOptionField117,intOptionField118,intOptionField119,intOptionField120, intOptionField121,intOptionField122,intOptionField123,intOptionField124,intOptionField125,intOptionField126,intOptionField127;

	/**
	 * Set by sections that switch the display themselves, so the settings form is not shown over
	 * them; it is cleared after every selection.
	 */
	private boolean alertShown = false;

	public calOptionsForm(calOptions options) {
		this.options = options;

		// In MIDP a lower priority number ranks higher, so save (1) is placed ahead of back (2).
		backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
		saveCommand = new Command(calResourceBundle.getString("save"), Command.SCREEN, 1);
		// An IMPLICIT list delivers List.SELECT_COMMAND to the listener when an entry is chosen.
		sectionList = new List(calResourceBundle.getString("options"), Choice.IMPLICIT);
		sectionList.append(calResourceBundle.getString("network"), null);
		sectionList.append(calResourceBundle.getString("profile"), null);
		sectionList.append(calResourceBundle.getString("lang"), null);
		sectionList.append(calResourceBundle.getString("appoint"), null);
		sectionList.append(calResourceBundle.getString("grafics"), null);
		sectionList.append(calResourceBundle.getString("system"), null);
		sectionList.append(calResourceBundle.getString("about"), null);
		sectionList.addCommand(backCommand);
		sectionList.setCommandListener(this);


		settingsForm = new Form(calResourceBundle.getString("options"));
		settingsForm.addCommand(saveCommand);
		settingsForm.addCommand(backCommand);
		settingsForm.setCommandListener(this);

		
		// Builds all seven sections up front, so every widget exists before the first selection;
		// index 6 matches no case and builds nothing.
		for (int counter = 0; counter < sectionList.size(); counter++)
			buildSection(counter);
	}

	
	/**
	 * Creates fresh widgets for one section, preset from the stored option values, and replaces
	 * the old field references. It is called again after save or back, so half-edited widgets are
	 * thrown away.
	 */
	private void buildSection(int section) {
		switch (section) {
		case 0:
			// Network: the phone's comm ports
			networkGroup = new ChoiceGroup(calResourceBundle.getString("network"), Choice.EXCLUSIVE);
			String[] ports = calConnector.getPorts();
			for (int port = 0; port < ports.length; port++)
				networkGroup.append(ports[port], null);
			if (ports.length > 0) // a phone without comm ports has none to select
				networkGroup.setSelectedIndex(options.cdct.getIntOption(calOptions.OPTION_NET_COMMPORT), true);
			break;
			
		case 1:
			// Profiledata
			intOptionField111 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_TOPTXT)+"",10, TextField.NUMERIC);
			intOptionField112 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_HEADERTXT)+"",10, TextField.NUMERIC);
			intOptionField113 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_HEADERBG)+"",10, TextField.NUMERIC);
			intOptionField114 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATETXT1)+"",10, TextField.NUMERIC);
			intOptionField115 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATETXT2)+"",10, TextField.NUMERIC);
			intOptionField116 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATEBG1)+"",10, TextField.NUMERIC);
			intOptionField117 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATEBG2)+"",10, TextField.NUMERIC);
			intOptionField118 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATESTXT)+"",10, TextField.NUMERIC);
			intOptionField119 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATESTBG)+"",10, TextField.NUMERIC);
			intOptionField120 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_DATECURR)+"",10, TextField.NUMERIC);
			intOptionField121 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_MENUSTXT)+"",10, TextField.NUMERIC);
			intOptionField122 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_MENUSBG)+"",10, TextField.NUMERIC);
			intOptionField123 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_MENUTXT)+"",10, TextField.NUMERIC);
			intOptionField124 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_MENUBG)+"",10, TextField.NUMERIC);
			intOptionField125 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_MENUIBG)+"",10, TextField.NUMERIC);
			intOptionField126 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_BORDER)+"",10, TextField.NUMERIC);
			intOptionField127 = new TextField(calResourceBundle.getString("options"),options.cdct.getIntOption(calOptions.OPTION_COLOR_BGCOLOR)+"",10, TextField.NUMERIC);
			break;

		case 2:
			// Language
			languageGroup = new ChoiceGroup(calResourceBundle.getString("lang"),Choice.EXCLUSIVE);

			// Appends the languages in LANG_AVAILABLE order and selects the one whose code equals
			// the stored language; if none match, the exclusive group keeps its default selection.
			for (int langNum = 0; langNum < calResourceBundle.LANG_AVAILABLE.length; langNum++) {
				languageGroup.append(calResourceBundle.getString("lang_"+ calResourceBundle.LANG_AVAILABLE[langNum]), null);
				if (calResourceBundle.LANG_AVAILABLE[langNum].equals(options.cdct.getStringOption(calOptions.OPTION_UI_LANGUAGE)))
					languageGroup.setSelectedIndex(langNum, true);
			}
			break;

		case 3:
			// cleanup task
			cleanupDaysField = new TextField("Nicht-wiederholende Termine l?schen nach: (0 f?r deaktivieren) Wochen",options.cdct.getIntOption(calOptions.OPTION_DATE_DELETE)+"",2, TextField.NUMERIC);
			break;

		case 4:
			// General
			themeGroup = new ChoiceGroup(calResourceBundle.getString("themes"),options.cdct.getBooleanOption(calOptions.OPTION_LIST_POPUP)?Choice.EXCLUSIVE:Choice.EXCLUSIVE);
			fontSizeGroup = new ChoiceGroup(calResourceBundle.getString("size"), Choice.EXCLUSIVE);
			fontSizeGroup.append("+", null);
			fontSizeGroup.append("medium", null);
			fontSizeGroup.append("-", null);
			// The stored font size is an index: 0 for "+", 1 for "medium", 2 for "-".
			fontSizeGroup.setSelectedIndex(options.cdct.getIntOption(calOptions.OPTION_FONTSIZE),true);

			themeGroup.append("Default", null);
			themeGroup.append("Spring", null);
			themeGroup.append("Summer", null);
			themeGroup.append("Fall", null);
			themeGroup.append("Winter", null);
			themeGroup.append("Black", null);
			themeGroup.append("White", null);
			themeGroup.append("Custom", null);
			// The stored theme is an index from 0 to 7, in the order the names are appended above.
			themeGroup.setSelectedIndex(options.cdct.getIntOption(calOptions.OPTION_UI_THEME),true);

			iconsGroup = new ChoiceGroup(calResourceBundle.getString("icons"), Choice.MULTIPLE);
			iconsGroup.append(calResourceBundle.getString("show"), null);
			// A MULTIPLE group with a single entry works as a checkbox, and entry 0 mirrors the
			// boolean option.
			iconsGroup.setSelectedIndex(0, options.cdct.getBooleanOption(calOptions.OPTION_UI_ICONS));

			popupGroup = new ChoiceGroup(calResourceBundle.getString("popup"), Choice.MULTIPLE);
			popupGroup.append(calResourceBundle.getString("use"), null);
			popupGroup.setSelectedIndex(0, options.cdct.getBooleanOption(calOptions.OPTION_LIST_POPUP));

			fontGroup = new ChoiceGroup(calResourceBundle.getString("font"), Choice.MULTIPLE);
			fontGroup.append(calResourceBundle.getString("use"), null);
			fontGroup.setSelectedIndex(0, options.cdct.getBooleanOption(calOptions.OPTION_UI_FONTHACK));

			break;
			
		case 5:
			// system info
			Runtime rt =  Runtime.getRuntime();
	    // Collecting first means the free-memory reading leaves out garbage that can be reclaimed.
	    rt.gc();

	    long free = rt.freeMemory();
	    long total = rt.totalMemory();
	    // For example, a total of 2097152 bytes with 524288 free gives 1572864 used, shown as 1536
	    // Kb; the division by 1024 truncates.
	    long used = total-free;

	    infoBuffer = new StringBuffer(50);
	    // Each formatProperty call empties the shared buffer and returns its own String, so the
	    // pieces can be concatenated safely.
	    systemInfo = "\nUsed Memory = " + (used/1024) + "Kb\n" +
	        "Free Memory = " + (free/1024) + "Kb\n" +
	        "Total Memory = " + (total/1024) + "Kb\n" +
			formatProperty("microedition.configuration") +
			formatProperty("microedition.platform") +
			formatProperty("microedition.locale") +
			formatProperty("microedition.encoding") +
			formatProperty("microedition.http_proxy.version") +
			formatProperty("microedition.commports")
			;


	    new StringItem("Systemproperties", systemInfo);
			break;
		}
	}


	public void commandAction(Command c, Displayable s) {
		if (c == List.SELECT_COMMAND) {
			// Deletes from index 0 until the form is empty, which removes the previous section's
			// widgets before the new ones are appended.
			while (settingsForm.size() > 0)
				this.settingsForm.delete(0);

			switch (sectionList.getSelectedIndex()) {
			case 0: // Network
				this.settingsForm.append(networkGroup);
				break;
			case 1:
				// profile details
				this.settingsForm.append(intOptionField111);
				this.settingsForm.append(intOptionField112);
				this.settingsForm.append(intOptionField113);
				this.settingsForm.append(intOptionField114);
				this.settingsForm.append(intOptionField115);
				this.settingsForm.append(intOptionField116);
				this.settingsForm.append(intOptionField117);
				this.settingsForm.append(intOptionField118);
				this.settingsForm.append(intOptionField119);
				this.settingsForm.append(intOptionField120);
				this.settingsForm.append(intOptionField121);
				this.settingsForm.append(intOptionField122);
				this.settingsForm.append(intOptionField123);
				this.settingsForm.append(intOptionField124);
				this.settingsForm.append(intOptionField125);
				this.settingsForm.append(intOptionField126);
				this.settingsForm.append(intOptionField127);
				break;
			case 2: // Languages
				this.settingsForm.append(languageGroup);
				break;
			case 3:
				// cleanup task
				this.settingsForm.append(cleanupDaysField);
				break;
			case 4: // Themes
				this.settingsForm.append(themeGroup);
				this.settingsForm.append(fontSizeGroup);
				this.settingsForm.append(iconsGroup);
				this.settingsForm.append(fontGroup);
				this.settingsForm.append(popupGroup);
				break;
				
			case 5:
				// Systeminfo

				Alert systemAlert = calMidlet.calm.returnDialogues().calInfo(systemInfo);
				// With FOREVER the alert stays up until the user dismisses it.
				systemAlert.setTimeout(Alert.FOREVER);
				calMidlet.calm.returnDialogues().activate(systemAlert);
				alertShown = true;
				break;
				
			case 6:
				// about
				String about[] =new String[13];
				about[0] = "Calendairo";
				about[1] = "V 1.0.1";
				about[2] = "";
				about[3] = "Syncable Mobile Calendar";
				about[4] = "Brought to you by";
				about[5] = "Alex Example";
				about[6] = "(c) 2005-now";
				about[7] = "";
				about[8] = "Released under the";
				about[9] = "GPLicense";
				about[10] = "";
				about[11] = "visit www.calendar-app.example";
				about[12] = "for further defails";

				// The scroller is started before it becomes the current screen.
				scroller = new calTextScroller(calMidlet.display, about);
				scroller.start();
				calMidlet.display.setCurrent(scroller);
				alertShown = true; // the scroller, not the settings form
				break;
			}
			// Only sections that did not switch the display themselves show the settings form.
			if (!alertShown)
				calMidlet.display.setCurrent(settingsForm);
			alertShown = false;
		}

		else if (c == saveCommand) {
			// Uses the list's current selection, which is the section shown in the form; only that
			// section's widgets are written back.
			switch (sectionList.getSelectedIndex()) {
			case 0: // Network

				// With no ports listed, getSelectedIndex has nothing to report, so the stored port
				// is left unchanged.
				if (networkGroup.size() > 0) // a phone without comm ports keeps the option
					options.cdct.setIntOption(calOptions.OPTION_NET_COMMPORT, networkGroup.getSelectedIndex());

				break;

			case 1: // Profile

				// parseOption keeps the stored colour whenever a field does not hold a valid int.
				options.cdct.setIntOption(calOptions.OPTION_COLOR_TOPTXT,parseOption(intOptionField111,calOptions.OPTION_COLOR_TOPTXT));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_HEADERTXT,parseOption(intOptionField112,calOptions.OPTION_COLOR_HEADERTXT));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_HEADERBG,parseOption(intOptionField113,calOptions.OPTION_COLOR_HEADERBG));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATETXT1,parseOption(intOptionField114,calOptions.OPTION_COLOR_DATETXT1));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATETXT2,parseOption(intOptionField115,calOptions.OPTION_COLOR_DATETXT2));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATEBG1,parseOption(intOptionField116,calOptions.OPTION_COLOR_DATEBG1));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATEBG2,parseOption(intOptionField117,calOptions.OPTION_COLOR_DATEBG2));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATESTXT,parseOption(intOptionField118,calOptions.OPTION_COLOR_DATESTXT));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATESTBG,parseOption(intOptionField119,calOptions.OPTION_COLOR_DATESTBG));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_DATECURR,parseOption(intOptionField120,calOptions.OPTION_COLOR_DATECURR));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_MENUSTXT,parseOption(intOptionField121,calOptions.OPTION_COLOR_MENUSTXT));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_MENUSBG,parseOption(intOptionField122,calOptions.OPTION_COLOR_MENUSBG));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_MENUTXT,parseOption(intOptionField123,calOptions.OPTION_COLOR_MENUTXT));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_MENUBG,parseOption(intOptionField124,calOptions.OPTION_COLOR_MENUBG));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_MENUIBG,parseOption(intOptionField125,calOptions.OPTION_COLOR_MENUIBG));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_BORDER,parseOption(intOptionField126,calOptions.OPTION_COLOR_BORDER));
				options.cdct.setIntOption(calOptions.OPTION_COLOR_BGCOLOR,parseOption(intOptionField127,calOptions.OPTION_COLOR_BGCOLOR));
				break;

			case 2: // Languages
				// The selected index maps straight into LANG_AVAILABLE, because buildSection
				// appended the entries in that same order.
				options.cdct.setStringOption(calOptions.OPTION_UI_LANGUAGE,calResourceBundle.LANG_AVAILABLE[languageGroup.getSelectedIndex()]);
				break;
			case 3:
				// save cleanup task
				options.cdct.setIntOption(calOptions.OPTION_DATE_DELETE,parseOption(cleanupDaysField,calOptions.OPTION_DATE_DELETE));
				break;

			case 4: // Themes

				// These indexes use the same encoding that buildSection reads back when it presets
				// the groups.
				options.cdct.setIntOption(calOptions.OPTION_FONTSIZE,fontSizeGroup.getSelectedIndex());
				options.cdct.setIntOption(calOptions.OPTION_UI_THEME,themeGroup.getSelectedIndex());
				options.cdct.setBooleanOption(calOptions.OPTION_UI_ICONS,iconsGroup.isSelected(0));
				options.cdct.setBooleanOption(calOptions.OPTION_UI_FONTHACK,fontGroup.isSelected(0));
				options.cdct.setBooleanOption(calOptions.OPTION_LIST_POPUP,popupGroup.isSelected(0));
				break;
			}

			try {
				// Persists the whole option hash, including sections that were not edited. If this
				// or a later step throws, the in-memory options already hold the new values.
				new calSaveDB(options.cdct.returnHash()).save("options");
				if (s == settingsForm) {
					// Rebuilding from the stored values keeps the widgets in step with what was
					// saved. The new widgets are not attached to the form until the next selection
					// clears and refills it.
					this.buildSection(sectionList.getSelectedIndex());
					calMidlet.display.setCurrent(sectionList);
				} else
					calMidlet.calm.returnMenu().activate();
				// Runs after the next screen has been chosen, so the reload sees the saved
				// options.
				calMidlet.calm.reloadApp();
			} catch (Exception e) {
				// Any exception from saving, switching screens or reloading is reported as an
				// error dialog showing its toString text.
				calMidlet.calm.returnDialogues().activate(calMidlet.calm.returnDialogues().calError(e.toString()));
			}

		} else if (c == backCommand) {
			if (s == settingsForm) {
				// Rebuilding replaces the edited widgets with fresh ones from the stored values,
				// so leaving without saving drops the changes.
				this.buildSection(sectionList.getSelectedIndex());
				calMidlet.display.setCurrent(sectionList);
			} else
				calMidlet.calm.returnMenu().activate();
		}
	}

	/**
	 * Returns the number in the field, or the stored option
	 * if the field holds none (an empty field).
	 */
	private int parseOption(TextField field, int option) {
		try {
			// Any text that is not a valid int also falls back to the stored option: for example
			// "-", or "9999999999", which fits the 10-character field but exceeds the int range.
			return Integer.parseInt(field.getString());
		} catch (NumberFormatException e) {
			return options.cdct.getIntOption(option);
		}
	}

	/**
	 * Returns one line such as: microedition.locale = "en-US", or: name = <undefined> when the
	 * property is not set.
	 */
	private String formatProperty(String propName) {
		String prop = System.getProperty(propName);

		// Emptying the buffer first stops text from the previous property from leaking into this
		// one.
		infoBuffer.setLength(0);
		infoBuffer.append(propName);
		infoBuffer.append(" = ");

		if (prop == null) {
			infoBuffer.append("<undefined>");

		} else {
			// show the property value within quotes
			infoBuffer.append("\"");
			infoBuffer.append(prop);
			infoBuffer.append("\"");
		}
		infoBuffer.append("\n");
		return infoBuffer.toString();
	}

	public void activate() {
		calMidlet.display.setCurrent(sectionList);
	}

	/**
	 * Drops the scroller reference so the finished scroller can be collected, then returns to the
	 * section list; the flag is not used.
	 */
	public void activate(boolean fromScroller) {
		this.scroller = null;
		calMidlet.display.setCurrent(sectionList);
	}

}
