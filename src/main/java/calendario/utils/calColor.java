/*
 * Maps a named screen element to a color for the theme currently chosen in the options. getColor
 * reads the theme number on each call and picks one of eight cases. It then compares the part name
 * against the same seventeen names in each case. The fixed themes return constants, while
 * THEME_OWN returns the color stored in the options for that part. Because the theme is read on
 * every call, changing the option takes effect on the next lookup without any reset.
 */
package calendario.utils;

import calendario.data.calOptions;
import calendario.launch.calMidlet;

/*
 * Provides the colors for the GUI
 */
public class calColor {	
	/**
	 * Theme numbers as stored in the UI theme option; they must match the case labels in getColor,
	 * and a stored value outside 0..7 makes every lookup return 0.
	 */
	public static final int 
	THEME_DEFAULT = 0,
	THEME_SPRING = 1, 
	THEME_SUMMER = 2, 
	THEME_FALL = 3, 
	THEME_WINTER = 4, 
	THEME_BLACK = 5,
	THEME_WHITE = 6,
	THEME_OWN = 7;
		
	/**
	 * Returns the color as a 0xRRGGBB integer. Names match only exactly and case-sensitively. An
	 * unknown name falls out of its case through break and returns 0, which is also black, so
	 * callers cannot tell a misspelled name from a black color. A null part throws
	 * NullPointerException once a case is entered.
	 */
	public static final int getColor(String part) {
		// The option is fetched again on each call rather than cached; e.g. theme 4 with part
		// "headerBg" yields 0x6ca0c5, while theme 9 skips every case and yields 0.
		switch (calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_UI_THEME)) {
		case THEME_DEFAULT:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0xffffff;
			// The default and four seasonal themes share one layout: white text over an accent in
			// headerBg, dateSTBg, menuSBg and menuIBg, black text on white date and menu cells,
			// and a white border on a black background. Only the accent differs between them.
			if (part.equals("headerBg"))
				return 0x4a5e7d;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0x4a5e7d;
			// dateCurr is 0xa43e3e in all six fixed themes, so the current-day mark looks the same
			// whichever of them is chosen.
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0x4a5e7d;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0x4a5e7d;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			// Reaching this break means the name matched no entry, so control goes on to the final
			// return 0.
			break;
		case THEME_SPRING:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0xffffff;
			if (part.equals("headerBg"))
				return 0x1db94c;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0x1db94c;
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0x1db94c;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0x1db94c;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			break;
		case THEME_SUMMER:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0xffffff;
			if (part.equals("headerBg"))
				return 0xeed437;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0xeed437;
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0xeed437;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0xeed437;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			break;
		case THEME_FALL:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0xffffff;
			if (part.equals("headerBg"))
				return 0xd46b31;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0xd46b31;
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0xd46b31;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0xd46b31;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			break;
		case THEME_WINTER:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0xffffff;
			if (part.equals("headerBg"))
				return 0x6ca0c5;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0x6ca0c5;
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0x6ca0c5;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0x6ca0c5;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			break;
		// Inverts the default layout: the accent slots become white with black text, while date
		// and menu cells become black with white text.
		case THEME_BLACK:
			if (part.equals("topTxt"))
				return 0xffffff;
			if (part.equals("headerTxt"))
				return 0x000000;
			if (part.equals("headerBg"))
				return 0xffffff;
			if (part.equals("dateTxt1"))
				return 0xffffff;
			if (part.equals("dateTxt2"))
				return 0xffffff;
			if (part.equals("dateBg1"))
				return 0x000000;
			if (part.equals("dateBg2"))
				return 0x000000;
			if (part.equals("dateSTxt"))
				return 0x000000;
			if (part.equals("dateSTBg"))
				return 0xffffff; 
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0x000000;
			if (part.equals("menuSBg"))
				return 0xffffff;
			if (part.equals("menuTxt"))
				return 0xffffff;
			if (part.equals("menuBg"))
				return 0x000000;
			if (part.equals("menuIBg"))
				return 0xffffff;
			if (part.equals("border"))
				return 0xffffff;
			if (part.equals("bgColor"))
				return 0x000000;
			break;
		// Accent slots are black with white text and cells are white with black text. Unlike the
		// other fixed themes, the top text and border are black on a white background.
		case THEME_WHITE:
			if (part.equals("topTxt"))
				return 0x000000;
			if (part.equals("headerTxt"))
				return 0xffffff;
			if (part.equals("headerBg"))
				return 0x000000;
			if (part.equals("dateTxt1"))
				return 0x000000;
			if (part.equals("dateTxt2"))
				return 0x000000;
			if (part.equals("dateBg1"))
				return 0xffffff;
			if (part.equals("dateBg2"))
				return 0xffffff;
			if (part.equals("dateSTxt"))
				return 0xffffff;
			if (part.equals("dateSTBg"))
				return 0x000000; 
			if (part.equals("dateCurr"))
				return 0xa43e3e;
			if (part.equals("menuSTxt"))
				return 0xffffff;
			if (part.equals("menuSBg"))
				return 0x000000;
			if (part.equals("menuTxt"))
				return 0x000000;
			if (part.equals("menuBg"))
				return 0xffffff;
			if (part.equals("menuIBg"))
				return 0x000000;
			if (part.equals("border"))
				return 0x000000;
			if (part.equals("bgColor"))
				return 0xffffff;
			break;
		// Each part reads its own color option on every call, and the stored integer is returned
		// unchanged with no range check. A new part name needs a matching option key here as well
		// as an entry in every fixed theme, or it returns 0.
		case THEME_OWN:
			if (part.equals("topTxt"))
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_TOPTXT);
			
			if(part.equals("headerTxt")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_HEADERTXT);
			}
			
			if(part.equals("headerBg")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_HEADERBG);
			}
			
			if(part.equals("dateTxt1")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATETXT1);
			}
			
			if(part.equals("dateTxt2")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATETXT2);
			}
			
			if(part.equals("dateBg1")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATEBG1);
			}
			
			if(part.equals("dateBg2")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATEBG2);
			}
			
			if(part.equals("dateSTxt")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATESTXT);
			}
			
			if(part.equals("dateSTBg")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATESTBG);
			}
			
			if(part.equals("dateCurr")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_DATECURR);
			}
			
			if(part.equals("menuSTxt")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_MENUSTXT);
			}
			
			if(part.equals("menuSBg")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_MENUSBG);
			}
			
			if(part.equals("menuTxt")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_MENUTXT);
			}
			
			if(part.equals("menuBg")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_MENUBG);
			}
			
			if(part.equals("menuIBg")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_MENUIBG);
			}
			
			if(part.equals("border")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_BORDER);
			}
			
			if(part.equals("bgColor")) {
				return calMidlet.calm.returnOptions().cdct.getIntOption(calOptions.OPTION_COLOR_BGCOLOR);
			}
			
			break;
		}
		// Reached for an unknown theme number or an unlisted part name.
		return 0;
	}
}
