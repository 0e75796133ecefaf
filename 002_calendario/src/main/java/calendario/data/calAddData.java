package calendario.data;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//Schreibt neuen Termin
public class calAddData {
	private Object[] data;
	
	public calAddData(Object[] data) {
		this.data = data;
		storeData(this.data);
	}
	
	public calAddData(int index, Object[] data) {
		this.data = data;
		writeData(index, this.data);
	}
	
	private void storeData(Object _data[]) {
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
			_fbs.addRecord(_data);
			
		  for(int i=0;i<=_rs.getNumRecords();++i) {
			  printRecord(_fbs, i);
		  }
		  
		  RMSAnalyzer _rmsAnalyzer = new RMSAnalyzer();
		
			_rmsAnalyzer.analyze(_rs);
			_rs.closeRecordStore();
		} catch (Exception _err) {
			System.err.println(_err);
	  }
	}
	
	private static void writeData(int index, Object _data[]) {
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
		} catch (Exception _err) {
			System.err.println(_err);
		}
	}
	
	private static void printRecord(FieldBasedStore _fieldBasedStore, int index) {
	  FieldList _fList;
	  Object _dataRecord[];

	  try {
      _fList = _fieldBasedStore.getFieldList();

      _dataRecord = _fieldBasedStore.readRecord(index);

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
