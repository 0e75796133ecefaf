/*
 * Lets the user pick which entry categories the day view shows. activate builds a fresh
 * multiple-choice list from calCalendarDay.cat and ticks each row from its stored boolean filter
 * option before showing it. OK writes every row's tick back into those options, then returns to
 * the day view; Back returns without saving.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.launch.calMidlet;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class calDateFilterList implements CommandListener
{
  /**
   * Kept as fields so commandAction can tell the two commands apart by identity. They are
   * recreated on every initView call, together with the new list.
   */
  private Command      okCommand, backCommand;
  private List list;

  private void initView()
  {
    backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
    okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1);

    list = new List("Filter", Choice.MULTIPLE);

    // One row per category, in array order. The option reads below assume rows 0 to 4 line up with
    // the memo, call, meeting, birth and holiday filters.
    for (int i = 0; i < calCalendarDay.cat.length; i++)
    {
      list.append(calCalendarDay.cat[i].toString(), null);
    }

    // If any read or selection throws, the remaining rows stay at the list's default unticked
    // state instead of aborting the screen.
    try
    {
      list.setSelectedIndex(0, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_MEMO));
      list.setSelectedIndex(1, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_CALL));
      list.setSelectedIndex(2, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_MEETING));
      list.setSelectedIndex(3, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_BIRTH));
      list.setSelectedIndex(4, calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_HOLIDAY));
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
    // Each row's tick is stored under the filter option at the same position, so any reordering
    // must be made here and in initView together.
    if (c == okCommand)
    {
    calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEMO, list.isSelected(0));
    calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_CALL, list.isSelected(1));
    calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_MEETING, list.isSelected(2));
    calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_BIRTH, list.isSelected(3));
    calMidlet.calm.returnOptions().cdct.setBooleanOption(calOptions.OPTION_FILTER_HOLIDAY, list.isSelected(4));
    calMidlet.calm.returnCalendarDay().activate(1);
    }
    else if (c == backCommand)
    {
      // Back leaves the stored filters untouched and returns to the day view the same way OK does.
      calMidlet.calm.returnCalendarDay().activate(1);
    }
  }

  /**
   * Rebuilds the list on each call, so the ticks always reflect the options as currently stored.
   */
  public void activate()
  {
    initView();
    calMidlet.display.setCurrent(list);
  }

}
