package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;

/**
 * <p>RFCOMM Server connection class.</p>
 */
public class calBluetoothRFCOMMServer extends Thread {

  /**
   * <p>Object array to store connection data for secondary thread.</p>
   */
  private Object[] items;

  /**
   * <p>Constructor to give data items to thread data.</p>
   */
  public calBluetoothRFCOMMServer(Object[] items) {
    this.items = items;
  }

  /**
   * <p>Thread main method.</p>
   */
  public void run() {
    // local address
    LocalDevice local   = null;
    StreamConnectionNotifier streamNotifier;
    String url          = null;

    // Retrieve the Bluetooth address of the local device
    try {
      local         = LocalDevice.getLocalDevice();
      String strAdr = local.getBluetoothAddress(); // get address

      // The device is made discoverable so a general inquiry on the client can find it.
      local.setDiscoverable(DiscoveryAgent.GIAC);

      // Create a server side service
      url = "btspp://localhost:" + strAdr + ";name=Calendario Server";

    } catch (Exception e) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler: "+e.toString());
      calMidlet.calm.returnDialogues().activate(alert);
      return;
    }

    // Create a notifier
    // When a connection is established, a connection object
    // is created to carry data
    try {
      streamNotifier
              = (StreamConnectionNotifier)Connector.open(url);
      // Blocks until one client connects. Only that one client is served, then the notifier is
      // closed.
      StreamConnection sc = streamNotifier.acceptAndOpen();

      String out = "";
      // Every item is followed by ';', the format parseData on the client expects. Example:
      // {"a","b"} gives "a;b;". A null item is written as "null".
      for (int i = 0; i < items.length; i++) {
        out += items[i]+";";
      }

      // Send data
      OutputStream os = sc.openOutputStream();
      // getBytes uses the platform default encoding, the same one the client decodes with.
      os.write(out.getBytes());
      os.close();
      sc.close();
      streamNotifier.close(); // handed over: the service is no longer published

    } catch (IOException e) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler: "+e.toString());
      calMidlet.calm.returnDialogues().activate(alert);
    }

  }// run

//EOF
}
