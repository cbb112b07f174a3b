package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * ConfigBean for Nozzle.
 */
public class NozzleConfig extends ConfigBean {

    private int availabilityDelayMs;

    /**
     * Gets the availability delay time
     */
    public int getAvailabilityDelayMs() {
        // Unit is milliseconds.
        return availabilityDelayMs;
    }

    /**
     * Sets the availability delay time
     */
    public void setAvailabilityDelayMs(int availabilityDelayMs) {
        this.availabilityDelayMs = availabilityDelayMs;
    }
}
