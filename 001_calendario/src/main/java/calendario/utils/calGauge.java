package calendario.utils;

import javax.microedition.lcdui.Gauge;

public class calGauge{
    
    public Gauge returnGauge(){
        Gauge calInfoGauge = new Gauge(null, 
                false, 
                0, 
                50);
        return calInfoGauge;
    }
}
