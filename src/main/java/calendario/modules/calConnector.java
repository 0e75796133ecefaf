package calendario.modules;

/**
 * <p>Class is used to find out about available Comm Ports.</p>
 */
public class calConnector {

  /**
   * <p>Method that returns String array of available port names.</p>
   */
  public static String[] getPorts() {
    // get system property
    String property = System.getProperty("microedition.commports");
    if (property == null) {
      return new String[0]; // the phone has no comm ports
    }

    // count how many results
    int counter = 1;
    for (int i = 0; i < property.length(); i++) {
      if (property.charAt(i) == ',') {
        counter++;
      }
    }
    String[] ports = new String[counter];

    // split the string
    int j           = 0;
    StringBuffer sb = new StringBuffer();

    // The inner loop stops on a comma, and the outer i++ steps over it. Two commas in a row give
    // an empty name. A trailing comma leaves the last slot null.
    for (int i = 0; i < property.length(); i++) {
      while (i < property.length() && property.charAt(i) !=',') {
        sb = sb.append(property.charAt(i)); // append(), not concat, or new obj
        i++;
      }
      ports[j] = sb.toString(); // append into array
      if (j < counter) j++; // don't grow too much
      sb = new StringBuffer(); // reset buffer, or not work
    }

    return ports;
  }// getPorts
// EOF
}
