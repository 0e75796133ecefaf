/*
 * Draws a centred vertical menu of five entries on a Canvas, each with an optional icon strip on
 * the left, and opens the chosen screen. labels and iconPaths are parallel arrays, and their
 * shared index, selectedIndex, is also the case number in openItem, so all three must keep the
 * same order. The up and down keys move the selection with wrap-around and repaint. The fire key,
 * key 5 and the Select command all go through openItem, while Exit quits the midlet.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.launch.calMidlet;
import calendario.utils.calColor;
import calendario.utils.calImageLoader;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 *
 * Create list menu items.
 *
 */
public class calMenuScreen extends Canvas implements CommandListener {

    private Font font;
    private int itemHeight, textOffset, width, height;
    /**
     * The order fixes what each index opens in openItem.
     */
    private String[] labels = {
        calResourceBundle.getString("calendar"), calResourceBundle.getString("appointment"), calResourceBundle.getString("contact"), calResourceBundle.getString("options"), calResourceBundle.getString("exit")
    };
    /**
     * Icon resources loaded through calImageLoader, one for the label at the same index.
     */
    private String[] iconPaths = {
        "/emblem-calendar.png", "/emblem-todo.png", "/emblem-people.png", "/emblem-work.png", "/gtk-quit.png"
    };
    private int selectedIndex = 0;
    /**
     * Pixels between an item's top and the top of its label.
     */
    private int textPadding = 3;
    /**
     * Stays -1 until drawMenu first measures the labels, after which the width is kept for later
     * paints.
     */
    private int menuWidth = -1;
    private int textColor;
    private int selectedTextColor;
    private int selectedBgColor;
    private int itemBgColor;
    private int iconBgColor;
    private int borderColor;
    private int bgColor;
    private boolean drawBackground = true;
    private Command exitCommand;
    private Command selectCommand;
    private calImageLoader cil;

    /**
     * Sets colours, commands and the image loader only. Unlike the no-argument constructor, it
     * attaches no commands and leaves font, width, height and itemHeight unset; pSP is not read.
     */
    public calMenuScreen(calMenuScreen pSP) {

        /** Set up the color scheme **/
        calColor.getColor("backgroundColor");

        this.textColor = calColor.getColor("menuTxt");

        this.selectedTextColor = calColor.getColor("menuSTxt");

        this.selectedBgColor = calColor.getColor("menuSBg");

        this.itemBgColor = calColor.getColor("menuBg");

        this.iconBgColor = calColor.getColor("menuIBg");
        
        this.borderColor = calColor.getColor("border");

        this.bgColor = calColor.getColor("bgColor");
        this.drawBackground = true;
        
        this.exitCommand = new Command(calResourceBundle.getString("exit"), Command.EXIT, 1);
        this.selectCommand = new Command(calResourceBundle.getString("select"), Command.OK, 1);
        cil = new calImageLoader();

        repaint();
    }

