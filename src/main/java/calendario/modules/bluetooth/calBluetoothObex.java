/*
 * Sends a byte array to an OBEX server as one named PUT, on its own thread. The caller gives the
 * connection URL and the data to the constructor, then starts the thread. run connects, puts
 * length and name headers on the connect response, and writes the data through a put operation.
 * The session, operation and stream are fields so that the close helpers, called from finally, can
 * reach them.
 */
package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.obex.ClientSession;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;

/**
 * <p>Thread that sends data via OBEX over Bluetooth.</p>
 */
public class calBluetoothObex extends Thread {

  /**
   * <p>String and data array to store bluetooth values.</p>
   */
  private String url;
  private byte[] data;

  /**
   * <p>Variables to initialize OBEX communication.</p>
   */
  private ClientSession  session    = null;
  private Operation      operation  = null;
  private OutputStream   outputStream = null;

  public calBluetoothObex(Object url, byte[] data) {
    // The cast runs at construction, so a non-String url throws ClassCastException before the
    // thread starts.
    this.url  = (String)url;
    this.data = data;
  }

  public void run() {
      HeaderSet response = null;

      try {
          session = (ClientSession)Connector.open(url);
          response = session.connect(null);

          // Set headers (Length and Name)
          response.setHeader(HeaderSet.LENGTH, new Long(data.length));
          // The headers go into the connect response set, which is then handed to put, so every
          // send carries this fixed name.
          response.setHeader(HeaderSet.NAME, "Memo.vcs");

          int resp = response.getResponseCode();
          // On a non-OK connect response nothing is written; the finally block still runs after
          // the return.
          if (resp != ResponseCodes.OBEX_HTTP_OK) {
              if (session!= null) {
                  try {
                      closeSession();
                  } catch (Exception e) {
                    Alert alert = calMidlet.calm.returnDialogues().calInfo(e.toString());
                    calMidlet.calm.returnDialogues().activate(alert);
                  }
              }
              return;
          }

          // Send data
          operation = session.put(response);
          outputStream = operation.openOutputStream();
          outputStream.write(data);
          outputStream.flush();

      } catch (Exception e) {
        Alert alert = calMidlet.calm.returnDialogues().calInfo(e.toString());
        calMidlet.calm.returnDialogues().activate(alert);
      } finally {
        closeStreams(); // the put operation ends before the session
        closeSession();
      }
  }// run

  private void closeSession() {
      if (session != null) {
        try {
            session.disconnect(null);
        } catch (IOException e) {
        }
        try {
            session.close();
        } catch (IOException e) {
        }
        // Clearing the field makes a later call skip disconnect and close.
        session = null;
      }
    // This alert shows on each call, even when the session was already null.
    Alert alert = calMidlet.calm.returnDialogues().calInfo("Session closed");
    calMidlet.calm.returnDialogues().activate(alert);
  }

  private void closeStreams() {
      try {
          if (outputStream != null) {
            outputStream.close();
        }
          if (operation != null) {
            operation.close();
        }
      } catch (IOException e) {
          // Reached only when a close throws.
          outputStream = null;
          operation = null;
      }
  }

// EOF
}
