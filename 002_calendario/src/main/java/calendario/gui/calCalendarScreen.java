package calendario.gui;

import calendario.launch.calMidlet;
import calendario.utils.calColor;
import calendario.utils.calDate;
import calendario.utils.calFont;
import calendario.utils.calImageLoader;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class calCalendarScreen extends Canvas implements CommandListener
{
  public final int SET_STARTDATE=1;
  public final int SET_ENDDATE=2;
  private int       viewMode=0;

  /* The decoration */
  private Font      font;
  private int       lineHeight;   // font line height
  private int       baseline;     // font baseline position
  private int       headerOffset;

  /* Variables for calendar */
  private int       screenWidth;  // screen width
  private int       screenHeight; // screen height

  private int today, month, year, initMonth, initYear, selRow, selCol, minDayWidth = -1;
  private int maxDayWidth = 0, selectedDay;
  private calDate      currentDate;

  /* Colors for the calendar  */
  private int topTextColor, headerTextColor, headerBgColor, dateTextColor, dateBgColor1, dateBgColor2, selTextColor, selBgColor, borderColor, bgColor, currentDayColor;

  /* Array for the calendar  */
  private String []dayNames = { calResourceBundle.getString("Mo"), calResourceBundle.getString("Tu"), calResourceBundle.getString("We") ,
			calResourceBundle.getString("Th"), calResourceBundle.getString("Fr"), calResourceBundle.getString("Sa"), calResourceBundle.getString("Su")};

  private int[][] dates;
  private int[][] apps;

  private boolean   drawBackground=true;

  /* Commands for the calendar picker  */
  private Command      backCommand=new Command(calResourceBundle.getString("back"), Command.BACK, 1);
  private Command      selectCommand=new Command(calResourceBundle.getString("select"), Command.OK, 1);

  public calCalendarScreen()
  {
    calMidlet.calm.returnColor();
    topTextColor = calColor.getColor("topTxt");
    calMidlet.calm.returnColor();
    headerTextColor = calColor.getColor("headerTxt");
    calMidlet.calm.returnColor();
    headerBgColor = calColor.getColor("headerBg");
    calMidlet.calm.returnColor();
    dateTextColor = calColor.getColor("dateTxt1");
    calMidlet.calm.returnColor();
    calColor.getColor("dateTxt2");
    calMidlet.calm.returnColor();
    dateBgColor1 = calColor.getColor("dateBg1");
    calMidlet.calm.returnColor();
    dateBgColor2 = calColor.getColor("dateBg2");
    calMidlet.calm.returnColor();
    selTextColor = calColor.getColor("dateSTxt");
    calMidlet.calm.returnColor();
    selBgColor = calColor.getColor("dateSTBg");
    calMidlet.calm.returnColor();
    borderColor = calColor.getColor("border");
    calMidlet.calm.returnColor();
    bgColor = calColor.getColor("bgColor");
    calMidlet.calm.returnColor();
    currentDayColor = calColor.getColor("dateCurr");

    new calImageLoader();
    currentDate = new calDate();
    dates = currentDate.returnDate();
    try
    {
      // advance the splash screen progress
      calMidlet.calm.returnSplash().length = 4;
    }
    catch(Exception e)
    {
    }

    today = currentDate.day();
    month = currentDate.month();
    initMonth = currentDate.month();
    year = currentDate.year();
    initYear = currentDate.year();
    selRow = currentDate.posDay(today)[0]+1;
    selCol = currentDate.posDay(today)[1];
    try
    {
      calMidlet.calm.returnSplash().length = 5;
    }
    catch(Exception e)
    {
    }

    this.addCommand(backCommand);
    this.addCommand(selectCommand);
    this.setCommandListener(this);

    screenWidth=getWidth();
    screenHeight=getHeight();

    font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,calFont.FontSize());

    lineHeight = font.getHeight();
    baseline = font.getBaselinePosition();

    headerOffset = calMidlet.calm.returnOptions().cdct.getBooleanOption(129)?lineHeight:0;

    if (minDayWidth < 0)
    {
      minDayWidth = font.stringWidth(dayNames[0]);
      maxDayWidth = font.stringWidth(dayNames[0]);

      for (int i = 1; i < dayNames.length; i++)
      {
        minDayWidth = Math.min(minDayWidth, font.stringWidth(dayNames[i]));
        maxDayWidth = Math.max(maxDayWidth, font.stringWidth(dayNames[i]));
      }
    }
    try
    {
      calMidlet.calm.returnSplash().length = 6;
    }
    catch(Exception e)
    {
    }
  }

  // draw calendar
  private void drawCalendar(Graphics g)
  {
    g.setFont(font);
    lineHeight = font.getHeight();
    int x0 = (screenWidth - (maxDayWidth * dayNames.length) - 4) / 2;
    int y0 = (screenHeight - (baseline * dayNames.length) - dayNames.length) / 2;
    int x = x0 + 2;
    int y = y0 + 2;
    String s;
    int colWidth = maxDayWidth;
    int rowHeight = lineHeight;

    /* header */
    s = currentDate.month(month);
    String s1 = year + "";
    g.setColor(topTextColor);
    g.drawString(s, x0, y0-lineHeight+headerOffset, 0);
    g.drawString(s1, x0+maxDayWidth*7+3-font.stringWidth(s1), y0-lineHeight+headerOffset, 0);

    synchronized (dayNames)
    {
      for (int row = 0; row < dayNames.length; row++)
      {
        for (int col = 0; col < dayNames.length; col++)
        {
          if (row<1)
          {
            g.setColor(headerBgColor);
          }
          else if (row > 0 && row%2 == 0)
          {
            g.setColor((row==selRow) && (col==selCol) ? selBgColor : dateBgColor1);
          }
          else
          {
            g.setColor((row==selRow) && (col==selCol) ? selBgColor : dateBgColor2);
          }

          g.fillRect(x, y, colWidth, rowHeight);

          if (row<1)
          {
            g.setColor(headerTextColor);
            g.drawString(dayNames[col],x+(colWidth-font.stringWidth(dayNames[col]))/2,y+1+headerOffset, 0);
          }
          else if (dates[row-1][col] == -1)
          {
          }
          else
          {
            g.setColor((row==selRow) && (col==selCol) ? selTextColor : dateTextColor);
            if (dates[row-1][col] == currentDate.day() && (initMonth == month && initYear == year))
            {
              g.setColor(currentDayColor);
            }

            if (apps[row-1][col] != -1)
            {
              g.setColor(currentDayColor);
            }

            s = dates[row-1][col]+"";
            g.drawString(s,x+colWidth-font.stringWidth(s),y+1+headerOffset, 0);
          }

          x = x0 + 2 + (col+1) * maxDayWidth;
        }

        x = x0+2;
        y = y0 + 2 + (row+1) * lineHeight;
      }
    }

    g.setColor(borderColor);
    g.drawRect(x0, y0, colWidth * dayNames.length + 3, rowHeight * dayNames.length + 3);
  }

  public void paint(Graphics g)
  {
    if (drawBackground)
    {
      g.setColor(bgColor);
      g.fillRect(0,0,screenWidth,screenHeight);
    }
    drawCalendar(g);
  }

  public void keyPressed(int i)
  {
    int a = getGameAction(i);
      if (a == FIRE || i == '5')
      {
        openDay();
      }
      else if (a == UP || i == '2')
    {
        if ((selRow-1>0) && (dates[selRow-2][selCol]!=-1))
      {
        selRow --;
      }
        else
      {
        prevMonth();
      }
      }
      else if (a == DOWN || i == '8')
    {
        if ((selRow+1<dayNames.length) && (dates[selRow][selCol]!=-1))
      {
        selRow = ((selRow+1)%dayNames.length);
      }
        else
      {
        nextMonth();
      }
      }
      else if (a == LEFT || i == '4')
    {
        if (selCol==0 && selRow==1)
      {
        prevMonth();
      }
        else
      {
        selCol =(selCol-1>=0)?(selCol-1):(dayNames.length-1);
            if ((selRow-1>=0) && (selCol>5))
        {
          selRow -= 1;
        }
        if (dates[selRow-1][selCol]==-1)
        {
          prevMonth();
        }
      }
      }
      else if (a == RIGHT || i == '6')
    {
        selCol =(++selCol)%dayNames.length;
        if ((selCol<=0) && (selRow+1<7))
      {
        selRow  += 1;
      }
      if (dates[selRow-1][selCol]==-1)
      {
        nextMonth();
      }
      }
      else if (i == '7') // last month
    {
        prevMonth();
      }
      else if (i == '9') // next month
    {
        nextMonth();
      }
      else if (i == '1') // last year
    {
        prevYear();
      }
      else if (i == '3') // next year
    {
        nextYear();
      }

    repaint();
  }

  private void nextMonth()
  {
    if (month!=12)
    {
      month++;
    }
    else
    {
      month=1;
      year++;
    }

    currentDate.setDate(month, year);
    selRow=1;
    selCol = currentDate.firstDay(month, year);

    dates=null;
    apps=null;
    dates = currentDate.returnDate();
    apps = currentDate.returnApp();
  }

  private void prevMonth()
  {
    if (month!=1)
    {
      month--;
    }
    else
    {
      month=12;
      year--;
    }

    currentDate.setDate(month, year);
    selRow=1;
    selCol = currentDate.firstDay(month, year);
    dates=null;
    apps=null;
    dates = currentDate.returnDate();
    apps = currentDate.returnApp();
  }

  private void nextYear()
  {
    year++;
    currentDate.setDate(month, year);
    selRow=1;
    selCol = currentDate.firstDay(month, year);
    dates=null;
    apps=null;
    dates = currentDate.returnDate();
    apps = currentDate.returnApp();
  }

  private void prevYear()
  {
    year--;
    currentDate.setDate(month, year);
    selRow=1;
    selCol = currentDate.firstDay(month, year);
    dates=null;
    apps=null;
    dates = currentDate.returnDate();
    apps = currentDate.returnApp();
  }

  public void commandAction(Command c, Displayable d) 
  {
    if (c == backCommand)
    {
	    calMidlet.calm.returnMenu().activate();
    }

    if (c == selectCommand)
    {
      openDay();
    }
  }

  private void openDay()
  {
    selectedDay = dates[selRow-1][selCol];
    String sday = null;
    String smonth = null;

    if (selectedDay<10)
    {
      sday="0" + selectedDay;
    }
    else
    {
      sday=selectedDay + "";
    }

    if (month<10)
    {
      smonth="0" + month;
    }
    else
    {
      smonth=month + "";
    }

    switch (viewMode)
    {
      case 0:
        calMidlet.calm.returnCalendarDay().activate(sday,smonth,year, true);
        break;
      case SET_STARTDATE:
        calMidlet.calm.returnCalendarDay().activate(true,sday,smonth,year);
        break;
      case SET_ENDDATE:
        calMidlet.calm.returnCalendarDay().activate(false,sday,smonth,year);
        break;
    }
  }

  /* in case the calendar is opened "normally" */
  public void activate()
  {
    viewMode=0;
    apps = currentDate.returnApp();
    calMidlet.display.setCurrent(this);
  }

  /* in case one wants to edit a the date in a form */
  public void activate(int viewer)
  {
    viewMode=viewer;
    apps = currentDate.returnApp();
    calMidlet.display.setCurrent(this);
  }
}
