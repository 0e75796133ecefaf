package calendario.utils;

import javax.microedition.lcdui.Image;

/*
 * calImageLoader loads images from the application's resources,
 * returns null if the image cannot be loaded
 */
public class calImageLoader {
	/**
	 * dateipfad is an absolute resource path such as "/gtk-help.png". Any failure, including a
	 * missing resource, yields null.
	 */
	public Image image(String dateipfad) {
		Image img = null;
		try {
			img = Image.createImage(dateipfad);
		} catch (Exception e) {
		}
		return img;
	}
}
