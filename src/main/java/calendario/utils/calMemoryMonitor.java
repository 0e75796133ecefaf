/*
 * Shows a full-screen live readout of Java heap use: the amount of memory allocated and used, as
 * text and as a ten-section bar. The constructor adds back and garbage commands, reads the canvas
 * size and prepares a thread on this object. start runs that thread, which makes the canvas
 * current and repaints it about once a second until suspend clears the thread field.
 */
package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * A memory monitor for J2ME MIDP.
 */
public class calMemoryMonitor extends Canvas implements Runnable, CommandListener {

    private Display display;
    /**
     * The run loop keeps going only while this is non-null, so it is volatile for the loop's
     * thread to see the null that suspend writes.
     */
    private volatile Thread thread;
    private Command backCommand;
    private Command garbageCommand;
    

    private Font font;
    private int margin;
    private int fontHeight;

    private Runtime runtime = Runtime.getRuntime();
    private int width, height,textY;

    public calMemoryMonitor(Display d) {
    	
        this.display = d;
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        garbageCommand = new Command("garbage", Command.BACK, 2);
        this.addCommand(backCommand);
        this.addCommand(garbageCommand);
        this.setCommandListener(this);
        
        // The canvas size is read once here, so paint keeps using these values.
        width = this.getWidth();
        height = this.getHeight();

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontHeight = font.getHeight();

        thread = new Thread (this);
    }
    public void commandAction(Command c, Displayable d){
		if (c == backCommand) {
			// Stops the refresh loop before control passes to the options form.
			suspend();
			calMidlet.calm.returnOptions().optionsForm.activate(true);
		}
		if (c == garbageCommand) {
			calMidlet.calm.gc();
		}
    }
    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect (0,0, width, height);

        float freeMemory = runtime.freeMemory(); // bytes
        float totalMemory = runtime.totalMemory();

        int y = textY ;

        // Show the allocated memory in text
        int kallocated = (int)totalMemory / 1024;
        String allocated = kallocated + "K allocated";

        // Show the used memory in text
        int kused = (int)(totalMemory - freeMemory) / 1024;
        String used = kused + "K used";

        g.setColor(0x00FFFFFF);
        g.drawString(allocated, 40, y, Graphics.TOP|Graphics.LEFT);
        g.drawString(used, 40, y + fontHeight, Graphics.TOP|Graphics.LEFT);

        y += margin;

        // Show allocated memory in a graphic bar
        float h = height - y * 2 - 0.5f;
        // The bar area is split into ten equal sections, one for each tenth of the total heap.
        float sectionHeight = h / 10.0f;

        g.setColor(0x00FFFFFF);

        // free memory sections (outline)
        int sections_used = (int)((freeMemory / totalMemory) * 10);
        int i = 0;
        for (i = 0; i < sections_used; i++) {
            g.drawRect (5, (int)(y + i * sectionHeight), 20, (int)(sectionHeight - 1));
        }

        // used memory sections (fill)
        g.setColor(0x00FFFFFF);
        int sections_mem = 10;
        for (i = sections_used; i < sections_mem; i++) {
            g.fillRect (5, (int)(y + i * sectionHeight), 21, (int)(sectionHeight));
        }

    }

	public void run() {
		display.setCurrent(this);
		this.repaint();
		// Ends after the first sleep that follows suspend, so the loop may repaint once more.
		while (thread != null) {
			try {
				Thread.sleep(999);
				this.repaint();
			} catch (InterruptedException e) {
			}
		}
	}

	public void start() {
		// The thread is made only once, in the constructor, so calling this a second time throws
		// IllegalThreadStateException.
		thread.start();
	}

	public void suspend() {
		thread = null;
	}

}
