package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.ext.dispense.Pump;

import java.util.List;

/**
 * The affected pumps list is the set whose availability changed on this nozzle.
 */
public interface NozzleAvailabilityListener {

    /**
     * Tells the NozzleAvailabilityListener that a Pump has been updated
     */
    void onNozzleAvailabilityChange(Nozzle nozzle, List<Pump<?>> affectedPumps);
}
