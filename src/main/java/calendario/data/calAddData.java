/*
 * Writes one appointment into the "dateRS" record store and records the outcome in the public
 * stored flag. It either appends the appointment as a new record or overwrites a record by id.
 * Both paths try to open the existing store; if that fails, they create it and write the calTables
 * field list into it, then hand the Object[] to a FieldBasedStore. The append path also prints
 * every record to standard output and runs an RMSAnalyzer over the store before closing it. Any
 * failure closes the store and shows an error dialog through calMidlet.calm.
 */
package calendario.data;

import calendario.launch.calMidlet;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//Schreibt neuen Termin
public class calAddData {
	private Object[] data;
	
	/**
	 * Whether the appointment is in the record store.
	 */
	public boolean stored;
	
	/**
	 * Appends the values as a new record; they must follow the calTables field order (Cat, Repeat,
	 * then the seven type-7 fields).
	 */
	public calAddData(Object[] data) {
		this.data = data;
		stored = storeData(this.data);
	}
	
	/**
	 * Overwrites the record whose id is index instead of adding one.
	 */
	public calAddData(int index, Object[] data) {
		this.data = data;
		stored = writeData(index, this.data);
	}
	
	private boolean storeData(Object _data[]) {
		FieldList fieldList = null;	
		RecordStore _rs = null;
		FieldBasedStore _fbs = null;
		calTables _table = new calTables();
		fieldList = _table.appTables();
		
		try {
			try {
				// Opening without create throws when the store is absent; the catch then creates
				// it and writes the schema at position 0, so only a new store gets the field list.
				_rs = RecordStore.openRecordStore("dateRS",false);
			} catch (Exception e) {
				_rs = RecordStore.openRecordStore("dateRS",true);
				fieldList.toRecordStore(_rs, 0);
			}
			_fbs = new FieldBasedStore(_rs);
			_fbs.addRecord(_data);
			
		  for(int i=0;i<=_rs.getNumRecords();++i) {
			  printRecord(_fbs, i);
		  }
		  
		  RMSAnalyzer _rmsAnalyzer = new RMSAnalyzer();
		
			_rmsAnalyzer.analyze(_rs);
			_rs.closeRecordStore();
			return true;
		} catch (Exception _err) {
			System.err.println(_err);
			failed(_rs, _err);
	  }
		return false;
	}
	
	private static boolean writeData(int index, Object _data[]) {
		FieldList fieldList = null;	
		RecordStore _rs = null;
		FieldBasedStore _fbs = null;
		calTables _table = new calTables();
		fieldList = _table.appTables();
		
		try {
			try {
				_rs = RecordStore.openRecordStore("dateRS",false);
			} catch (Exception e) {
				_rs = RecordStore.openRecordStore("dateRS",true);
				fieldList.toRecordStore(_rs, 0);
			}
			
			_fbs = new FieldBasedStore(_rs);
			_fbs.writeRecord(index, _data);
			_rs.closeRecordStore();
			return true;
		} catch (Exception _err) {
			System.err.println(_err);
			failed(_rs, _err);
		}
		return false;
	}
	
	/**
	 * Closes the record store after a failure and tells the user.
	 */
	private static void failed(RecordStore _rs, Exception _err) {
		try {
			// _rs is still null when opening or creating the store threw, so this call then throws
			// as well; the empty catch keeps that from stopping the error dialog below.
			_rs.closeRecordStore();
		} catch (Exception _closeErr) {
		}
		calMidlet.calm.returnDialogues().activate(
				calMidlet.calm.returnDialogues().calError("Fehler: " + _err.toString()));
	}
	
	private static void printRecord(FieldBasedStore _fieldBasedStore, int index) {
	  FieldList _fList;
	  Object _dataRecord[];

	  try {
      _fList = _fieldBasedStore.getFieldList();

      _dataRecord = _fieldBasedStore.readRecord(index);

      // A record whose value count differs from the schema is reported and not printed.
      if (_dataRecord.length != _fList.getFieldCount()) {
        System.out.println("Error: bad count");
        return;
      }

      System.out.println("Record " + index + ":");
      for (int i = 0; i < _dataRecord.length; i++) {
       System.out.println("  " + _fList.getFieldName(i) + ": "
        + _dataRecord[i]);
        
      }
    } catch (RecordStoreException _rse) {
    } catch (IOException _ioe) {
    }
	}
}
