/*
 * Dumps a record store to standard output for inspection: a header line with its name and record
 * count, then one line per record with the record's bytes in hex, separated by spaces.
 */
package calendario.data;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * <p>Prints a record store to System.out: its name, its record count
 * and each record's bytes.</p>
 */
public class RMSAnalyzer {

  public void analyze(RecordStore rs) throws RecordStoreException {
    System.out.println("RecordStore " + rs.getName() + ": " + rs.getNumRecords() + " records");
    RecordEnumeration records = rs.enumerateRecords(null, null, false);
    while (records.hasNextElement()) {
      int recordID = records.nextRecordId();
      byte[] data = rs.getRecord(recordID);
      StringBuffer line = new StringBuffer("  record " + recordID + ":");
      for (int i = 0; data != null && i < data.length; i++) {
        // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as ff and
        // not as ffffffff.
        line.append(' ').append(Integer.toHexString(data[i] & 0xff));
      }
      System.out.println(line.toString());
    }
    records.destroy();
  }// analyze
}
