/*
 * Pump config that extends the fixed-rate settings with a single ratio value.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class LFCVPumpConfig extends FixedRatePumpConfig {
    
    /**
     * Stays 0.0 until setRatio is called, and the setter stores any double as given.
     */
    private double ratio;

    public double getRatio() {
        return ratio;
    }
    public void setRatio(double ratio) {this.ratio = ratio;}
}
