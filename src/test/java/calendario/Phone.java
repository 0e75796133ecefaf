package calendario;

import calendario.launch.calMidlet;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: one phone, the real MIDlet in MicroEmulator (headless, file record stores), driven as a user drives it. */
public final class Phone {

    private Phone() {}

    /** A fresh phone (empty record stores) with the given locale, e.g. "en-US". */
    public static void fresh(String locale) throws Exception {
        // A new user.home gives the file record stores a new, empty place, and later starts reuse
        // it.
        File home = Files.createTempDirectory("phone").toFile();
        System.setProperty("user.home", home.getPath());
        // Read by the first start; a later start keeps the language it stored.
        System.setProperty("microedition.locale", locale);
        start();
    }

    /** Starts the MIDlet (again) on this phone's record stores and waits for the main menu. */
    public static void start() throws Exception {
        // Cleared first, so the wait below can't pass on the previous run's instance.
        calMidlet.calm = null;
        // The system class loader gives the MIDlet the same calMidlet class, so the calm it sets
        // is the one read here.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "calendario.launch.calMidlet"});
        waitFor(() -> calMidlet.calm != null && calMidlet.calm.returnMenu() != null && current() == calMidlet.calm.returnMenu());
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display() == null ? null : display().getCurrent();
    }

    /** Presses a key and waits until the MIDlet has handled it. */
    public static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        settle();
    }

    /** Waits until the events queued so far (key presses, screen changes) are handled. */
    public static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) { // a handled event may queue a screen change
            CountDownLatch handled = new CountDownLatch(1);
            // Runs after the events queued before it, so its count-down marks them handled.
            display().getDisplay().callSerially(handled::countDown);
            // Waits at most 10 s per round.
            handled.await(10, TimeUnit.SECONDS);
        }
    }

    /** Fires the command with this label on the current screen. */
    public static void command(String label) throws Exception {
        Displayable screen = current();
        // getCommands is not public, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(screen)) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Selects entry i of the current list and fires its select command. */
    public static void select(int i) throws InterruptedException {
        List list = (List) current();
        // Selecting alone fires nothing; the select command does, as the select key would.
        list.setSelectedIndex(i, true);
        display().commandAction(List.SELECT_COMMAND, list);
        settle();
    }

    /** The entries of the current list. */
    public static java.util.List<String> listed() {
        List list = (List) current();
        java.util.List<String> all = new java.util.ArrayList<>();
        for (int i = 0; i < list.size(); i++) all.add(list.getString(i));
        return all;
    }

    /** A private field of the program, as it stands now. */
    public static Object field(Object owner, String name) {
        // Walks up the class chain, so inherited private fields are found.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (ReflectiveOperationException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Paints the current screen as the phone's display would. */
    public static Image paint() {
        Image screen = Image.createImage(240, 320);
        display().paint(screen.getGraphics());
        return screen;
    }

    /** Whether the painted screen holds a pixel of this colour. */
    public static boolean shows(Image screen, int rgb) {
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getRGB(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        for (int pixel : pixels) {
            // Alpha is masked off, and rgb is 0xRRGGBB.
            if ((pixel & 0xffffff) == rgb) return true;
        }
        return false;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Checked again after the last sleep, so a condition met then still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; current screen: " + current());
        }
    }
}
