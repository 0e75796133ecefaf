/*
 * Creates a new unlabeled, non-interactive gauge that animates continuously without a defined
 * range.
 */
package calendario.utils;

import javax.microedition.lcdui.Gauge;

public class calGauge {
	
	public Gauge returnGauge() {
		return new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
	}
}
