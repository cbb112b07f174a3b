package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;

/**
 * Implements TroubleMatcher, so a request can be matched against troubles. This is the per-pump
 * form of an insert check, handed to InsertionFilter.checkPumpRequest.
 */
public class InsertPumpRequest implements TroubleMatcher {
    private final InsertRequest request;
    private final Holder holder;
    private final Pump<?> pump;

    InsertPumpRequest(InsertRequest request, Holder holder, Pump<?> pump) {
        this.request = request;
        this.holder = holder;
        this.pump = pump;
    }

    /**
     * Gets the Pump that the Container is being inserted into.
     */
    public Pump<?> getPump() {
        return pump;
    }

    /**
     * Determines whether the Container is being checked for the first-time or not
     * If firstCheck == false, then that means that at least one check have previously been performed
     */
    public boolean isFirstCheck() {
        return request.isFirstCheck();
    }

    /**
     * Determines whether or not the request is from an Inventory Scan or a manual Container insertion
     */
    public boolean isInventoryScan() {
        return request.isInventoryScan();
    }

    /**
     * Gets the Container that a user is attempting to insert
     */
    public Container getContainer() {
        return request.getContainer();
    }

    /**
     * Gets the Holder associated with this request
     */
    public Holder getHolder() {
        return holder;
    }

    /**
     * Block the Insert Request with the Trouble that was passed in
     */
    public void block(Trouble trouble) {
        request.block(trouble);
    }

    /**
     * Gets the data object for the associated filter
     */
    public Object getData(InsertionFilter<?> filter) {
        // The filter is the key for the data, so each filter sees only its own entry.
        return request.getData(filter);
    }

    /**
     * Gets currently inserted Ingredient IDs from other Pumps except the current Pump inside the Assembly
     */
    public Collection<String> getPrevIngredientIds() {
        return request.getPrevIngredientIds(pump);
    }

    /**
     * Check if this request is blocked
     */
    public boolean isBlocked() {
        return request.isBlocked();
    }

    /**
     * Checks whether or not the Trouble matches the TroubleMatcher
     */
    public boolean match(Trouble trouble) {
        return request.match(trouble);
    }

    @Override
    public String toString() {
        return "InsertPumpRequest[" + pump.getHandle().getPath() + " of " + request + "]";
    }
}
