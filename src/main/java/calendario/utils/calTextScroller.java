/*
 * Scrolls an array of text lines upward in white on a black canvas, like credits, wrapping back to
 * the bottom once every line has left the top. The two-argument constructor builds the scroller
 * and its thread, but nothing moves until start is called; run then makes this canvas current and
 * moves the text one pixel per tick. The Back command calls suspend, which ends the loop, and
 * returns to the options form.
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

public class calTextScroller extends Canvas implements Runnable, CommandListener{
    
    private String[] lines;
    private Font font;
    private volatile Thread thread;
    private Display display;
    private Command backCommand;
    private int scrollX;
    /**
     * Y position of the first line's top; each later line is drawn lineHeight pixels below the one
     * before.
     */
    private int scrollY;
    private int lineCount;
    private int lineHeight;
    private int canvasHeight;
    private int canvasWidth;
    
    /**
     * Sets the sleep per tick as 100 minus speed, so 50 gives one pixel every 50 ms.
     */
    private int speed = 50;

    public calTextScroller(){
        
    
    
    }
    
    public calTextScroller(Display display, String[] lines){

        this.display = display;
        
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        addCommand(backCommand);
        
        setCommandListener(this);
        
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();

        this.lines = lines;

        lineCount = lines.length;
        
        // Starting at the canvas height puts the text just below the bottom edge, so it scrolls in
        // from below.
        scrollY = canvasHeight;

        font = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Result unused; the line height is read again in paint.
        font.getHeight();

	// The thread is created here but not started; start must be called once to begin scrolling.
	thread = new Thread(this);

    }
    


    public void commandAction(Command c, Displayable d)
    {
            if(c == backCommand)
            {
                    suspend();
                    // suspend runs first so the scroll loop stops before the options form takes
                    // the display.
                    calMidlet.calm.returnOptions().optionsForm.activate(true);
            }
    }


    public void paint(Graphics g){
        
        g.setColor(0x000000);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setFont(font);
        // lineHeight is set only here, so the wrap test in run depends on at least one paint
        // having happened.
        lineHeight = font.getHeight();

        g.setColor(0xffffff);
        for (int i = 0; i < lineCount; ++i) {
            g.drawString(lines[i], scrollX, scrollY
                    + i * lineHeight, 0);
        }
        
    }
    
    public void run(){
        
        display.setCurrent(this);
        repaint();
        
        while (thread != null){
            
            try {
                
                Thread.sleep(100 - speed);
                --scrollY;

                // Wraps once the whole block is above the top; with 10 lines of 12 pixels, scrollY
                // resets to the canvas height when it reaches -120.
                if (scrollY <= -1 * lineHeight * lineCount) {
                    scrollY = canvasHeight;
                }

                repaint();

            }catch (InterruptedException ie) {
            
            }
        
        }
    
    }
    
    public void start() {
       
        thread.start();
    
    }
    
    public void suspend() {
       
        // Clearing the field ends run's loop after its current tick; the sleeping thread is not
        // interrupted.
        thread = null;
    
    }    

}
