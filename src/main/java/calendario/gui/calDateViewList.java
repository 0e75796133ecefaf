/*
 * Lets the user choose between showing all entries and showing a single day's entries. activate
 * builds a two-row exclusive list, preselected from the stored view options, and displays it. OK
 * saves which row is chosen into both options and opens the day view to match; Back returns
 * without saving.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.launch.calMidlet;
import calendario.utils.calDate;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class calDateViewList implements CommandListener
{
  private Command      okCommand, backCommand;
  private List list;

  public void initView()
  {
    backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
    okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1);

    list = new List("Ansicht", Choice.EXCLUSIVE);
    list.append("alle Termine", null);
    list.append("heutige Termine", null);

    // In an exclusive list, selecting one row clears the other and deselecting has no effect. If
    // both options are stored true, the second row ends up chosen. Any failure leaves the first
    // row, the list's default.
    try
    {
      list.setSelectedIndex(0, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_VIEW_ALL));
      list.setSelectedIndex(1, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_VIEW_TODAY));
    }
    catch(Exception e)
    {
    }

    list.addCommand(okCommand);
    list.addCommand(backCommand);
    list.setCommandListener(this);
  }

  public void commandAction(Command c, Displayable d) 
	{
    if (c == okCommand)
    {
      // Exactly one row is selected, so exactly one of the two options is saved as true.
      calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_VIEW_ALL, list.isSelected(0));
      calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_VIEW_TODAY, list.isSelected(1));
      switch (list.getSelectedIndex())
      {
        case 0:
          calMidlet.calm.returnCalendarDay().activate(false);
          break;
        case 1:
          // The date comes from a freshly constructed calDate and is passed on as day, month,
          // year.
          calDate date = new calDate();
          calMidlet.calm.returnCalendarDay().activate(date.day(), date.month(), date.year(), false);
          break;
      }
    }
    else if (c == backCommand)
    {
      // Returns to the day view without saving the choice.
      calMidlet.calm.returnCalendarDay().activate(1);
    }
  }

  /**
   * Rebuilds the list every time, so the preselection follows the currently stored options.
   */
  public void activate()
  {
    initView();
    calMidlet.display.setCurrent(list);
  }
}
