package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;

/**
 * <p>Class for Bluetooth data sending in secondary thread.</p>
 */
public class calBluetoothTransmit extends Thread {

  /**
   * <p>String url to store bluetooth values.</p>
   */
  private String url;

  /**
   * <p>Secondary object as String...</p>
   */
  public calBluetoothTransmit(Object url, byte[] data) {
    this.url = (String)url;
  }

  /**
   * <p>Secondary thread main.</p>
   */
  public void run(){
    StreamConnection  sc = null;

    try {
      // url must be a String. Any IOException from open, write or read shows an error alert.
      sc = (StreamConnection)Connector.open(url);
      byte[] buff = null;
      String str = "hello there, server";
      // A single read call fills at most 100 bytes of the reply and may return fewer.
      buff = new byte[100];
      // Get an InputStream object from the server
      InputStream is = sc.openInputStream();
      OutputStream os = sc.openOutputStream();

      // Send data
      // Write to the output stream
      os.write(str.getBytes());

      // Read from the input stream
      is.read(buff);

      sc.close();

    } catch (IOException e) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler: "+e.toString());
      calMidlet.calm.returnDialogues().activate(alert);
    }

  }//run

//EOF
}
