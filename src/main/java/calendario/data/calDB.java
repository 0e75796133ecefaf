/*
 * Wraps one named record store and shows a calDialogues error instead of throwing when a store
 * operation fails. The two-argument constructor opens the store, creating it if absent. The other
 * methods append a string record, report the store name or delete a store.
 */
package calendario.data;

import calendario.utils.calDialogues;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class calDB {
	private String name;
	private RecordStore rs;
	private calDialogues myDlg = new calDialogues();
	private Object[] dbProperties; 
	
	public calDB(String _dbName,boolean _isSelected) {
		name = _dbName;
		try {
			rs = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreException e) {
			myDlg.calError("DB error : " + e.toString());
		}
	}

	public calDB() {
		
	}
	
	public void deleteDB() {
		deleteStore(name);
	}
	
	public void deleteDB(String _dbName) {
		deleteStore(_dbName);
	}
	
	/**
	 * Only slot 0 is filled, with the store name, and the other four stay null; slot 0 stays null
	 * too when rs was never opened, because the exception is swallowed.
	 */
	public Object[] propertiesDB() {
		dbProperties = new Object[5];
		try {
			dbProperties[0] = rs.getName();
		} catch (Exception _err) {
			
		}
		return dbProperties;
	}
	
	public void addRecord(String _newRecord) {
		// getBytes uses the platform default encoding; any store failure during the add is
		// ignored.
		byte[] dspRecord = _newRecord.getBytes();
		
		try {
	    rs.addRecord(dspRecord, 0, dspRecord.length);
		} catch (Exception e) {
		}
	}
	
	private void deleteStore(String _dbName) {
		try {
			RecordStore.deleteRecordStore(_dbName);
		} catch (RecordStoreNotFoundException e) {
				myDlg.calError("DB error : " + e.toString());
		} catch (RecordStoreException e) {
			myDlg.calError("DB error : " + e.toString());
		}	
	}
}
