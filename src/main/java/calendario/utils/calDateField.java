/*
 * A DateField whose two constructors forward label, input mode and an optional time zone to the
 * superclass; the first passes null, which DateField treats as the default time zone.
 */
package calendario.utils;

import java.util.TimeZone;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;

public class calDateField extends DateField {
	
	public calDateField(String label, int mode) {
		super(label, mode, null);
	    new CommandListener() {
		    public final void commandAction(Command command, Displayable displayable) {}
	    };
	}

	// If set, interpret fields in timezone tz 
	public calDateField(String label, int mode, TimeZone tz) {
		super(label, mode, tz);
	    new CommandListener() {
		    public final void commandAction(Command command, Displayable displayable) {}
	    };
	}

}
