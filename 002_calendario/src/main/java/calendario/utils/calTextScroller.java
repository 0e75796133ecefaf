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
 * A simple Canvas that scrolls text across the screen from the bottom to the top.
 */
public class calTextScroller extends Canvas implements Runnable, CommandListener {

    private Display display;
    private Thread thread;
    private Command backCommand;
    private int x, y;
    private String[] lines;
    private int lineHeight;
    private Font font;
    private int height, width;
    private int speed = 50, lineCount;
    
    public calTextScroller () {}

    public calTextScroller(Display d, String[] arg) {

        this.display = d;
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        
        width = this.getWidth();
        height = this.getHeight();
        this.lines = arg;
        lineCount = lines.length;
        y = height;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        font.getHeight();

        thread = new Thread (this);
    }
    public void commandAction(Command c, Displayable d){
		if (c == backCommand) {
			calMidlet.calm.returnOptions().optionsForm.activate(true);
		}
    }

    public void paint(Graphics g) {
 
        g.setColor(0);      // default black background
        g.fillRect (0,0, width, height);
        g.setFont(font);
        lineHeight = font.getHeight();
        g.setColor(0x00FFFFFF);

        for (int i=0; i<lineCount; i++) {
            g.drawString(lines[i], x, (lineHeight*i)+y, Graphics.TOP|Graphics.LEFT);
        }
    }

	public void run() {
		display.setCurrent(this);
		this.repaint();
		while (true) {
			try {
				Thread.sleep(100 - speed);
				y--;
				// restart from the bottom once all lines have scrolled off the top
				if (y <= (-1) * lineHeight * lineCount)
					y = height;
				this.repaint();
			} catch (InterruptedException e) {
			}
		}
	}

	public void start() {
		thread.start();
	}

	public void suspend() {
		thread = null;
	}
}
