package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * <p>Record store whose records hold the fields of the field list in
 * record 1, in order and typed by it. Values are given as any object
 * whose <code>toString()</code> is the value; int fields are read back
 * as <code>Integer</code>, the others as <code>String</code>.</p>
 */
public class FieldBasedStore {

  private RecordStore rs;
  private FieldList fieldList;

  public FieldBasedStore(RecordStore rs) throws IOException, RecordStoreException {
    this.rs = rs;
    // Record 1 must hold the field list, because every other record is read and written against
    // its types.
    fieldList = FieldList.fromRecordStore(rs, 1);
  }

  public FieldList getFieldList() {
    return fieldList;
  }

  public Object[] readRecord(int recordID) throws IOException, RecordStoreException {
    // Reads exactly getFieldCount() fields in list order. A record with fewer bytes throws
    // IOException.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(recordID)));
    Object[] data = new Object[fieldList.getFieldCount()];
    for (int i = 0; i < data.length; i++) {
      data[i] = readField(in, fieldList.getFieldType(i));
    }
    return data;
  }// readRecord

  public int addRecord(Object[] data) throws IOException, RecordStoreException {
    byte[] record = toBytes(data);
    // Returns the id that the record store gives the new record.
    return rs.addRecord(record, 0, record.length);
  }

  public void writeRecord(int recordID, Object[] data) throws IOException, RecordStoreException {
    byte[] record = toBytes(data);
    // Replaces the whole record, so every field must be given, not only the changed ones.
    rs.setRecord(recordID, record, 0, record.length);
  }

  private byte[] toBytes(Object[] data) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    for (int i = 0; i < fieldList.getFieldCount(); i++) {
      if (fieldList.getFieldType(i) == FieldList.TYPE_INT) {
        // Parses the value's text, so "3" and Integer 3 both store the same 4 bytes. Text that
        // isn't a number throws NumberFormatException.
        out.writeInt(Integer.parseInt(data[i].toString()));
      } else {
        // writeUTF stores a 2-byte length before the text. Text over 65535 encoded bytes throws
        // UTFDataFormatException.
        out.writeUTF(data[i].toString());
      }
    }
    return bytes.toByteArray();
  }// toBytes

  /**
   * <p>Reads the next field of the given type.</p>
   */
  static Object readField(DataInputStream in, int type) throws IOException {
    if (type == FieldList.TYPE_INT) {
      return new Integer(in.readInt());
    }
    return in.readUTF();
  }// readField
}
