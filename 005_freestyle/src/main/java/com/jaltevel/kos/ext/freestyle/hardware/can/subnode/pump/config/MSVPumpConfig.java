package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

/**
 * MSV settings carry two over-delivery counters, kept apart from other pumps.
 */
public class MSVPumpConfig extends CANPumpConfig {
    
    /** How many over-deliveries before ice agitation is invoked */
    public int getOverDeliveryIceAgitThreshold(){return 0;}
    /**
     * Over-delivery errors allowed before the pump is treated as failed.
     */
    public int getOverDeliveryErrorsLimit(){return 0;}
    
    public void setOverDeliveryIceAgitThreshold(int overDeliveryIceAgitThreshold) {}
    public void setOverDeliveryErrorsLimit(int overDeliveryErrorsLimit) {}
}
