package calendario.modules.bluetooth;

import calendario.gui.calDateSendList;
import calendario.launch.calMidlet;

import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Alert;

/**
 * <p>Class to find all available bluetooth devices in the vicinity.
 * Returns Vector object with all data RemoteDevice.</p>
 */
public class calBluetoothDiscover extends Thread implements DiscoveryListener {

  /**
   * <p>Vector object to store devices.</p>
   */
  public Vector devices = new Vector();

  /**
   * <p>DiscoveryAgent object.</p>
   */
  public DiscoveryAgent agent;

  /**
   * <p>Reference to the send list.</p>
   */
  public calDateSendList sendList;

  /**
   * <p>Constructor method.</p>
   */
  public calBluetoothDiscover(calDateSendList sendList) {
    this.sendList = sendList;
  }

  /**
   * <p>Starts the device inquiry in a new Thread.</p>
   */
  public void run() {
    // startInquiry returns at once. Found devices and the end of the inquiry arrive through the
    // callbacks of this listener.
    try {
      LocalDevice local = LocalDevice.getLocalDevice();
      agent = local.getDiscoveryAgent();
      agent.startInquiry(DiscoveryAgent.GIAC, this);
    } catch (Exception e) {
      // Any failure to reach the local adapter or start the inquiry ends here with an error alert,
      // and the list is not updated.
      e.printStackTrace();
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler");
      calMidlet.calm.returnDialogues().activate(alert);
    }
  }// run

  /**
   * <p>Dependency method after devices discovered.</p>
   */
  public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {

    try {
      // Devices accumulate in the Vector and it is never cleared, so a reused instance keeps
      // devices from earlier inquiries.
      devices.addElement(btDevice);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }//deviceDiscovered

  /**
   * <p>Dependency method after devices found.</p>
   */
  public void inquiryCompleted(int discType) {

    if (discType == DiscoveryListener.INQUIRY_COMPLETED) {
      // Mode 1 is the device list. The service search error path also passes 1 to go back to it.
      sendList.updateList(devices, 1); // go to the sending form

    } else if (discType == DiscoveryListener.INQUIRY_TERMINATED) {
      // Terminated and error inquiries only show an alert and leave the send list as it was.
      Alert alert = calMidlet.calm.returnDialogues().
                    calInfo("Abgebrochen");
      calMidlet.calm.returnDialogues().activate(alert);

    } else if (discType == DiscoveryListener.INQUIRY_ERROR) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler");
      calMidlet.calm.returnDialogues().activate(alert);

    }
  }

  /**
   * <p>Must-have for interface, but not used.</p>
   */
  public void serviceSearchCompleted(int transId, int respCode) {}

  /**
   * <p>Must-have for interface, but not used.</p>
   */
  public void servicesDiscovered(int transId, ServiceRecord[] records) {}
// EOF
}
