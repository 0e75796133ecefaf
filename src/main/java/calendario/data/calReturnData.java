/*
 * Runs calDBFilter over the "dateRS" store. returnData returns the ids of matching records as
 * strings, and returnAppData only reports whether any record matches. Each call opens and closes
 * the store itself and returns null or -1 on any failure.
 */
package calendario.data;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class calReturnData {
	/**
	 * Static array that each returnData or returnAppData call replaces.
	 */
	private static Object[] results;
	
	public static Object[] returnData(String _filter) {
		try
    {
      // Open the database
      RecordStore store = RecordStore.openRecordStore("dateRS", false);

      // Enumerate the records that weren't filtered out
      RecordEnumeration en = store.enumerateRecords(new calDBFilter(_filter), null, true);
      results = new Object[en.numRecords()];
      
      int i=0;
      while (en.hasNextElement())
      {
        int index = en.nextRecordId();
        // Ids of 1 and below are left out, but the array was sized for every match, so if record 1
        // matches the last slot stays null: matches 1, 2 and 3 give {"2", "3", null}.
        if (index > 1) {
        	results[i] = Integer.toString(index);
          i=i+1;
        }
      }

      // Don't forget to clean up!
      en.destroy();
      store.closeRecordStore();
      return results;
    }
    catch (Exception ex)
    {
    }
    return null;
	}
  
  public static boolean deleteData(int day) {
  	try {
      RecordStore store = RecordStore.openRecordStore("dateRS", false);
      
  	} catch (Exception e) {
  	}
  	return false;
  }
  
  public static int returnAppData(String _filter) {
		try
    {
      // Open the database
      RecordStore store = RecordStore.openRecordStore("dateRS", false);

      // Enumerate the records that weren't filtered out
      RecordEnumeration en = store.enumerateRecords(new calDBFilter(_filter), null, true);
      results = new Object[en.numRecords()];
      
      // Returns 0 when at least one record passes the filter, else -1.
      if (en.numRecords() > 0) {
      	en.destroy();
      	store.closeRecordStore();
      	return 0;
      }
      else {
      	en.destroy();
      	store.closeRecordStore();
      	return -1;     	
      }
      
    }
    catch (Exception ex)
    {
    	return -1;
    }
	}
 }
