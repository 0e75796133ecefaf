package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;

/*
 * calDialogues loads message dialogs
 * It uses one of the icons from gtk+ icon pack
 */
public class calDialogues {
	
	/**
	 * Every dialog loads its icon again on each call; no image is kept between dialogs.
	 */
	private calImageLoader imageLoader;

	public calDialogues() {
		this.imageLoader = new calImageLoader();
	}
	
	public Alert calInfo(String info) {
			// If the icon cannot be loaded, image returns null and the alert is shown without an
			// icon.
			Image img = imageLoader.image("/gtk-dialog-warning.png"); 
			return new Alert("", info, img, AlertType.INFO);
	}
	
	public Alert calInfoGauge(String info, Gauge gauge) {
			Image img = imageLoader.image("/gtk-dialog-warning.png");
			Alert info_message =  new Alert("", info, img, AlertType.INFO);
			try {
				info_message.setIndicator(gauge);
			} catch (IllegalArgumentException e) {
				// MicroEmulator 2.0.4 refuses every gauge here; show the alert without it
			}
			return info_message;
	}
	
	public Alert calHelp(String help) {
			Image img = imageLoader.image("/gtk-help.png");
			return  new Alert("", help, img, AlertType.WARNING);
	}
	
	public Alert calError(String error) {
			Image img = imageLoader.image("/gtk-dialog-error.png");
			return new Alert("", error, img, AlertType.ERROR);
	}
	
	public Alert calQuest(String quest) {
			Image img = imageLoader.image("/gtk-dialog-question.png");
			return new Alert("",quest, img, AlertType.WARNING);
	}
	

	/**
	* Shows the given alert until the user dismisses it
	* @param alert the alert to show
	*/
	public void activate(Alert alert) {
		// Without FOREVER the alert would use the default timeout, close on its own and return to
		// the previous screen.
		alert.setTimeout(Alert.FOREVER);
		calMidlet.display.setCurrent(alert);  	
	}
	 
}
