package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;

import java.util.Collection;

/**
 * Keeps the nozzles and reacts to assembly install and uninstall through AssemblyListener.
 */
public final class NozzleService extends AbstractService implements AssemblyListener {

    /**
     * Public no-argument constructor, unlike the private one on InsertionService.
     */
    public NozzleService() {
    }

    /**
     * Adds a given Collection of Nozzles to the Nozzle Service
     */
    public void add(Collection<Nozzle> nozzles) {
        //do nothing
    }

    /**
     * Adds a given Nozzle to the Nozzle Service
     */
    public void add(Nozzle nozzle) {
        //do nothing
    }

    /**
     * Gets all of the Nozzles in the Service
     */
    public Collection<Nozzle> getNozzles() {
        // Returns null here rather than an empty collection.
        return null;
    }

    /**
     * Updates the availability of the Nozzles
     */
    public void updateAvailability() {
        //do nothing
    }

    /**
     * Dummy method for the On Install functionality of the Assembly
     */
    public void onInstall(Assembly assembly) {
        //do nothing
    }

    /**
     * Invalidates all the Pumps associated with the given Assembly
     */
    public void onUninstall(Assembly assembly) {
        //do nothing
    }

    /**
     * Post-install and post-uninstall hooks do nothing here.
     */
    public void onPostInstall(Assembly assembly) {
        //do nothing
    }

    public void onPostUninstall(Assembly assembly) {
        //do nothing
    }
}
