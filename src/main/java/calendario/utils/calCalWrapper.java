package calendario.utils;

/**
* This class does transformation of the the given objects data into a
* string readable from jsr 75s string vcal parse; 
* see {@link calCalWrapper#transformDate(Object[]) transformDate(Object[] data)} 
* for further informations
*
*/
public class calCalWrapper {
  
  /**
   * Creates a data string fomated according to jsr-75s
   * vcal spec;
   * For definition see jsr 75 specification document
   * @param data what holds the data of object given in this format: <br/>
   *  * - [0] type  <br/>
   *  * - [2] start day  <br/>
   *  * - [3] end day    <br/>
   *  * - [4] summary  <br/>
   *  * - [5] location  <br/>
   *  * - [6] description (phone calls)  <br/>
   *  * - [7] start time  <br/>
   *  * - [8] end time <br/>
   */
  public static String transformDate(Object[] data) {
    String valString = "";
    // Only types 0 to 4 fill valString; any other number leaves it empty, so the result is a
    // VEVENT with no properties. A non-numeric type throws NumberFormatException.
    switch(Integer.parseInt(data[0].toString())) {
    // Times go through Long.parseLong, so leading zeros are dropped: a start time of "0930" is
    // written as "T930".
    case 0:
    // memo
      valString = "CATEGORIES:MEMO" +"\nDTSTART:"+data[2].toString()+"T"+Long.parseLong(data[7].toString())+"\n"+"DTEND:"+data[3].toString()+"T"+Long.parseLong(data[8].toString())+
                  "\n" + "SUMMARY:" + data[4].toString() + "\n" + "DESCRIPTION:"+data[4].toString()+ "\n" + "LOCATION:"+data[5].toString()+ "\n";
    break;
    // Only the phone call takes its DESCRIPTION from data[6]; every other type repeats the summary
    // from data[4]. data[1] is never read.
    case 1:
    // phone call
    valString  = "CATEGORIES:PHONE CALL" +"\nDTSTART:"+data[2].toString()+"T"+Long.parseLong(data[7].toString())+"\n"+"DTEND:"+data[3].toString()+"T"+Long.parseLong(data[8].toString())+
                  "\n" + "SUMMARY:" + data[4].toString() + "\n" + "DESCRIPTION:"+data[6].toString()+ "\n" + "LOCATION:"+data[5].toString()+ "\n";
    break;
    case 2:
    // meeting
    valString = "CATEGORIES:MEETING" +"\nDTSTART:"+data[2].toString()+"T"+Long.parseLong(data[7].toString())+"\n"+"DTEND:"+data[3].toString()+"T"+Long.parseLong(data[8].toString())+
                  "\n" + "SUMMARY:" + data[4].toString() + "\n" + "DESCRIPTION:"+data[4].toString()+ "\n" + "LOCATION:"+data[5].toString()+ "\n";
    break;     
    case 3:
    // birthday
    valString  = "CATEGORIES:BIRTHDAY" +"\nDTSTART:"+data[2].toString()+"T"+Long.parseLong(data[7].toString())+"\n"+"DTEND:"+data[3].toString()+"T"+Long.parseLong(data[8].toString())+
                  "\n" + "SUMMARY:" + data[4].toString() + "\n" + "DESCRIPTION:"+data[4].toString()+ "\n" + "LOCATION:"+data[5].toString()+ "\n";
    break;                          
    case 4:
    // holiday
    valString  = "CATEGORIES:HOLIDAY" +"\nDTSTART:"+data[2].toString()+"T"+Long.parseLong(data[7].toString())+"\n"+"DTEND:"+data[3].toString()+"T"+Long.parseLong(data[8].toString())+
                  "\n" + "SUMMARY:" + data[4].toString() + "\n" + "DESCRIPTION:"+data[4].toString()+ "\n" + "LOCATION:"+data[5].toString()+ "\n";
    break; 
    }
    // The vCalendar 1.0 wrapper is always emitted, with lines ended by "\n" only.
    return "BEGIN:VCALENDAR" + "\n" + "VERSION:1.0" + "\n" + "BEGIN:VEVENT" + "\n" +
            valString +
            "END:VEVENT" + "\n" + "END:VCALENDAR" + "\n";
  }
}
