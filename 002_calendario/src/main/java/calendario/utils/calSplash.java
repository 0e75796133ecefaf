package calendario.utils;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class calSplash extends Canvas implements Runnable {

	private Display display;
	private boolean initialized;
	public int length, height, width;
	public String current;
	private String[] ratingImages;

	private calImageLoader imageLoader;

	public calSplash(Display d) {

		new Timer();
		length = 0;
		current = "";
		ratingImages = new String[] { "/rating_0.gif", "/rating_1.gif", "/rating_2.gif", "/rating_3.gif", "/rating_4.gif", "/rating_5.gif", "/rating_6.gif", "/rating_7.gif", "/rating_8.gif", "/rating_9.gif", "/rating_10.gif" };
		imageLoader = new calImageLoader();

		this.display = d;

		width = this.getWidth();
		height = this.getHeight();

	}

	public void run() {
		display.setCurrent(this);
		this.repaint();

		while (!initialized) {
			try {
				this.repaint();
			} catch (Exception e) {
			}
		}
	}

	public void isInit(boolean x) {
		this.initialized = x;
	}

	public void paint(Graphics g) {

		synchronized (ratingImages) {

			g.setColor(0x00FFFFFF);
			g.fillRect(0, 0, width, height);
			g.setColor(0x00000000);
			g.drawString("loading " + current, 0, height, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(imageLoader.image(ratingImages[length]),(width/2)-45,(height/2)-8,Graphics.TOP|Graphics.LEFT);

		}
	}
}
