package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;

/**
 * Extension entry point that groups the simulator controls and the override descriptor.
 */
public class FreestyleExtension {

    /**
     * Prefix for this extension's event names; build names by appending a suffix so they stay
     * under one namespace.
     */
    public static final String EVENT_BASE = "kos.ext.freestyle.";

    public void startSimulator() {

    }

    public void stopSimulator() {

    }

    public void setOverrides ( JsonDescriptor desc ) {

    }
}
