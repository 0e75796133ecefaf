package calendario.modules.bluetooth;

import calendario.data.calAddData;
import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;

/**
 * <p>RFCOMM Client connection class.</p>
 */
public class calBluetoothRFCOMMClient extends Thread {

  /**
   * <p>Object to store connection data for secondary thread.</p>
   */
  private Object url;

  /**
   * <p>Constructor to give url object to thread data.</p>
   */
  public calBluetoothRFCOMMClient(Object url) {
    this.url = url;
  }

  /**
   * <p>New thread main method.</p>
   */
  public void run() {
    // Declare all references
    StreamConnection  sc        = null;
    InputStream       is        = null;

    // Connect to a serial port server
    try {
      // url must be a String. A failed open shows an alert and ends the thread before any read.
      sc = (StreamConnection)Connector.open((String)url);
    } catch (Exception e) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler: "+e.toString());
      calMidlet.calm.returnDialogues().activate(alert);
      return;
    }

    // Read a line
    try {
      // At most 1024 bytes are kept. Once the buffer is full, read is asked for 0 bytes, returns
      // 0, and the loop ends.
      byte[] buff = new byte[1024];
      String str  = "";
      int length  = 0, read;

      // Get an InputStream object to get data from server
      is = sc.openInputStream();
      while ((read = is.read(buff, length, buff.length - length)) > 0) {
        length += read; // read data into buffer until the server closes
      }
      // Bytes are decoded with the platform default encoding, which matches getBytes on the server
      // side.
      str = new String(buff, 0, length);
      is.close();
      sc.close(); // after we got the string, we close this

      // create object to store data
      parseData(str);

    } catch (IOException e) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler: "+e.toString());
      calMidlet.calm.returnDialogues().activate(alert);
      try {
        sc.close();
      } catch (IOException x) {}
    }

  }// run

  /**
   * <p>Method to parse sent data, fields are separated by ';'.</p>
   */
  private static void parseData(String data) {
    // Up to 9 fields, each ending in ';'. Text after the last ';' is dropped and unused slots stay
    // null. Example: "a;b;c" gives {"a","b",null,...}.
    Object[] objects = new Object[9];
    String temp      = "";
    int counter      = 0;

    for (int i = 0; i < data.length() && counter < objects.length; i++) {
      if (data.charAt(i) != ';') {
        temp += String.valueOf(data.charAt(i));
      }
      if (data.charAt(i) == ';'){
        objects[counter] = temp;
        temp = "";
        counter++;
      }
    }

    // The fields are handed to calAddData in the order they arrived.
    new calAddData(objects);
  }

// EOF
}
