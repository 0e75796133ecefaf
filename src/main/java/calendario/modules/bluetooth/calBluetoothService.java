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
import javax.bluetooth.UUID;
import javax.microedition.lcdui.Alert;

/**
 * <p>Class to find all available service records of a
 * specific device with preset UUID.
 * Returns Vector object with all data ServiceRecord.</p>
 */
public class calBluetoothService extends Thread implements DiscoveryListener {

  /**
   * <p>Reference to send list screen.</p>
   */
  public calDateSendList sendList;

  /**
   * <p>Vector object to store services.</p>
   */
  public Vector services = new Vector();

  /**
   * <p>Universally Unique ID service records object
   * which is an Array!</p>
   */
  public UUID[] uuids = new UUID[1];

  /**
   * <p>All Parameters like Record Handle.</p>
   */
  public int[] attributeIds = new int[] {0x0100, 0x0003, 0x0004};

  /**
   * <p>Object to store a remote device.</p>
   */
  public RemoteDevice device = null;

  /**
   * <p>Constructor method.</p>
   */
  public calBluetoothService(calDateSendList sendList, Object device) {
    uuids[0] = new UUID(0x0003); // must match the server's UUID
    this.sendList = sendList;
    // device must be a RemoteDevice, or the cast throws ClassCastException.
    this.device   = (RemoteDevice)device;
  }

  /**
   * <p>Starts the service search in a new Thread.</p>
   */
  public void run() {
    try {
      LocalDevice local = LocalDevice.getLocalDevice();
      DiscoveryAgent agent = local.getDiscoveryAgent();
      // searchServices returns at once. Records and the final response code arrive through
      // servicesDiscovered and serviceSearchCompleted.
      agent.searchServices(attributeIds, uuids, device, this);
    } catch (Exception e) {
      e.printStackTrace();
      Alert alert = calMidlet.calm.returnDialogues().
                    calError("Fehler");
      calMidlet.calm.returnDialogues().activate(alert);
    }
  }// run

  /**
   * <p>Dependency method after services discovered.</p>
   */
  public void servicesDiscovered(int transID, ServiceRecord[] servRecord) {
      // This may be called several times for one search. Records accumulate and the Vector is
      // never cleared.
      for(int i = 0; i < servRecord.length; i++){
        services.addElement(servRecord[i]);
      }
  }//servicesDiscovered

  /**
   * <p>Dependency method after service discovery completed.</p>
   */
  public void serviceSearchCompleted(int transID, int respCode){
    // Only a completed search or an error changes the send list. Not reachable, no records and
    // terminated only show an alert and leave the list as it is.
    if (respCode == DiscoveryListener.SERVICE_SEARCH_DEVICE_NOT_REACHABLE) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calInfo("Device not reachable");
      calMidlet.calm.returnDialogues().activate(alert);

    } else if(respCode == DiscoveryListener.SERVICE_SEARCH_NO_RECORDS) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calInfo("Service not available");
        calMidlet.calm.returnDialogues().activate(alert);

    } else if(respCode == DiscoveryListener.SERVICE_SEARCH_COMPLETED){
      // Mode 2 shows the collected ServiceRecord objects.
      sendList.updateList(services, 2); // update view to real devices

    } else if(respCode == DiscoveryListener.SERVICE_SEARCH_TERMINATED){
      Alert alert = calMidlet.calm.returnDialogues().
                    calInfo("Service search terminated");
        calMidlet.calm.returnDialogues().activate(alert);

    } else if(respCode == DiscoveryListener.SERVICE_SEARCH_ERROR) {
      Alert alert = calMidlet.calm.returnDialogues().
                    calInfo("Service search error");
        calMidlet.calm.returnDialogues().activate(alert);
      // A null Vector with mode 1 returns to the device list.
      sendList.updateList(null, 1);// go back to devices form
    }
  }//serviceSearchCompleted

  /**
   * <p>Must-have for interface, but not used.</p>
   */
  public void inquiryCompleted(int discType) {}

  /**
   * <p>Must-have for interface, but not used.</p>
   */
  public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {}
// EOF
}
