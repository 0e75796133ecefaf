package calendario.utils;

import javax.microedition.lcdui.Gauge;

public class calGauge {
	
	public Gauge returnGauge() {
		final Gauge g = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
		return g;
	}
}
