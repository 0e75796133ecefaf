package calendario.modules;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.obex.ClientSession;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;

/**
 * <p>Thread that sends data via OBEX over IrDA.</p>
 */
public class calIrDAConnector extends Thread {

  /**
   * <p>Array to store data via OBEX.</p>
   */
  private byte[] data;

  /**
   * <p>Status information like error codes</p>
   */
  private String status = "done";

  /**
   * <p>Object to store connection string.
   * Should automatically find devices.</p>
   */
  private String url = "irdaobex://discover";

  /**
   * <p>Variables to initialize OBEX communication.</p>
   */
  private ClientSession  session         = null;
  private Operation      operation       = null;
  private OutputStream   outputStream    = null;

  /**
   * <p>Constructor for thread to get data to send.</p>
   */
  public calIrDAConnector(byte[] data) {
    this.data = data;
  }// constructor

  /**
    * <p>Start transmission in thread.</p>
    */
  public void run() {
    HeaderSet response = null;
    try {
      // Open the session
      session = (ClientSession)Connector.open(url);

      // Negotiate headers to establish the actual OBEX connection
      response = session.connect(null);

      // activate Dialogues
      calMidlet.calm.returnDialogues().
        activate(calMidlet.calm.returnDialogues().calInfo("Connected..... "));

      // Set headers (Length and Name)
      response.setHeader(HeaderSet.LENGTH, new Long(data.length));
      // These headers travel with the put below, because the same header set is passed to
      // session.put.
      response.setHeader(HeaderSet.NAME, "VNote.vnt");

      // Stop and close the session on a bad response
      int resp = response.getResponseCode();
      // On a bad response the error alert is shown and the method returns. finally still runs
      // closeAll, but the status alert after it is skipped.
      if (resp != ResponseCodes.OBEX_HTTP_OK) {
          calMidlet.calm.returnDialogues().
            activate(calMidlet.calm.returnDialogues().
            calError("Failure: Bad response code"));

          if (session != null) {
            try {
              closeSession();
            } catch (Exception e) {
            }
          }
          return;
      }

      // Get and use the OutputStream
      operation = session.put(response);
      outputStream = operation.openOutputStream();
      outputStream.write(data);
      outputStream.flush();

    } catch (Exception e) {
      // status starts as "done" and changes only on failure. closeAll runs afterwards, so a close
      // failure overwrites this message.
      status = "Failure:" + e.toString(); // append hint of exception

    } finally {
      closeAll(); // necessary, reports that services are closed
    }

    // activate Dialogues
    calMidlet.calm.returnDialogues().
      activate(calMidlet.calm.returnDialogues().calInfo(status));
  }// run

  /**
   * <p>Disconnects and closes the session.</p>
   */
  private void closeSession() {
    // Disconnect is tried before close. Each failure is written to status, and the later failure
    // wins.
    if (session != null) {
      System.out.println("Closing session");
      try {
        session.disconnect(null);
      } catch (IOException e) {
        status = "Failure closing connection:" + e.toString();
      }
      try {
        session.close();
      } catch (IOException e) {
        status = "Failure closing connection:" + e.toString();
      }
      session = null;
    }
    System.err.println("session closed");
  }// closeSession

  /**
   * <p>Closes outputstream and operation.</p>
   */
  private void closeStreams() {
    // The output stream is closed before the operation. The fields are reset to null only when a
    // close throws.
    try {
        if (outputStream != null) {
          outputStream.close();
      }
        if (operation != null) {
          operation.close();
      }
    } catch (IOException e) {
      status = "Failure closing connections:" + e.toString();
      outputStream = null;
      operation = null;
    }
    System.err.println("Outputstream and operation closed");
  }// closeStreams

  /**
   * <p>Method to close all connections / streams.</p>
   */
  public void closeAll() {
    // Streams come first because the put operation belongs to the session.
    closeStreams();
    closeSession();
  }// closeAll

}
