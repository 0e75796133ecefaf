/*
 * Runs Send and Receive between devices of BlueCove's emulated Bluetooth, all inside this JVM.
 * Each device's stack is started on its own thread, and a test makes a device act by setting it as
 * the default stack before issuing commands. Phone A sends an app entry and phone B receives it;
 * phone C has no service, and phone D is a hand-written peer that sends one entry in two writes.
 * Received entries are checked by reading the newest dateRS record back through calExtractData,
 * and the tests wait on screen states and record IDs because search and transfer run on other
 * threads.
 */
package calendario;

import static org.junit.Assert.*;

import calendario.data.calExtractData;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;
import com.intel.bluetooth.BlueCoveImpl;
import java.io.OutputStream;
import java.util.Arrays;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

/** Send on one phone, Receive on another, over BlueCove's emulated Bluetooth. */
public class BluetoothTest {

    /**
     * Bluetooth stack IDs returned by device(), passed to BlueCoveImpl to make the app act as that
     * device.
     */
    static Object phoneA, phoneB, phoneC, phoneD;

    /** Two Bluetooth devices in the emulated air, one for each side. */
    @BeforeClass
    public static void twoDevices() throws Exception {
        // Binding port 0 picks a free loopback port; the socket is closed again so the emulator's
        // RMI registry can take that port.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("bluecove.emu.rmiRegistryPort", Integer.toString(free.getLocalPort()));
        }
        System.setProperty("bluecove.emu.rmiRegistry", "true");   // the air: an RMI registry on loopback, in this JVM
        // Gives each thread its own Bluetooth stack, so one JVM can hold several devices.
        BlueCoveImpl.useThreadLocalBluetoothStack();
        phoneA = device();
        phoneB = device();
        phoneC = device();                                         // a phone that offers no service
        phoneD = device();                                         // a peer whose entry arrives in two pieces
        Phone.fresh("en-US");
    }

    /**
     * The stack is thread-local, so each device is made on a fresh thread: getLocalDevice starts
     * an emulator stack for it and its ID leaves through the array after join. The friendly name
     * is kept because the receiving phone lists devices by that name.
     */
    static Object device() throws Exception {
        Object[] id = new Object[2];
        Thread t = new Thread(() -> {
            try {
                BlueCoveImpl.setConfigProperty("bluecove.stack", "emulator");
                LocalDevice.getLocalDevice();
                id[0] = BlueCoveImpl.getThreadBluetoothStackID();
                names.put(id[0], LocalDevice.getLocalDevice().getFriendlyName());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        t.join();
        return id[0];
    }

    static java.util.Map<Object, String> names = new java.util.HashMap<>();


    /** The id of the newest record of dateRS, 0 before the first. */
    static int newest() {
        try {
            // getNextRecordID minus one is the ID of the last record added, since RMS hands out
            // IDs in increasing order.
            return RecordStore.openRecordStore("dateRS", false).getNextRecordID() - 1;
        } catch (javax.microedition.rms.RecordStoreNotFoundException e) {
            // No store yet means nothing has been added, hence 0.
            return 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether Send's server waits for a peer in acceptAndOpen. */
    static boolean serverWaiting() {
        // Looks through all live threads for the app's server thread and checks that its stack
        // holds acceptAndOpen, the call that blocks until a client connects; this tells the test
        // Send is ready before Receive starts.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof calBluetoothRFCOMMServer && Arrays.toString(t.getStackTrace()).contains("acceptAndOpen")) return true;
        }
        return false;
    }

    @Test
    public void anEntrySentFromOnePhoneIsStoredOnTheOther() throws Exception {
        Phone.start();
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);                       // Appointments
        Phone.command("New");
        Form form = (Form) Phone.current();
        ((TextField) form.get(1)).setString("lunch");
        ((TextField) form.get(2)).setString("canteen");
        Phone.command("Save");
        // ID of the entry to be sent, kept to compare it with the received copy.
        String sent = Integer.toString(newest());

        // Phone A's stack for the Send, so the service is published on A.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneA);
        ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf("Memo: lunch"), true);
        Phone.command("Send");                            // phone A publishes "Calendario Server"
        Phone.waitFor(BluetoothTest::serverWaiting);

        receiveFrom(phoneA);
        // A record ID above the sent one shows that phone B stored a new record.
        Phone.waitFor(() -> newest() > Integer.parseInt(sent));

        String received = Integer.toString(newest());
        // The original and the received copy must hold the same fields.
        assertEquals(Arrays.asList(calExtractData.getAllData(sent)), Arrays.asList(calExtractData.getAllData(received)));
        Phone.command("Ok");                              // again: the entry was handed over, the service is gone
        // The retry ends in an alert whose text starts with Fehler, since nothing serves the entry
        // any more.
        Phone.waitFor(() -> Phone.current() instanceof Alert && ((Alert) Phone.current()).getString().startsWith("Fehler"));
        calMidlet.calm.returnCalendarDay().activate(1);
        Phone.settle();
        // The day now lists the original and the received copy.
        assertEquals(2, java.util.Collections.frequency(Phone.listed(), "Memo: lunch"));
    }

    /** On phone B: Receive, search, the given phone's device, its "Calendario Server", Ok. */
    static void receiveFrom(Object phone) throws Exception {
        // All of the receive runs as phone B.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneB);
        Phone.command("Receive");
        assertEquals("via Bluetooth-Hack", Phone.listed().get(0));
        Phone.command("Ok");
        assertTrue(Phone.current() instanceof Alert);     // the search, with its gauge
        // The device search runs in the background; wait until the sending phone's friendly name
        // shows in the list.
        Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().contains(names.get(phone)));
        ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf(names.get(phone)), true);
        Phone.command("Ok");                              // that phone's device
        // The service search on that device must find exactly one service, Calendario Server.
        Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().equals(Arrays.asList("Calendario Server")));
        Phone.command("Ok");
    }

    @Test
    public void anEntryThatArrivesInTwoPiecesIsStoredWhole() throws Exception {
        Phone.start();
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        int before = newest();
        // Plays phone D by hand: publishes an RFCOMM service under the app's service name, accepts
        // one connection and writes one entry as semicolon-separated fields.
        Thread peer = new Thread(() -> {
            try {
                BlueCoveImpl.setThreadBluetoothStackID(phoneD);
                StreamConnectionNotifier service = (StreamConnectionNotifier) Connector.open(
                        "btspp://localhost:" + LocalDevice.getLocalDevice().getBluetoothAddress() + ";name=Calendario Server");
                StreamConnection connection = service.acceptAndOpen();
                OutputStream out = connection.openOutputStream();
                // The entry is split inside the word "planning" with a pause between the writes,
                // so the receiver must keep reading to the end of the stream and not store the
                // first piece alone.
                out.write("2;0;01.02.2027;01.02.2027;pla".getBytes());
                out.flush();
                Thread.sleep(500);
                out.write("nning;room 1;;0;0;".getBytes());
                out.close();
                connection.close();
                service.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        peer.start();
        receiveFrom(phoneD);
        Phone.waitFor(() -> newest() > before);
        // The first two fields come back as Integer because they are int fields, the rest as
        // Strings, with the empty field kept empty.
        assertEquals(Arrays.asList(2, 0, "01.02.2027", "01.02.2027", "planning", "room 1", "", "0", "0"),
                Arrays.asList(calExtractData.getAllData(Integer.toString(newest()))));
        // Waits for the peer to finish closing its streams and service.
        peer.join();
    }

    @Test
    public void aPhoneWithoutTheServiceIsReportedAndASecondReceiveStartsAfresh() throws Exception {
        Phone.start();
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneB);
        // Two rounds check that a failed Receive leaves nothing behind that stops the next one.
        for (int receive = 0; receive < 2; receive++) {
            Phone.command("Receive");
            assertEquals("via Bluetooth-Hack", Phone.listed().get(0));
            Phone.command("Ok");
            Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().contains(names.get(phoneC)));
            ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf(names.get(phoneC)), true);
            Phone.command("Ok");
            // Phone C is found as a device but offers no Calendario Server, so the service search
            // ends in this alert.
            Phone.waitFor(() -> Phone.current() instanceof Alert && "Service not available".equals(((Alert) Phone.current()).getString()));
            calMidlet.calm.returnCalendarDay().activate(1);           // the alert dismissed, back to the list
            Phone.settle();
        }

        Phone.command("Receive");
        Phone.command("Ok");
        Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().contains(names.get(phoneC)));
        // Hands the device list an empty vector, as a search that found nothing would; the Ok that
        // follows must then keep the empty list.
        calMidlet.calm.returnDateSendList().updateList(new java.util.Vector(), 1); // as an inquiry that finds no device
        Phone.settle();
        Phone.command("Ok");                                          // nothing to choose: the empty list stays
        assertTrue(Phone.listed().isEmpty());
    }
}
