package calendario.gui;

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

public class calMenuScreen extends Canvas implements CommandListener
{
  /* The decoration */
  private Font              font;
  private int               lineHeight;   // font line height
  private int               headerOffset; // shift for empty row at top

  /* Variables for menu screen */
  private int               screenWidth;  // screen width
  private int               screenHeight; // screen height
  private String[]          menuLabels    = { calResourceBundle.getString("calendar"), calResourceBundle.getString("appointment"), calResourceBundle.getString("contact"), calResourceBundle.getString("options"), calResourceBundle.getString("exit")};
  private String[]          menuIcons     = { "/emblem-calendar.png", "/emblem-todo.png", "/emblem-people.png", "/emblem-work.png", "/gtk-quit.png"};
  private int               selected      = 0;
  private int               textOffset    = 3;
  private int               menuWidth     = -1;

  /* Colors for the menu screen  */
  private int               textColor, selTextColor, selBgColor, menuBgColor, iconBgColor;
  private int               borderColor, bgColor;

  private boolean           drawBackground = true;

  /* Commands for the menu screen */
  private Command           exitCommand   =  new Command(calResourceBundle.getString("exit"), Command.EXIT, 1);
  private Command           selectCommand =  new Command(calResourceBundle.getString("select"), Command.OK, 1);

  /* Image loader */
  private calImageLoader imageLoader;

  public calMenuScreen(calMenuScreen oldScreen)
  {
    calMidlet.calm.returnColor();
    calColor.getColor("backgroundColor");
    calMidlet.calm.returnColor();
    textColor = calColor.getColor("menuTxt");
    calMidlet.calm.returnColor();
    selTextColor = calColor.getColor("menuSTxt");
    calMidlet.calm.returnColor();
    selBgColor = calColor.getColor("menuSBg");
    calMidlet.calm.returnColor();
    menuBgColor = calColor.getColor("menuBg");
    calMidlet.calm.returnColor();
    iconBgColor = calColor.getColor("menuIBg");
    calMidlet.calm.returnColor();
    borderColor = calColor.getColor("border");
    calMidlet.calm.returnColor();
    bgColor = calColor.getColor("bgColor");

    imageLoader = new calImageLoader();

    repaint();
  }

  public calMenuScreen()
  {
    calMidlet.calm.returnColor();
    calColor.getColor("backgroundColor");
    calMidlet.calm.returnColor();
    textColor = calColor.getColor("menuTxt");
    calMidlet.calm.returnColor();
    selTextColor = calColor.getColor("menuSTxt");
    calMidlet.calm.returnColor();
    selBgColor = calColor.getColor("menuSBg");
    calMidlet.calm.returnColor();
    menuBgColor = calColor.getColor("menuBg");
    calMidlet.calm.returnColor();
    iconBgColor = calColor.getColor("menuIBg");
    calMidlet.calm.returnColor();
    borderColor = calColor.getColor("border");
    calMidlet.calm.returnColor();
    bgColor = calColor.getColor("bgColor");

    imageLoader = new calImageLoader();

    this.addCommand(exitCommand);
	  this.addCommand(selectCommand);

  	this.setCommandListener(this);
  	screenWidth=getWidth();
  	screenHeight=getHeight();

    font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, 0);
    lineHeight = font.getHeight();

  	if (calMidlet.calm.returnOptions().cdct.getBooleanOption(129))
  	{
	    headerOffset = lineHeight;
	  }
	  else
	  {
	    headerOffset = 0;
	  }
  }

  // draw menu
  private void drawMenu(Graphics g)
  {
    g.setFont(font);

    int y0 = (screenHeight-(lineHeight*menuLabels.length) - 3) / 2;

    if (menuWidth < 0)
    {
      for (int i = 0; i < menuLabels.length; i++)
      {
        menuWidth = Math.max(menuWidth, 20+font.stringWidth(menuLabels[i]));
      }
    }

    int x = screenWidth / 2 - menuWidth / 2;

    synchronized(menuIcons)
    {
      int i;
      for (i = 0; i < menuLabels.length; i++)
      {
	      g.setColor(iconBgColor);
        g.fillRect(x+2, y0 + lineHeight * i+2, 15, lineHeight);
	      if (i == selected)
	      {
          g.setColor((i == selected) ? selBgColor : menuBgColor);
          g.fillRect(x+2, y0 + lineHeight * i+2, menuWidth-3, lineHeight);
        }
	      else
	      {
	        g.setColor(menuBgColor);
          g.fillRect(x+17, y0 + lineHeight * i+2, menuWidth-18, lineHeight);
	      }

  	    if (calMidlet.calm.returnOptions().cdct.getBooleanOption(128))
  	    {
	        g.drawImage(imageLoader.image(menuIcons[i]), screenWidth / 2 - (menuWidth-4) / 2, y0+(i*lineHeight)+2, 0);
	      }
          g.setColor((i == selected) ? selTextColor : textColor);
          g.drawString(menuLabels[i], screenWidth / 2 - (menuWidth-36) / 2, y0+ (i*lineHeight)+textOffset+headerOffset, 0);
      }
    }

    g.setColor(borderColor);
    g.drawRect(x, y0, menuWidth, lineHeight*menuLabels.length+3);
  }

  public void paint(Graphics g)
  {
    if (drawBackground)
    {
      g.setColor(bgColor);
      g.fillRect(0,0,screenWidth,screenHeight);
    }
    drawMenu(g);
  }

  public void keyPressed(int i)
  {
    int    a   = getGameAction(i);

      if (a == FIRE || i == '5')
      {
        openItem(selected);
      }
      else if (a == UP || i == '2')
      {
        selected = (selected-1>=0)?(selected-1):(menuLabels.length-1);
        repaint();
      }
      else if (a == DOWN || i == '8')
      {
        selected = ++selected%menuLabels.length;
        repaint();
		 }
  }

  private static void openItem(int selectedMenu)
  {
    switch (selectedMenu)
    {
      case 0: //Agenda
        calMidlet.calm.returnCalendar().activate();
        break;
      case 1: //To-Do
        calMidlet.calm.returnCalendarDay().activate(false);
        break;
      case 2: //Adressenverzeichnis
        Alert alert;
        alert = calMidlet.calm.returnDialogues().calError("error");
        calMidlet.calm.returnDialogues().activate(alert);
        break;
      case 3: //Optionen
        calMidlet.calm.returnOptions().optionsForm.activate();
        break;
      case 4: //Exit
        calMidlet.calm.quit();
        break;
    }
  }

	public void commandAction(Command c, Displayable d) 
	{
    if (c == exitCommand)
    {
      calMidlet.calm.quit();
    }
    if (c == selectCommand)
    {
	    openItem(selected);
    }
  }

	public void activate()
	{
		calMidlet.display.setCurrent(this);
	}
}
