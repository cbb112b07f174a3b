package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;

/**
 * Implements both TroubleAware and TroubleMatcher: it receives trouble lifecycle callbacks and can
 * be matched against troubles.
 */
public class InsertRequest implements TroubleAware, TroubleMatcher {

    /**
     * Determines whether or not the check was performed during an Inventory Scan.
     */
    public boolean isInventoryScan() {
        return false;
    }

    /**
     * Gets the Container being inserted during the check that generated the current request
     */
    public Container getContainer() {
        return null;
    }

    /**
     * Gets the Holders that are pointed to by the request
     */
    public Holder[] getHolders() {
        // Returns null here rather than an empty array; guard before indexing.
        return null;
    }

    /**
     * Blocks the request from completing with the given reason
     */
    public void block(String troubleName) {
        // Do nothing
    }

    /**
     * Blocks the request from completing with the Trouble parameter
     */
    public void block(Trouble trouble) {
        // Do nothing
    }

    /**
     * Adds a warning trouble for this Insertion request.
     * This does not enable the request or disable a block if one had been added previously.
     */
    public void warn(Trouble trouble) {
        // Do nothing
    }

    /**
     * Determines whether the Container is being checked for the first-time or not
     * If false, then at least one check has been previously performed
     */
    public boolean isFirstCheck() {
        return false;
    }

    /**
     * Gets whether or not the InsertRequest is blocked
     */
    public boolean isBlocked() {
        return false;
    }

    /**
     * Sets the data object for a specific filter
     */
    public void setData(InsertionFilter<?> filter, Object obj) {
        // Do nothing
    }

    /**
     * Get the data object that is associated with the filter passed in
     */
    public Object getData(InsertionFilter<?> filter) {
        // Reads the entry keyed by this filter; setData with the same filter instance is the
        // matching write.
        return null;
    }

    /**
     * Get the IDs of the previous ingredients on each Pump except for the Pump that is passed in
     */
    public Collection<String> getPrevIngredientIds(Pump<?> pump) {
        // The pump passed in is the one left out of the result; null is returned here.
        return null;
    }

    /**
     * Determines whether or not the current check was for a boot-insert
     */
    public boolean isBootInsert(Pump<?> pump) {
        // Takes a pump, so the boot-insert answer is per pump, not per request.
        return false;
    }

    /**
     * Used to notify all Insert Filters that the current InsertRequest has been updated
     */
    public void notifyUpdate() {
        // Do nothing
    }

    /**
     * These three callbacks come from TroubleAware and do nothing here, so trouble changes do not
     * alter the request state.
     */
    public void onTroubleAdded(Trouble trouble) {
        // Do nothing
    }

    public void onTroubleResolved(Trouble trouble, boolean done) {
        // Do nothing
    }

    public void onTroubleRemoved(Trouble trouble) {
        // Do nothing
    }

    public boolean match(Trouble trouble) {
        return false;
    }

    /**
     * Convert the InsertRequest into an understandable String representation
     */
    @Override
    public String toString() {
        return null;
    }
}
