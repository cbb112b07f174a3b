package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.context.CtxEventListener;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.ContextHandleAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleListener;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.commons.util.ready.ReadyBean;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyAware;
import com.jaltevel.kos.ext.dispense.AvailabilityLock;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;

import java.util.Collection;
import java.util.Set;

/**
 * A ReadyBean that takes part in assembly, handle, config, trouble and context events and reports
 * pour availability. Pumps and pipelines are grouped under it.
 */
public class Nozzle extends ReadyBean
        implements AssemblyAware, ContextHandleAware, ConfigAware<NozzleConfig>, TroubleListener, PourAvailability, CtxEventListener {

    /**
     * Constructor of the Nozzle Object that takes in the Assembly, Nozzle Name
     */
    public Nozzle(Assembly assembly, String nozzleName) {
    }

    /**
     * Attempts to get a Lock on the Nozzle
     *
     * @return Whether the lock succeeded or not
     */
    public boolean lock(Object ref) {
        // The ref identifies the holder of the lock; pass the same ref to unlock.
        return false;
    }

    /**
     * Attempts to unlock the Nozzle for further use by the Kiosk
     */
    public void unlock(Object ref) {
        //do nothing
    }

    /**
     * Invalidates all of the Pumps associated with the Nozzle
     */
    public void triggerPumpValidation() {
        //do nothing
    }

    /**
     * Gets the Count of Pumps associated with this Nozzle that have currently invalid inventory
     */
    public int getBlockedPumpCount() {
        // Returns 0 here, which reads as no blocked pumps.
        return 0;
    }

    /**
     * Gets all Pumps associated with the Nozzle
     */
    public Collection<Pump<?>> getPumps() {
        // Returns null here rather than an empty collection.
        return null;
    }

    /**
     * Adds a Pump to the Nozzle
     */
    public void add(Pump<?> pump) {
        //do nothing
    }

    /**
     * Adds all of the Pumps in a Collection to the Nozzle Object
     */
    public void add(Collection<? extends Pump<?>> pump) {
        //do nothing
    }

    /**
     * Adds the specified NozzlePipeline to the Nozzle
     */
    public void add(NozzlePipeline pipeline) {
        //do nothing
    }

    /**
     * Removes a NozzlePipeline associated w/ the Nozzle
     */
    public void remove(NozzlePipeline pipeline) {
        //do nothing
    }

    /**
     * Gets all of the Nozzle Pipelines associated w/ the Nozzle
     */
    public Set<NozzlePipeline> getPipelines() {
        return null;
    }

    /**
     * Gets NozzlePipeline of the specified type
     *
     * @param clazz
     *         Class of NozzlePipelines to lookup
     */
    public <T extends NozzlePipeline> T getPipeline(Class<T> clazz) {
        // Lookup by class; getAssignablePipeline also accepts a supertype or interface.
        return null;
    }

    /**
     * Gets a pipeline instance of the specified type that can be assigned w/ the specified Type
     *
     * @param clazz
     *         super class or interface of the pipeline to find.
     */
    public <T extends NozzlePipeline> T getAssignablePipeline(Class<T> clazz) {
        // Unlike getPipeline, clazz may be a superclass or interface of the stored pipeline.
        return null;
    }

    /**
     * Gets the Ingredient Pipeline Service from the Ctx used w/ the Nozzle
     */
    public IngredientPipelineService getIngredientPipelineService() {
        return null;
    }

    /**
     * Return this Nozzle's last produced Beverage Pour metrics.
     */
    public NozzleMetrics getLastBeveragePourMetrics() {
        return null;
    }

    /**
     * Add Specific Metrics
     */
    public NozzleMetrics addMetrics(String pipelineName) {
        // Metrics are keyed by pipeline name; add, get and remove take the same key.
        return null;
    }

    /**
     * Get Specific Metrics
     */
    public NozzleMetrics getMetrics(String pipelineName) {
        return null;
    }

    /**
     * Remove Specific Metrics
     */
    public NozzleMetrics removeMetrics(String pipelineName) {
        return null;
    }

    /**
     * Method called once the Bean Context is initialized
     */
    public void onCtxAutowiringCompleted() {
        //do nothing
    }

    /**
     * Called when a Trouble has been added
     */
    public void onTroubleAdded(Trouble trouble) {
        //do nothing
    }

    /**
     * Called when a Trouble has been resolved
     */
    public void onTroubleResolved(Trouble trouble, boolean done) {
        //do nothing
    }

    /**
     * Called when a Trouble had been removed
     */
    public void onTroubleRemoved(Trouble toRemove) {
        //do nothing
    }

    /**
     * Gets the Metrics Service associated w/ the Assembly
     */
    public NozzleMetricsService getMetricsService() {
        return null;
    }

    /**
     * Gets the Handle of the Nozzle
     */
    public Handle getHandle() {
        return null;
    }

    /**
     * Gets the Nozzle's Assembly
     */
    public Assembly getAssembly() {
        return null;
    }

    /**
     * Gets the Name of the Nozzle
     */
    public String getName() {
        return null;
    }

    /**
     * Gets the Context of the Nozzle
     */
    public BeanContext getCtx() {
        return null;
    }

    /**
     * Gets the Config of the given NozzleConfig Object
     */
    @Override
    public NozzleConfig getConfig() {
        return null;
    }

    /**
     * Sets the Config to a given Config
     */
    @Override
    public void setConfig(NozzleConfig value) {
        //do nothing
    }

    /**
     * Gets the TroubleMatcher of the Nozzle
     */
    public TroubleMatcher getMatcher() {
        // Returns null here; check before matching troubles.
        return null;
    }

    /**
     * Gets the AvailabilityLock from the Nozzle associated w/ beverages
     */
    @Override
    public AvailabilityLock getBeverageAvailabilityLock() {
        // Availability is split into separate beverage and ingredient locks.
        return null;
    }

    /**
     * Gets the AvailabilityLock from the Nozzle associated w/ ingredients
     */
    @Override
    public AvailabilityLock getIngredientAvailabilityLock() {
        return null;
    }
}
