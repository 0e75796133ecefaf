package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * <p>Names and types of the fields of a field-based record store,
 * kept in a record of its own (record 1 of "dateRS").</p>
 */
public class FieldList {

  /**
   * <p>Type of an int field; a field of any other type holds a String (7).</p>
   */
  public static final byte TYPE_INT = 5;

  private byte[] types;
  private String[] names;

  public FieldList(int count) {
    types = new byte[count];
    names = new String[count];
  }

  public int getFieldCount() {
    return types.length;
  }

  public byte getFieldType(int index) {
    return types[index];
  }

  public void setFieldType(int index, byte type) {
    types[index] = type;
  }

  public String getFieldName(int index) {
    return names[index];
  }

  public void setFieldName(int index, String name) {
    names[index] = name;
  }

  /**
   * <p>Writes the list into record <code>recordID</code>,
   * or into a new record if <code>recordID</code> is 0.</p>
   */
  public void toRecordStore(RecordStore rs, int recordID) throws IOException, RecordStoreException {
    // Layout: a 4-byte count, then one type byte and one writeUTF name per field. For example, two
    // fields named "A" and "B" take 4 + 2 × (1 + 2 + 1) = 12 bytes.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(types.length); // read as a record, its category is no category
    for (int i = 0; i < types.length; i++) {
      out.writeByte(types[i]);
      out.writeUTF(names[i]);
    }
    byte[] data = bytes.toByteArray();
    if (recordID == 0) {
      // In a new store the first added record gets id 1, which FieldBasedStore reads as the field
      // list.
      rs.addRecord(data, 0, data.length);
    } else {
      rs.setRecord(recordID, data, 0, data.length);
    }
  }// toRecordStore

  /**
   * <p>Reads the list that <code>toRecordStore</code> wrote.</p>
   */
  public static FieldList fromRecordStore(RecordStore rs, int recordID) throws IOException, RecordStoreException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(recordID)));
    // The count comes first and sizes both arrays. A negative count throws
    // NegativeArraySizeException.
    FieldList list = new FieldList(in.readInt());
    for (int i = 0; i < list.getFieldCount(); i++) {
      // Reads each type and name in the order toRecordStore wrote them.
      list.setFieldType(i, in.readByte());
      list.setFieldName(i, in.readUTF());
    }
    return list;
  }// fromRecordStore
}
