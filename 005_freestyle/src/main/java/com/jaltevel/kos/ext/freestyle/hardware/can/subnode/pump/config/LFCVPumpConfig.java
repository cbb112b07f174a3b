package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class LFCVPumpConfig extends FixedRatePumpConfig {
    
    /**
     * The ratio is a double, so fractional values are allowed.
     */
    public double getRatio() {
        return 0;
    }
    public void setRatio(double ratio) {}
}
