/*
 * Lets the user send data over Bluetooth through one LCDUI List, reused for three steps tracked in
 * mode: choosing a transport, a found device, then one of its services. Each activate rebuilds the
 * list at step 0. In step 0, OK starts device discovery, and in step 1 it starts a service search;
 * both are handed this object. updateList replaces the list contents and the step with their
 * results. In step 2, OK starts an RFCOMM client on the connection URL stored for the chosen
 * entry.
 */
package calendario.gui;

import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothDiscover;
import calendario.modules.bluetooth.calBluetoothRFCOMMClient;
import calendario.modules.bluetooth.calBluetoothService;
import calendario.utils.calResourceBundle;

import java.util.Vector;

import javax.bluetooth.DataElement;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class calDateSendList implements CommandListener {

    private List list;
    private Command backCommand;
    private Command okCommand;
    private Vector items;
    private int mode = 0; // 0 = transport choice, 1 = device list, 2 = service list

    public calDateSendList() {
    }

    /**
     * A transport is offered only when its API class loads. Class.forName throws if the JSR-82 or
     * OBEX package is missing, and the empty catch then just leaves that entry out.
     */
    private void buildList() {

        this.backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        this.okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1);
        this.list = new List("Senden... ", List.IMPLICIT);
        this.mode = 0; // each Receive starts at the transport choice

        /** Test the bluetooth hack **/
        try {

            Class.forName("javax.bluetooth.LocalDevice");
            this.list.append("via Bluetooth-Hack", null);

        } catch (Exception e) {
        }

        /** Test the obex support **/
        try {

            Class.forName("javax.obex.ServerRequestHandler");
            this.list.append("via Bluetooth-Obex", null);

        } catch (Exception e) {
        }

        /** Set the commands **/
        this.list.addCommand(this.okCommand);
        this.list.addCommand(this.backCommand);
        this.list.setCommandListener(this);

    }

    public void commandAction(Command c, Displayable s) {

        /** ------------------------------------------------------------------ **/
        /** START SEARCH COMMAND **/
        if (c == this.okCommand) {

            /** Bluetooth hack selected: start device discovery **/
            if (this.list.size() > 0
                    && this.list.getString(this.list.getSelectedIndex()).equals("via Bluetooth-Hack")
                    && this.mode == 0) {

                Alert al = calMidlet.calm.returnDialogues().calInfoGauge("Suche...", calMidlet.calm.returnGauge().returnGauge());
                calMidlet.calm.returnDialogues().activate(al);
                calBluetoothDiscover bd = new calBluetoothDiscover(this);
                bd.start();

                /** Search the services of the selected device **/
            } else if (this.mode == 1 && this.list.size() > 0) {

                Alert al = calMidlet.calm.returnDialogues().calInfoGauge("Suche...", calMidlet.calm.returnGauge().returnGauge());
                calMidlet.calm.returnDialogues().activate(al);
                // items and the list share indexes, so the selected index picks the RemoteDevice
                // whose name was shown.
                calBluetoothService bs = new calBluetoothService(this, this.items.elementAt(this.list.getSelectedIndex()));
                bs.start();

                /** Connect to the selected service **/
            } else if (this.mode == 2 && this.list.size() > 0) {

                // In step 2, items holds the connection URL strings that updateList put there, not
                // ServiceRecords.
                calBluetoothRFCOMMClient bs = new calBluetoothRFCOMMClient(this.items.elementAt(
                        this.list.getSelectedIndex()).toString());
                bs.start();

            }

            /** ------------------------------------------------------------------ **/
            /** BACK COMMAND **/
        } else if (c == this.backCommand) {

            /** Return to the day view **/
            calMidlet.calm.returnCalendarDay().activate(1);

        }

    }

    /**
     * Both overloads rebuild the list, which also resets mode to 0.
     */
    public void activate(Object[] datum) {

        buildList();
        calMidlet.display.setCurrent(this.list);

    }

    public void activate() {

        buildList();
        calMidlet.display.setCurrent(this.list);

    }

    /**
     * Takes search results: with mode 1, items holds RemoteDevice objects, and with mode 2 it
     * holds ServiceRecords. The stored mode decides what the next OK does.
     */
    public void updateList(Vector items, int mode) {

        /** Store the results **/
        this.items = items;
        this.mode = mode;

        /** Add all devices... **/
        try {

            // Empties the list by deleting index 0 until none remain. Any exception, here or while
            // filling, leaves a partial list, which is still shown.
            while (list.size() != 0) {

                list.delete(0);

            }

            if (mode == 1) {

                for (int i = 0; i < items.size(); i++) {

                    // getFriendlyName(true) asks the remote device for its name rather than using
                    // a cached one.
                    list.append(((RemoteDevice) items.elementAt(i)).getFriendlyName(true), null);

                }

            } else if (mode == 2) {

                for (int i = 0; i < items.size(); i++) {

                    // Attribute 0x0100 is the Bluetooth service name. Each record in items is then
                    // replaced by its connection URL (no authentication or encryption, master role
                    // not required), which keeps index i matched to its list entry.
                    DataElement de = ((ServiceRecord) items.elementAt(i)).getAttributeValue(0x0100);
                    String s = (String) de.getValue();
                    s = s.trim();
                    items.setElementAt(((ServiceRecord) items.elementAt(i)).getConnectionURL(0, false), i);
                    list.append(s, null);

                }

            }

        } catch (Exception e) {
        }

        /** Make visible again... **/
        calMidlet.display.setCurrent(this.list);

    }
}
