package calendario.utils;

import calendario.launch.calMidlet;

public class calFont {
	
	public static int FontSize() {
		int size=0;
		switch(calMidlet.calm.returnOptions().cdct.getIntOption(67)) {
		case 0: {size = 16; break;}
		case 1: {size = 0; break;}
		case 2: {size = 8; break;}
		default: break;
		}
		return size;
	}

}
