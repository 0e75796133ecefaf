package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * <p>Record filter over the records of a <code>FieldBasedStore</code>:
 * the subclass's <code>matches()</code> reads the candidate's fields
 * in order with <code>readField(type)</code>. A candidate that can't be read
 * that way, such as the field-list record, doesn't match.</p>
 */
public abstract class FieldBasedFilter implements RecordFilter {

  private DataInputStream candidate;

  public FieldBasedFilter(byte[] reservedField) {
  }

  public boolean matches(byte[] candidate) {
    // Each call replaces the stream, so matches() reads only the current candidate, starting at
    // its first field.
    this.candidate = new DataInputStream(new ByteArrayInputStream(candidate));
    try {
      return matches();
    } catch (IOException e) {
      // A candidate too short for the fields that matches() reads ends here as no match.
      return false;
    }
  }// matches

  /**
   * <p>Reads the candidate's next field as the given type.</p>
   */
  protected Object readField(int type) throws IOException {
    return FieldBasedStore.readField(candidate, type);
  }

  public abstract boolean matches() throws IOException;
}