    public calMenuScreen() {

        /** Set up the color scheme **/
        calColor.getColor("backgroundColor");

        this.textColor = calColor.getColor("menuTxt");

        this.selectedTextColor = calColor.getColor("menuSTxt");

        this.selectedBgColor = calColor.getColor("menuSBg");

        this.itemBgColor = calColor.getColor("menuBg");

        this.iconBgColor = calColor.getColor("menuIBg");

        this.borderColor = calColor.getColor("border");
        
        this.bgColor = calColor.getColor("bgColor");
        this.drawBackground = true;

        this.exitCommand = new Command(calResourceBundle.getString("exit"), Command.EXIT, 1);
        this.selectCommand = new Command(calResourceBundle.getString("select"), Command.OK, 1);
        cil = new calImageLoader();

        this.addCommand(exitCommand);
        this.addCommand(selectCommand);
        this.setCommandListener(this);

        /** Activate the resources... **/
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        this.itemHeight = font.getHeight();

        /** Set the Offset: one line down if OPTION_UI_FONTHACK is set **/
        this.textOffset = calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_UI_FONTHACK) ? this.itemHeight : 0;
    }

    private void drawMenu(Graphics g) {

        /** Setup the Font **/
        g.setFont(this.font);

        /**
         * Calculate upper left X, Y positions
         */
        int ly = (this.height - this.labels.length * this.itemHeight - 3) / 2;

        // The widest label plus 20 pixels, leaving room for the 15-pixel icon strip and margins.
        if (this.menuWidth < 0) {

            for (int i = 0; i < this.labels.length; i++) {

                /** Generate dimensions to conform with used font **/
                this.menuWidth = Math.max(this.menuWidth, this.font.stringWidth(this.labels[i]) + 20);

            }

        }
        
        /** Calculate positioning... **/
        int lx = this.width / 2 - this.menuWidth / 2;

        synchronized (this.iconPaths) {

            for (int i = 0; i < this.labels.length; i++) {

                /** Paint the icon Background **/
                g.setColor(this.iconBgColor);
                // The 15-pixel icon strip is painted first. A selected row then covers it with the
                // selection colour, while an unselected row fills only the area to its right, from
                // lx + 17.
                g.fillRect(lx + 2, ly + (this.itemHeight * i) + 2, 15, this.itemHeight);

                /** Paint the selected item Background **/
                if (i == this.selectedIndex) {

                    g.setColor((i == this.selectedIndex) ? this.selectedBgColor : this.itemBgColor);
                    g.fillRect(lx + 2, ly + (this.itemHeight * i) + 2, this.menuWidth - 3, this.itemHeight);

                    /** ...Paint the unselected background **/
                } else {

                    g.setColor(this.itemBgColor);
                    g.fillRect(lx + 17, ly + (this.itemHeight * i) + 2, this.menuWidth - 18, this.itemHeight);

                }

                /** Check whether en- or disable the menu handler images **/
                if (calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_UI_ICONS)) {

                    /** Paint the icon images **/
                    g.drawImage(cil.image(this.iconPaths[i]), (this.width / 2) - ((this.menuWidth - 4) / 2), ly + (i * this.itemHeight) + 2, 0);

                }

                /** Color the selected label differently... **/
                g.setColor((i == this.selectedIndex) ? this.selectedTextColor : this.textColor);
                g.drawString(this.labels[i], this.width / 2 - (this.menuWidth - 36) / 2, ly + (i * this.itemHeight) + this.textPadding + this.textOffset, 0);

            }

        }

        /** Draw the rectangle **/
        g.setColor(this.borderColor);
        // The border spans all five items plus 3 pixels.
        g.drawRect(lx, ly, this.menuWidth, this.itemHeight * this.labels.length + 3);

    }

    public void paint(Graphics pGraphic) {

            if (drawBackground) {

                pGraphic.setColor(this.bgColor);
                pGraphic.fillRect(0, 0, this.width, this.height);

            }
        this.drawMenu(pGraphic);

    }

    /**
     * FIRE opens the item without repainting. UP wraps from 0 to the last item, and DOWN wraps
     * back to 0 through the modulo; for example, index 4 + 1 = 5, and 5 % 5 = 0.
     */
    public void keyPressed(int keyCode) {

        final int action = this.getGameAction(keyCode);

        if (action == Canvas.FIRE || keyCode == KEY_NUM5) {

            openItem(this.selectedIndex);

        } else if (action == Canvas.UP || keyCode == KEY_NUM2) {

            this.selectedIndex = (this.selectedIndex - 1 >= 0) ? this.selectedIndex - 1 : this.labels.length - 1;
            this.repaint();

        } else if (action == Canvas.DOWN || keyCode == KEY_NUM8) {

            this.selectedIndex = (++this.selectedIndex % this.labels.length);
            this.repaint();

        }

    }

    /**
     * Maps a menu index to its screen, and indexes outside 0 to 4 do nothing. The contacts entry
     * shows only an error dialogue.
     */
    private static void openItem(int i) {

        switch (i) {

            case 0:
                /**
                 * Calendar.
                 */
                calMidlet.calm.returnCalendar().activate();

                break;

            case 1:
                /**
                 * ToDo-Items, Appointments.
                 */
                calMidlet.calm.returnCalendarDay().activate(false);

                break;

            case 2:
                /**
                 * Contacts.
                 */
                final Alert errorAlert = calMidlet.calm.returnDialogues().calError("error");
                calMidlet.calm.returnDialogues().activate(errorAlert);

                break;

            case 3:
                /**
                 * Options.
                 */
                calMidlet.calm.returnOptions().optionsForm.activate();

                break;

            case 4:
                /**
                 * Exit.
                 */
                calMidlet.calm.quit();

                break;

        }

    }

    /**
     * Exit quits directly, while Select takes the same path as the fire key.
     */
    public void commandAction(Command c, Displayable s) {

        /** Quit the application **/
        if (c == this.exitCommand) {

            calMidlet.calm.quit();

        }

        /** Open the selected item **/
        if (c == this.selectCommand) {

            openItem(this.selectedIndex);

        }

    }

    /**
     * Shows this menu again. selectedIndex is kept, so the entry chosen last stays highlighted.
     */
    public void activate() {

        calMidlet.display.setCurrent(this);

    }

}
