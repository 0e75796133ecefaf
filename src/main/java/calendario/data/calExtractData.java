/*
 * Deletes and reads single appointment records of the "dateRS" store by record id, given as a
 * decimal string. getListData builds a display line from the category label and the description
 * field, and getAllData returns all field values. Each method opens and closes the store itself.
 */
package calendario.data;

import calendario.gui.calCalendarDay;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class calExtractData {
	
	/**
	 * Every failure, including a non-numeric id or a missing store, is ignored.
	 */
	public static void eraseData(String _selItem) {
			RecordStore rs = null;
			try {
		    rs = RecordStore.openRecordStore("dateRS",false);	
		  	rs.deleteRecord(Integer.parseInt(_selItem));
		  	rs.closeRecordStore();
			} catch (Exception _err) {
			}	  	
	}
	
	public static String getListData(String _selItem) {
		RecordStore rs = null;
		FieldBasedStore fbs = null;
		
	  FieldList fList;
	  Object dataRecord[];
	  String cat="";
		try {
			rs = RecordStore.openRecordStore("dateRS",false);	
			fbs = new FieldBasedStore(rs);
	  	 
     fList = fbs.getFieldList();
     // A non-numeric id throws NumberFormatException out of the method, since only store and I/O
     // errors are caught below.
     dataRecord = fbs.readRecord(Integer.parseInt(_selItem));
     rs.closeRecordStore();

     // A record whose value count does not match the schema gives null, while a store or I/O error
     // gives "Fehlerhaft".
     if (dataRecord.length != fList.getFieldCount()) {
       return null;
     }

    // Field 0 is the category and field 4 the description, as laid out by calTables; a category
    // outside 0–4 leaves the label empty, giving ": " followed by the description.
    switch(Integer.parseInt(dataRecord[0].toString())) {
    	case 0: cat = calCalendarDay.cat[0];
    					break;
    	case 1: cat = calCalendarDay.cat[1];
    					break;
    	case 2: cat = calCalendarDay.cat[2];
    					break;
    	case 3: cat = calCalendarDay.cat[3];
					  					break;
			case 4: cat = calCalendarDay.cat[4];
    					break;
    }
    return (cat + ": " + dataRecord[4]);
    
    } catch (RecordStoreException _rse) {
    } catch (IOException _ioe) {
    }
  return "Fehlerhaft";
	}
	
	public static Object[] getAllData(String _selItem) {
		RecordStore rs = null;
		FieldBasedStore fbs = null;
		
	  FieldList fList;
	  Object dataRecord[];
	  
		try {
			rs = RecordStore.openRecordStore("dateRS",false);	
			fbs = new FieldBasedStore(rs);
	  	 
     fList = fbs.getFieldList();
     dataRecord = fbs.readRecord(Integer.parseInt(_selItem));
     rs.closeRecordStore();

     if (dataRecord.length != fList.getFieldCount()) {
       return null;
     }

    return dataRecord;
	    
	    } catch (RecordStoreException _rse) {
	    } catch (IOException _ioe) {
	    }
	  return null;
		}
}
