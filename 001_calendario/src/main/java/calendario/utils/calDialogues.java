package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;

public class calDialogues {
    
    
    private calImageLoader imageLoader = new calImageLoader();
    
    
    public Alert calInfoGauge(String calText, Gauge gauge){
        
        Alert calCalendarInfoAlert;
        Image calCalendarInfoAlertIcon = imageLoader.image("/gtk-dialog-warning.png");
       
        calCalendarInfoAlert = new Alert("", calText , calCalendarInfoAlertIcon, AlertType.INFO);
        return calCalendarInfoAlert;
        
    }
    
    public Alert calInfo(String calText){
        
        Alert calCalendarAlert;
        Image calCalendarAlertIcon = imageLoader.image("/gtk-dialog-warning.png");
        calCalendarAlert = new Alert("", calText , calCalendarAlertIcon, AlertType.INFO);
        return calCalendarAlert;
        
    }

    public Alert calHelp(String calText){
        
        Alert calCalendarHelpAlert;
        Image calCalendarHelpAlertIcon = imageLoader.image("/gtk-help.png");
        calCalendarHelpAlert = new Alert("", calText , calCalendarHelpAlertIcon, AlertType.WARNING);
        return calCalendarHelpAlert;
        
    }

    public Alert calError(String calText){

        Alert calCalendarErrorAlert;
        Image calCalendarErrorAlertIcon = imageLoader.image("/gtk-dialog-error.png");
        calCalendarErrorAlert = new Alert("", calText , calCalendarErrorAlertIcon, AlertType.ERROR);
        return calCalendarErrorAlert;
    }

    public Alert calQuest(String calText){

        Alert calCalendarQuestionAlert;
        Image calCalendarQuestionAlertIcon = imageLoader.image("/gtk-dialog-question.png");
        calCalendarQuestionAlert = new Alert("", calText , calCalendarQuestionAlertIcon, AlertType.WARNING);
        return calCalendarQuestionAlert;
    
    }

    public void activate(Alert alert){
       
        alert.setTimeout(-2);
        calMidlet.display.setCurrent(alert);
    
    }

}
