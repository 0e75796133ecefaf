/*
 * Fills the map inherited from calResourceBundle with English display texts, one put per short
 * key, all in the constructor, so the table is ready once an instance is built. Nearly every key
 * matches one put by cal_DE, so the same lookup key yields the corresponding wording in either
 * language.
 */
package calendario.lang;

import calendario.utils.calResourceBundle;

/**
 * This file contains english language text informations
 */

public class cal_EN extends calResourceBundle {
  /**
   * The superclass constructor runs first, so map exists before these puts fill it.
   */
  public cal_EN() {
    //------------------ General (Icons, Dialogues,Buttons ...) -----------------------
    map.put("select", "Select");
    map.put("reset", "Reset");
    map.put("cancel", "Cancel");
    map.put("back", "Back");
    map.put("menu", "Menu");
    map.put("save", "Save");
    map.put("ok", "Ok");
    map.put("reply", "Reply");
    map.put("close", "Close");
    // datafilterlist
    map.put("new", "New");
    map.put("delete", "Delete");
    map.put("edit", "Edit");
    map.put("details", "Details");
    map.put("filter", "Filter");
    map.put("send", "Send");
    map.put("receive", "Receive");
    map.put("view", "View");
    map.put("use", "use");
    // appointment
    map.put("details", "Details");
    map.put("memo", "Memo");
    map.put("call", "Call");
    map.put("meeting", "Meeting");
    map.put("birth", "Birthday");
    map.put("holi", "Holiday");
    map.put("rep", "Repeat");
    map.put("off", "off");
    map.put("dayly", "dayly");
    map.put("weekly", "weekly");
    map.put("monthly", "monthly");
    map.put("yearly", "yearly");
    map.put("cat", "Category");
    map.put("desc", "Description");
    map.put("loc", "Location");
    map.put("startd", "Startdate");
    map.put("startt", "Starttime");
    map.put("endd", "Enddate");
    map.put("endt", "Endtime");
    // contact
    map.put("telnr", "Telefonnumber");
    map.put("name", "Name");
    map.put("bdate", "Birthday");
    // main menu items
    map.put("calendar", "Calendar");
    // "appointment" gives the singular "Appointment" for the main menu, while "appoint" gives the
    // plural "Appointments" for the options menu.
    map.put("appointment", "Appointment");
    map.put("contact", "Contacts");
    map.put("options", "Options");
    map.put("exit", "Exit");
    // "continue" carries a full sentence that includes the program name, unlike the single-word
    // labels around it.
    map.put("continue", "Calendario will be continued!");
    // options menu items
    map.put("network", "Network");
    map.put("profile", "Profile");
    map.put("lang", "Language");
    map.put("font", "Font");
    map.put("grafics", "Graphics");
    map.put("appoint", "Appointments");
    map.put("system", "System");
    map.put("about", "About");
    // font items
    map.put("size","Size"); 
    //option items
    map.put("small","small");
    map.put("medium","medium");
    map.put("big","big");
    // Systemproperties items
    map.put("systemfont","Systemfont");
    map.put("sysprops","Systeminfo");
    map.put("umem","Memory used");
    map.put("fmem","Memory free");
    map.put("tmem","Memory total");
    // graphic items
    map.put("icons","Icons");
    map.put("show","show"); 
    map.put("themes","Themes");
    // The "popup" text is longer than the one-word key suggests; the German bundle shows "Popups"
    // for the same key.
    map.put("popup","Pop-up lists");
    //------------------ Calendar & daylist --------------------------------------------------------
    // day of week
    map.put("Mo", "Mo");
    map.put("Tu", "Tu");
    map.put("We", "We");
    map.put("Th", "Th");
    map.put("Fr", "Fr");
    map.put("Sa", "Sa");
    map.put("Su", "Su");
    // other 
    map.put("today", "Today");
    // months in year
    map.put("jan", "January");
    map.put("feb", "February");
    map.put("mar", "March");
    map.put("apr", "April");
    map.put("may", "May");
    map.put("jun", "June");
    map.put("jul", "July");
    map.put("aug", "August");
    map.put("sep", "September");
    map.put("oct", "October");
    map.put("nov", "November");
    map.put("dec", "December");
    
    // languages
    map.put("lang_DE","German");
    map.put("lang_EN","English");
    map.put("lang_ES","Spanish");
    map.put("lang_IT","Italian");
    map.put("lang_RU","Russian");
    map.put("lang_FR", "French");
  }
}
