package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * ConfigBean holding the enabled switch read for every InsertionFilter.
 */
public class InsertionFilterConfig extends ConfigBean {
    private boolean enabled = true;

    /**
     * Constructor
     */
    public InsertionFilterConfig() {
        // Do nothing
    }

    /**
     * Determines whether an InsertionFilter is enabled or not
     */
    public boolean isEnabled() {
        // A default instance reports the filter as enabled.
        return enabled;
    }

    /**
     * Sets whether or not the InsertionFilter of the ConfigBean is enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
