/*
 * Writes every entry of an Integer-keyed option table into record 1 of a named store, replacing
 * that record's previous content. Each entry becomes a key byte followed by its value, typed by
 * key range as calLoadDB expects when reading it back. An RMSAnalyzer is run over the store after
 * writing.
 */
package calendario.data;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * Provides methods to save Options to record store.
 * 
 */
public class calSaveDB { 

  private Hashtable options;
  private String fileName;
  private calDBConvertTools converter;
  
  /**
   * Creates an instance of <code>calSaveDB</code>.
   * @param _options
   */
  public calSaveDB(Hashtable _options) {
    options = _options;
    converter = new calDBConvertTools(options);
  }

  /**
   * Saves options into record store.
   * @param _filename
   * @throws IOException
   * @throws RecordStoreException
   */
  public void save(String _filename) throws IOException,
   RecordStoreException {
    fileName = _filename;
    writeRecords();
  }

  private void writeRecords() throws IOException, RecordStoreException {
    RecordStore rs = RecordStore.openRecordStore(fileName, true);
    
    // fill up record store with entries
    while(rs.getNumRecords() < 1) { 
      // setRecord(1) needs record 1 to exist, so a new, empty store first gets an empty record,
      // which takes id 1.
      rs.addRecord(null, 0, 0); 
    } 

    ByteArrayOutputStream b_out = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(b_out);

    for (Enumeration _enum = options.keys(); _enum.hasMoreElements();) {
      int key = ((Integer)(_enum.nextElement())).intValue();
      // writeByte keeps only the low 8 bits, which readUnsignedByte reads back as 0–255, so keys
      // must stay below 256.
      stream.writeByte(key);
      // The key range chooses the value type: below 64 a UTF string, 64–127 an int, 128–191 a
      // boolean; a key of 192 or more gets only its key byte.
      if (key < 64) {
      	stream.writeUTF(converter.getStringOption(key));	
      } else if (key < 128) {
      	stream.writeInt(converter.getIntOption(key));
      } else if (key < 192) {
        stream.writeBoolean(converter.getBooleanOption(key));
      }
    }

    byte[] data = b_out.toByteArray();
    rs.setRecord(1, data, 0, data.length);
    
    //RMS analysieren:
    RMSAnalyzer rmsAnalyzer = new RMSAnalyzer();
	  
	  rmsAnalyzer.analyze(rs);

    b_out.reset();

    rs.closeRecordStore();
  }
  
  public Hashtable returnHash() {
  	return converter.returnHash();
  }
}
