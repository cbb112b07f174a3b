package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the nozzles and reacts to assembly install and uninstall through AssemblyListener.
 */
public final class NozzleService extends AbstractService implements AssemblyListener {

    private final List<Nozzle> nozzles = new CopyOnWriteArrayList<>();

    /**
     * Public no-argument constructor, unlike the private one on InsertionService.
     */
    public NozzleService() {
    }

    /**
     * Adds a given Collection of Nozzles to the Nozzle Service
     */
    public void add(Collection<Nozzle> nozzles) {
        nozzles.forEach(this::add);
    }

    /**
     * Adds a given Nozzle to the Nozzle Service
     * It also becomes a bean of the context, so it hears troubles, and its pipelines start.
     */
    public void add(Nozzle nozzle) {
        nozzles.add(nozzle);
        getCtx().add(nozzle);
        nozzle.getPipelines().forEach(NozzlePipeline::start);
    }

    /**
     * Gets all of the Nozzles in the Service
     */
    public Collection<Nozzle> getNozzles() {
        return nozzles;
    }

    /**
     * Updates the availability of the Nozzles
     */
    public void updateAvailability() {
        nozzles.forEach(Nozzle::triggerPumpValidation);
    }

    /**
     * Takes the nozzles of an installed DispenseAssembly
     */
    public void onInstall(Assembly assembly) {
        if (assembly instanceof DispenseAssembly dispense) {
            add(dispense.getNozzles());
        }
    }

    /**
     * Invalidates all the Pumps associated with the given Assembly
     */
    public void onUninstall(Assembly assembly) {
        for (Nozzle nozzle : nozzles) {
            if (nozzle.getAssembly() == assembly) {
                nozzle.triggerPumpValidation();
                nozzle.getPipelines().forEach(NozzlePipeline::stop);
                nozzles.remove(nozzle);
                getCtx().remove(nozzle);
            }
        }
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
