/*
 * Shows a loading screen: a white canvas with the text "loading " plus `current` at the
 * bottom-left and one of eleven frame images drawn near the centre. Other code sets `length` and
 * `current`, and calls `isInit(true)` to stop the repaint loop that `run` drives on its own
 * thread.
 */
package calendario.utils;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class calSplash extends Canvas implements Runnable {

    private Display display;
    /**
     * Volatile so the loop in run sees the flag set by isInit from another thread without a stale
     * cached value.
     */
    private volatile boolean initialized;
    /**
     * Index into frames, so it must stay between 0 and 10 or paint throws an index error.
     */
    public int length = 0;
    public String current = "";
    private String[] frames = {
        "/rating_0.gif",
        "/rating_1.gif",
        "/rating_2.gif",
        "/rating_3.gif",
        "/rating_4.gif",
        "/rating_5.gif",
        "/rating_6.gif",
        "/rating_7.gif",
        "/rating_8.gif",
        "/rating_9.gif",
        "/rating_10.gif"
    };
    
    public int height;
    public int width;
    private calImageLoader imageLoader = new calImageLoader();
    
    public calSplash(Display display) {
        
        // The timer is created but never kept or scheduled.
        new Timer();
        this.display = display;
        // Size is read once at construction, so paint keeps using these values even if the canvas
        // is later resized.
        width = this.getWidth();
        height = this.getHeight();
    
    }

    public void run() {
        
        repaint();
        
        // Repaints without any pause until isInit(true) is called, so each change to length or
        // current shows up on the next paint.
        while(!initialized) {
            
            try{
                
                repaint();
            
            }catch (Exception e){}
        
        } 
    
    }

    public void isInit(boolean init) {
        
        this.initialized = init;
    
    }

    public void paint(Graphics g) {
       
        synchronized(frames) {
            
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            g.setColor(0x000000);
            
            g.drawString("loading " + current, 0, height, Graphics.BOTTOM | Graphics.LEFT);   
            
            // The image's top-left corner sits 45 pixels left of and 8 pixels above the canvas
            // centre.
            g.drawImage(imageLoader.image(frames[length]), (width / 2) - 45, (height / 2) - 8, 0);
        
        }
    
    }


    
}
