/*
 * Fills the map inherited from calResourceBundle with German display texts, each stored under a
 * short key such as "save" or "jan". All entries are put by the constructor, so the table is
 * complete as soon as an instance exists. The same key gives German wording here and English
 * wording in cal_EN for nearly every entry, and no methods other than the constructor exist.
 */
package calendario.lang;

import calendario.utils.calResourceBundle;

public class cal_DE extends calResourceBundle {
  /**
   * The calResourceBundle constructor runs before these puts, so its map is in place before any
   * German text is added.
   */
  public cal_DE() {
    //------------------ General (Icons, Dialogues,Buttons ...) -----------------------
    map.put("select", "Auswahl");
    map.put("reset", "Zurücksetzen");
    map.put("cancel", "Abbrechen");
    map.put("back", "Zurück");
    map.put("menu", "Menü");
    map.put("save", "Sichern");
    map.put("ok", "Ok");
    map.put("reply", "Antworten");
    map.put("close", "Schliessen");
    // datafilterlist
    map.put("new", "Neu");
    map.put("delete", "Löschen");
    map.put("edit", "Bearbeiten");
    // "details" is put again under the appointment group with the same text, so the stored value
    // is "Details" whichever put wins.
    map.put("details", "Details");
    map.put("filter", "Suchfilter");
    map.put("send","Senden");
    map.put("receive","Empfangen");
    map.put("view", "Ansicht");
    
    // "use", "startdate" and "enddate" are grouped with the filter list; of these three, only
    // "use" is also put by cal_EN.
    map.put("use", "verwenden");
    map.put("startdate", "Beginnt am..");
    map.put("enddate", "Endet am..");
    // appointment
    map.put("details", "Details");
    map.put("memo", "Memo");
    map.put("call", "Anruf");
    map.put("meeting", "Treffen");
    map.put("birth", "Geburtstag");
    map.put("holi", "Urlaub");
    map.put("rep", "wiederholen");
    map.put("off", "aus");
    // The key is spelled "dayly", so lookups must use that spelling, not "daily".
    map.put("dayly", "täglich");
    map.put("weekly", "wöchentlich");
    map.put("monthly", "monatlich");
    map.put("yearly", "jährlich");
    map.put("cat", "Kategorie");
    map.put("desc", "Beschreibung");
    map.put("loc", "Ort");
    map.put("startd", "Beginnt am");
    map.put("startt", "Beginnt um");
    map.put("endd", "Endet am");
    map.put("endt", "Endet um");
    // contact
    map.put("telnr", "Telefonnummer");
    map.put("name", "Name");
    map.put("bdate", "Geburtsdatum");
    // main menu items
    map.put("calendar", "Kalender");
    // "appointment" here and "appoint" in the options group both map to "Termine", while cal_EN
    // gives them different texts.
    map.put("appointment", "Termine");
    map.put("contact", "Kontakte");
    map.put("options", "Optionen");
    map.put("exit", "Beenden");
    map.put("continue", "Calendario wird fortgesetzt!");
    // options menu items
    map.put("network", "Netzwerk");
    map.put("profile", "Profil");
    map.put("lang", "Sprache");
    map.put("font", "Schrift");
    map.put("grafics", "Grafik");
    map.put("appoint", "Termine");
    map.put("system", "System");
    map.put("about", "Über");
    // font items
    map.put("size","Schriftgröße"); 
    //option items
    map.put("small","klein");
    map.put("medium","mittel");
    map.put("big","groß");
    // Systemproperties items
    map.put("systemfont","Systemschrift");
    map.put("sysprops","Systeminfo");
    map.put("umem","Speicher benutzt");
    map.put("fmem","Speicher frei");
    map.put("tmem","Speicher gesamt");
    // graphic items
    map.put("icons","Symbole");
    map.put("show","anzeigen"); 
    map.put("themes","Farbschema");
    map.put("popup","Popups");
    // other
    map.put("fonthack","Schrift-'Hack'");
    //------------------ Calendar & daylist --------------------------------------------------------
    // day of week
    map.put("Mo", "Mo");
    // Weekday keys are English two-letter abbreviations, and their values are the German ones: Tu
    // becomes Di, We Mi, Th Do and Su So, while Mo, Fr and Sa stay unchanged.
    map.put("Tu", "Di");
    map.put("We", "Mi");
    map.put("Th", "Do");
    map.put("Fr", "Fr");
    map.put("Sa", "Sa");
    map.put("Su", "So");
    // other
    map.put("today", "Heute");
    // months in year
    map.put("jan", "Januar");
    map.put("feb", "Februar");
    map.put("mar", "März");
    map.put("apr", "April");
    map.put("may", "Mai");
    map.put("jun", "Juni");
    map.put("jul", "Juli");
    map.put("aug", "August");
    map.put("sep", "September");
    map.put("oct", "Oktober");
    map.put("nov", "November");
    map.put("dec", "Dezember");
    
    // languages
    map.put("lang_FR", "Französisch");
    map.put("lang_DE","Deutsch");
    map.put("lang_EN","Englisch");
    map.put("lang_ES","Spanisch");
    map.put("lang_IT","Italienisch");
    map.put("lang_RU","Russisch");
  }
}
