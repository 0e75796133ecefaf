/*
 * Gives typed access to an option table keyed by Integer indices, boxing values on write and
 * casting and unboxing them on read. calLoadDB, calSaveDB and calOptions each wrap their option
 * table in one.
 */
package calendario.data;

import java.util.Hashtable;

public class calDBConvertTools {
	  private Hashtable options;
	  
	  public calDBConvertTools(Hashtable _options) {
	      options = _options;
	  }

	  public synchronized String getStringOption(int _index) {
	    return (String) options.get(new Integer(_index));
	  }
	  
	  public synchronized int getIntOption(int _index) {
	    // A missing key makes the cast yield null and intValue() throw NullPointerException, and a
	    // value stored as another type throws ClassCastException; the boolean and long getters
	    // behave the same way.
	    return ((Integer) options.get(new Integer(_index))).intValue();
	  }

	  public synchronized boolean getBooleanOption(int _index) {
	    return ((Boolean) options.get(new Integer(_index))).booleanValue();
	  }
	  
	  public synchronized long getLongOption(int _index) {
	    return ((Long) options.get(new Integer(_index))).longValue();
	  }
	  
	  public synchronized void setStringOption(int _index, String _value) {
	    options.put(new Integer(_index), _value);
	  }
	  
	  public synchronized void setIntOption(int _index, int _value) {
	    options.put(new Integer(_index), new Integer(_value));
	  }

	  public synchronized void setBooleanOption(int _index, boolean _value) {
	    options.put(new Integer(_index), new Boolean(_value));
	  }
	  
	  public synchronized void setLongOption(int _index, long _value) {
	    options.put(new Integer(_index), new Long(_value));
	  }
	  
	  /**
	   * Returns the wrapped table itself, so changes made through it show in this converter.
	   */
	  public Hashtable returnHash() {
	  	return options;
	  }
}
