package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both TroubleAware and TroubleMatcher: it receives trouble lifecycle callbacks and can
 * be matched against troubles.
 */
public class InsertRequest implements TroubleAware, TroubleMatcher {
    private final InsertionService service;
    private final boolean inventoryScan;
    private final Container container;
    private final Holder[] holders;
    private final Map<InsertionFilter<?>, Object> data = new HashMap<>();
    final List<Trouble> blocks = new CopyOnWriteArrayList<>();
    final List<Trouble> warnings = new CopyOnWriteArrayList<>();
    boolean firstCheck = true;
    boolean inserted;

    InsertRequest(InsertionService service, boolean inventoryScan, Container container, Holder[] holders) {
        this.service = service;
        this.inventoryScan = inventoryScan;
        this.container = container;
        this.holders = holders;
    }

    /**
     * Determines whether or not the check was performed during an Inventory Scan.
     */
    public boolean isInventoryScan() {
        return inventoryScan;
    }

    /**
     * Gets the Container being inserted during the check that generated the current request
     */
    public Container getContainer() {
        return container;
    }

    /**
     * Gets the Holders that are pointed to by the request
     */
    public Holder[] getHolders() {
        // Holder i takes slice i of the container.
        return holders;
    }

    /**
     * Blocks the request from completing with the given reason
     */
    public void block(String troubleName) {
        Trouble trouble = new Trouble();
        trouble.setReason(troubleName);
        block(trouble);
    }

    /**
     * Blocks the request from completing with the Trouble parameter
     */
    public void block(Trouble trouble) {
        blocks.add(trouble);
    }

    /**
     * Adds a warning trouble for this Insertion request.
     * This does not enable the request or disable a block if one had been added previously.
     */
    public void warn(Trouble trouble) {
        warnings.add(trouble);
    }

    /**
     * Determines whether the Container is being checked for the first-time or not
     * If false, then at least one check has been previously performed
     */
    public boolean isFirstCheck() {
        return firstCheck;
    }

    /**
     * Gets whether or not the InsertRequest is blocked
     */
    public boolean isBlocked() {
        return !blocks.isEmpty();
    }

    /**
     * Sets the data object for a specific filter
     */
    public void setData(InsertionFilter<?> filter, Object obj) {
        data.put(filter, obj);
    }

    /**
     * Get the data object that is associated with the filter passed in
     */
    public Object getData(InsertionFilter<?> filter) {
        // Reads the entry keyed by this filter; setData with the same filter instance is the
        // matching write.
        return data.get(filter);
    }

    /**
     * Get the IDs of the previous ingredients on each Pump except for the Pump that is passed in
     */
    public Collection<String> getPrevIngredientIds(Pump<?> pump) {
        // The pump passed in is the one left out of the result.
        return service.getPrevIngredientIds(pump);
    }

    /**
     * Determines whether or not the current check was for a boot-insert
     */
    public boolean isBootInsert(Pump<?> pump) {
        // Takes a pump, so the boot-insert answer is per pump, not per request.
        // True while the pump has had no ingredient since boot.
        return pump.getEffectiveIngredientId() == null;
    }

    /**
     * Used to notify all Insert Filters that the current InsertRequest has been updated
     */
    public void notifyUpdate() {
        service.publish(InsertionService.TOPIC_INSERT_UPDATE, this);
    }

    /**
     * These three callbacks come from TroubleAware; the service forwards the troubles of this
     * request, and one that is resolved or removed no longer blocks it.
     */
    public void onTroubleAdded(Trouble trouble) {
        // Do nothing
    }

    public void onTroubleResolved(Trouble trouble, boolean done) {
        if (done) {
            blocks.remove(trouble);
        }
    }

    public void onTroubleRemoved(Trouble trouble) {
        blocks.remove(trouble);
    }

    public boolean match(Trouble trouble) {
        return blocks.contains(trouble) || warnings.contains(trouble);
    }

    /**
     * Convert the InsertRequest into an understandable String representation
     */
    @Override
    public String toString() {
        return "InsertRequest[" + container.getId() + " -> " + Arrays.stream(holders).map(h -> h.getHandle().getPath()).toList()
                + (isBlocked() ? ", blocked by " + blocks : "") + "]";
    }
}
