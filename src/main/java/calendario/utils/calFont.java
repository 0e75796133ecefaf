/*
 * Maps the font-size option 0, 1 or 2 to Font.SIZE_LARGE, SIZE_MEDIUM or SIZE_SMALL; any other
 * value keeps 0, which equals Font.SIZE_MEDIUM.
 */
package calendario.utils;

import calendario.data.calOptions;
import calendario.launch.calMidlet;

import javax.microedition.lcdui.Font;

public class calFont {
	
	public static int FontSize() {
		int size=0;
		switch(calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_FONTSIZE)) {
		case 0: {size = Font.SIZE_LARGE; break;}
		case 1: {size = Font.SIZE_MEDIUM; break;}
		case 2: {size = Font.SIZE_SMALL; break;}
		default: break;
		}
		return size;
	}

}
