/*
 * Holds two integer limits for MSV pumps on top of the CAN pump settings, each read and written
 * through a plain getter and setter pair. Both start at 0 until their setters run, and the setters
 * store any int, negative or zero included, with no range check.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class MSVPumpConfig extends CANPumpConfig {
    
    private int overDeliveryIceAgitThreshold;
    /**
     * Read only through its getter here; nothing in this class compares counts against it.
     */
    private int overDeliveryErrorsLimit;

    /** How many over-deliveries before ice agitation is invoked */
    public int getOverDeliveryIceAgitThreshold(){return overDeliveryIceAgitThreshold;}
    public int getOverDeliveryErrorsLimit(){return overDeliveryErrorsLimit;}
    
    public void setOverDeliveryIceAgitThreshold(int overDeliveryIceAgitThreshold) {this.overDeliveryIceAgitThreshold = overDeliveryIceAgitThreshold;}
    public void setOverDeliveryErrorsLimit(int overDeliveryErrorsLimit) {this.overDeliveryErrorsLimit = overDeliveryErrorsLimit;}
}
