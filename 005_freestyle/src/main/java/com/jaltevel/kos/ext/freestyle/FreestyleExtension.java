package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.ext.freestyle.descriptor.FreestyleDescriptorFragment;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorConfig;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;

/**
 * Extension entry point that groups the simulator controls and the override descriptor.
 */
public class FreestyleExtension {

    /**
     * Prefix for this extension's event names; build names by appending a suffix so they stay
     * under one namespace.
     */
    public static final String EVENT_BASE = "kos.ext.freestyle.";

    private final CANSimulator simulator = new CANSimulator();

    /**
     * Starts the CAN simulator; while it runs the CAN boards talk to its simulated boards.
     */
    public void startSimulator() {
        simulator.start();
    }

    public void stopSimulator() {
        simulator.stop();
    }

    /**
     * Reads the kos.freestyle overrides; their ice types become the available settings of ice
     * agitator configs.
     */
    public void setOverrides ( JsonDescriptor desc ) {
        FreestyleDescriptorFragment overrides = desc.getBean(FreestyleDescriptorFragment.PATH, FreestyleDescriptorFragment.class);
        if (overrides != null && overrides.getIce() != null && overrides.getIce().getTypes() != null) {
            IceAgitatorConfig.setDefaultAvailableSettings(overrides.getIce().getTypes());
        }

    }
}
