package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * ConfigBean for Nozzle.
 */
public class NozzleConfig extends ConfigBean {

    /**
     * Gets the availability delay time
     */
    public int getAvailabilityDelayMs() {
        // Unit is milliseconds; 0 here.
        return 0;
    }

    /**
     * Sets the availability delay time
     */
    public void setAvailabilityDelayMs(int availabilityDelayMs) {
        //do nothing
    }
}
