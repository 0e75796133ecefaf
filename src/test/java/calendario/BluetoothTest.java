package calendario;

import static org.junit.Assert.*;

import calendario.data.calExtractData;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;
import com.intel.bluetooth.BlueCoveImpl;
import java.util.Arrays;
import javax.bluetooth.LocalDevice;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 11 and 12: Send on one phone, Receive on another, over BlueCove's emulated Bluetooth. */
public class BluetoothTest {

    static Object phoneA, phoneB, phoneC;

    /** Two Bluetooth devices in the emulated air, one for each side. */
    @BeforeClass
    public static void twoDevices() throws Exception {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("bluecove.emu.rmiRegistryPort", Integer.toString(free.getLocalPort()));
        }
        System.setProperty("bluecove.emu.rmiRegistry", "true");   // the air: an RMI registry on loopback, in this JVM
        BlueCoveImpl.useThreadLocalBluetoothStack();
        phoneA = device();
        phoneB = device();
        phoneC = device();                                         // a phone that offers no service
        Phone.fresh("en-US");
    }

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


    /** The id of the newest record of dateRS. */
    static int newest() {
        try {
            return RecordStore.openRecordStore("dateRS", false).getNextRecordID() - 1;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether Send's server waits for a peer in acceptAndOpen. */
    static boolean serverWaiting() {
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
        String sent = Integer.toString(newest());

        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneA);
        ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf("Memo: lunch"), true);
        Phone.command("Send");                            // phone A publishes "Calendario Server"
        Phone.waitFor(BluetoothTest::serverWaiting);

        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneB);
        Phone.command("Receive");
        assertEquals("via Bluetooth-Hack", Phone.listed().get(0));
        Phone.command("Ok");
        assertTrue(Phone.current() instanceof Alert);     // the search, with its gauge
        Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().contains(names.get(phoneA)));
        ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf(names.get(phoneA)), true);
        Phone.command("Ok");                              // phone A's device
        Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().equals(Arrays.asList("Calendario Server")));
        Phone.command("Ok");
        Phone.waitFor(() -> newest() > Integer.parseInt(sent));

        String received = Integer.toString(newest());
        assertEquals(Arrays.asList(calExtractData.getAllData(sent)), Arrays.asList(calExtractData.getAllData(received)));
        Phone.command("Back");
        assertEquals(2, java.util.Collections.frequency(Phone.listed(), "Memo: lunch"));
    }

    @Test
    public void aPhoneWithoutTheServiceIsReportedAndASecondReceiveStartsAfresh() throws Exception {
        Phone.start();
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        BlueCoveImpl.setDefaultThreadBluetoothStackID(phoneB);
        for (int receive = 0; receive < 2; receive++) {
            Phone.command("Receive");
            assertEquals("via Bluetooth-Hack", Phone.listed().get(0));
            Phone.command("Ok");
            Phone.waitFor(() -> Phone.current() instanceof List && Phone.listed().contains(names.get(phoneC)));
            ((List) Phone.current()).setSelectedIndex(Phone.listed().indexOf(names.get(phoneC)), true);
            Phone.command("Ok");
            Phone.waitFor(() -> Phone.current() instanceof Alert && "Service not available".equals(((Alert) Phone.current()).getString()));
            calMidlet.calm.returnCalendarDay().activate(1);           // the alert dismissed, back to the list
            Phone.settle();
        }
    }
}
