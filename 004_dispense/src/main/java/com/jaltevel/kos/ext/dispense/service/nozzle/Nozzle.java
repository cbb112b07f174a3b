package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.context.CtxEventListener;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.ContextHandleAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleListener;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.ready.ReadyBean;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyAware;
import com.jaltevel.kos.ext.dispense.AvailabilityLock;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.PourAvailabilityTrouble;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A ReadyBean that takes part in assembly, handle, config, trouble and context events and reports
 * pour availability. Pumps and pipelines are grouped under it.
 */
public class Nozzle extends ReadyBean
        implements AssemblyAware, ContextHandleAware, ConfigAware<NozzleConfig>, TroubleListener, PourAvailability, CtxEventListener {

    private final Assembly assembly;
    private final Handle handle;
    private final Set<Pump<?>> pumps = new CopyOnWriteArraySet<>();
    private final Set<NozzlePipeline> pipelines = new CopyOnWriteArraySet<>();
    private final AvailabilityLock beverageLock = new AvailabilityLock();
    private final AvailabilityLock ingredientLock = new AvailabilityLock();
    private NozzleConfig config = new NozzleConfig();
    private final AtomicReference<Object> lockRef = new AtomicReference<>();

    /**
     * Constructor of the Nozzle Object that takes in the Assembly, Nozzle Name
     */
    public Nozzle(Assembly assembly, String nozzleName) {
        this.assembly = assembly;
        this.handle = new Handle(new Handle(null, assembly.getName()), nozzleName);
    }

    /**
     * Attempts to get a Lock on the Nozzle
     *
     * @return Whether the lock succeeded or not
     */
    public boolean lock(Object ref) {
        // The ref identifies the holder of the lock; pass the same ref to unlock.
        return lockRef.compareAndSet(null, ref) || lockRef.get() == ref;
    }

    /**
     * Attempts to unlock the Nozzle for further use by the Kiosk
     */
    public void unlock(Object ref) {
        lockRef.compareAndSet(ref, null);
    }

    /**
     * Invalidates all of the Pumps associated with the Nozzle
     * After the availability delay every NozzleAvailabilityListener bean hears all its pumps.
     */
    public void triggerPumpValidation() {
        if (config.getAvailabilityDelayMs() > 0) {
            KosUtil.scheduleCallback(this::notifyAvailability, config.getAvailabilityDelayMs());
        } else {
            notifyAvailability();
        }
    }

    private void notifyAvailability() {
        BeanContext ctx = getCtx();
        List<Pump<?>> affected = new ArrayList<>(pumps);
        if (ctx != null) {
            ctx.getBeans(NozzleAvailabilityListener.class).forEach(l -> l.onNozzleAvailabilityChange(this, affected));
        }
    }

    /**
     * Gets the Count of Pumps associated with this Nozzle that have currently invalid inventory
     */
    public int getBlockedPumpCount() {
        // A pump is blocked while any lock its beverage pours need is held.
        return (int) pumps.stream().filter(p -> p.getBeverageLocks().stream().anyMatch(AvailabilityLock::isLocked)).count();
    }

    /**
     * Gets all Pumps associated with the Nozzle
     */
    public Collection<Pump<?>> getPumps() {
        return pumps;
    }

    /**
     * Adds a Pump to the Nozzle
     */
    public void add(Pump<?> pump) {
        pumps.add(pump);
        pump.setNozzle(this);
    }

    /**
     * Adds all of the Pumps in a Collection to the Nozzle Object
     */
    public void add(Collection<? extends Pump<?>> pumps) {
        pumps.forEach(this::add);
    }

    /**
     * Adds the specified NozzlePipeline to the Nozzle
     */
    public void add(NozzlePipeline pipeline) {
        pipelines.add(pipeline);
        pipeline.setNozzle(this);
    }

    /**
     * Removes a NozzlePipeline associated w/ the Nozzle
     */
    public void remove(NozzlePipeline pipeline) {
        pipelines.remove(pipeline);
        pipeline.setNozzle(null);
    }

    /**
     * Gets all of the Nozzle Pipelines associated w/ the Nozzle
     */
    public Set<NozzlePipeline> getPipelines() {
        return pipelines;
    }

    /**
     * Gets NozzlePipeline of the specified type
     *
     * @param clazz
     *         Class of NozzlePipelines to lookup
     */
    public <T extends NozzlePipeline> T getPipeline(Class<T> clazz) {
        // Lookup by class; getAssignablePipeline also accepts a supertype or interface.
        return clazz.cast(pipelines.stream().filter(p -> p.getClass() == clazz).findFirst().orElse(null));
    }

    /**
     * Gets a pipeline instance of the specified type that can be assigned w/ the specified Type
     *
     * @param clazz
     *         super class or interface of the pipeline to find.
     */
    public <T extends NozzlePipeline> T getAssignablePipeline(Class<T> clazz) {
        // Unlike getPipeline, clazz may be a superclass or interface of the stored pipeline.
        return clazz.cast(pipelines.stream().filter(clazz::isInstance).findFirst().orElse(null));
    }

    /**
     * Gets the Ingredient Pipeline Service from the Ctx used w/ the Nozzle
     */
    public IngredientPipelineService getIngredientPipelineService() {
        return getCtx().getBean(IngredientPipelineService.class);
    }

    /**
     * Return this Nozzle's last produced Beverage Pour metrics.
     */
    public NozzleMetrics getLastBeveragePourMetrics() {
        return getMetricsService().getLastBeveragePourMetrics(this);
    }

    /**
     * Add Specific Metrics
     */
    public NozzleMetrics addMetrics(String pipelineName) {
        // Metrics are keyed by pipeline name; add, get and remove take the same key.
        return getMetricsService().addMetrics(this, pipelineName);
    }

    /**
     * Get Specific Metrics
     */
    public NozzleMetrics getMetrics(String pipelineName) {
        return getMetricsService().getMetrics(this, pipelineName);
    }

    /**
     * Remove Specific Metrics
     */
    public NozzleMetrics removeMetrics(String pipelineName) {
        return getMetricsService().removeMetrics(this, pipelineName);
    }

    /**
     * Method called once the Bean Context is initialized
     * The listeners then learn the pumps of the nozzle.
     */
    public void onCtxAutowiringCompleted() {
        triggerPumpValidation();
    }

    /**
     * Called when a Trouble has been added
     */
    public void onTroubleAdded(Trouble trouble) {
        triggerPumpValidation();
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
        triggerPumpValidation();
    }

    /**
     * Gets the Metrics Service associated w/ the Assembly
     */
    public NozzleMetricsService getMetricsService() {
        BeanContext ctx = getCtx();
        return ctx == null ? null : ctx.getBean(NozzleMetricsService.class);
    }

    /**
     * Gets the Handle of the Nozzle
     */
    public Handle getHandle() {
        return handle;
    }

    /**
     * Gets the Nozzle's Assembly
     */
    public Assembly getAssembly() {
        return assembly;
    }

    /**
     * Gets the Name of the Nozzle
     */
    public String getName() {
        return handle.getName();
    }

    /**
     * Gets the Context of the Nozzle
     */
    public BeanContext getCtx() {
        return assembly.getCtx();
    }

    /**
     * Gets the Config of the given NozzleConfig Object
     */
    @Override
    public NozzleConfig getConfig() {
        return config;
    }

    /**
     * Sets the Config to a given Config
     */
    @Override
    public void setConfig(NozzleConfig value) {
        config = value;
    }

    /**
     * Gets the TroubleMatcher of the Nozzle
     */
    public TroubleMatcher getMatcher() {
        // Troubles that block pour locks may change the availability of the pumps.
        return trouble -> trouble instanceof PourAvailabilityTrouble;
    }

    /**
     * Gets the AvailabilityLock from the Nozzle associated w/ beverages
     */
    @Override
    public AvailabilityLock getBeverageAvailabilityLock() {
        // Availability is split into separate beverage and ingredient locks.
        return beverageLock;
    }

    /**
     * Gets the AvailabilityLock from the Nozzle associated w/ ingredients
     */
    @Override
    public AvailabilityLock getIngredientAvailabilityLock() {
        return ingredientLock;
    }
}
