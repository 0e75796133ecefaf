/*
 * Loads options from record 1 of a named store into the Hashtable given to the constructor,
 * filling it in place through a calDBConvertTools. The record is a run of entries, each a key byte
 * followed by a value whose type the key range selects, matching what calSaveDB writes.
 */
package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * Provides methods to load Options from record store.
 */
public class calLoadDB { 
  private Hashtable options;
  private String fileName;
  private calDBConvertTools converter;

  public calLoadDB(Hashtable _options) {
    options = _options;
    converter = new calDBConvertTools(options);
  }

  public void load(String _filename) throws IOException,
   RecordStoreException {
   	fileName = _filename;
    readRecords();
  }

  private void readRecords() throws IOException, RecordStoreException {
    // The store is created if absent, so a missing store reaches getRecord(1), which then throws
    // and makes load fail.
    RecordStore rs = RecordStore.openRecordStore(fileName, true);
    
    byte[] data = rs.getRecord(1);
      ByteArrayInputStream b_in = new ByteArrayInputStream(data);
      DataInputStream d_in = new DataInputStream(b_in);
      while (d_in.available() > 0) {
        int key = d_in.readUnsignedByte();
        // Keys 0–63 hold UTF strings, 64–127 ints and 128–191 booleans; for a key of 192 or more
        // no value is read.
        if (key < 64) {
          converter.setStringOption(key, d_in.readUTF());
        } else if (key < 128) {
          converter.setIntOption(key, d_in.readInt());
        } else if (key < 192) {
          converter.setBooleanOption(key, d_in.readBoolean());
        }
      }
    rs.closeRecordStore();
  }
  
  public Hashtable returnHash() {
  	return converter.returnHash();
  }
}
