package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.pumpevent.ReplaceLineListener;

import java.util.Collection;

/**
 * Listens to assembly, trouble and line-replacement events. The topic constants name the insert
 * start, update, complete and remove messages.
 */
public final class InsertionService extends AbstractService implements AssemblyListener, TroubleAware, ReplaceLineListener {
    /**
     * Start, update and complete share the /kos/insertion/insert prefix; remove sits outside it.
     */
    public static final String TOPIC_INSERT_START = "/kos/insertion/insert/start";
    public static final String TOPIC_INSERT_UPDATE = "/kos/insertion/insert/update";
    public static final String TOPIC_INSERT_COMPLETE = "/kos/insertion/insert/complete";
    public static final String TOPIC_REMOVE = "/kos/insertion/remove";

    /**
     * Constructor for InsertionService Object
     */
    private InsertionService() {
    }

    /**
     * Initialize the InsertionService and wire up all of its required fields
     */
    public boolean onBeanReady() {
        // Returns false here; the boolean reports whether the bean finished its ready step.
        return false;
    }

    /**
     * Takes in an Ingredient ID and Holder pairing and inserts them into a Pump
     */
    public void insertIntrinsic(String ingredientId, Holder holder) {
        // Do nothing
    }

    /**
     * Takes in an Ingredient ID and Holder Path pairing and inserts them into a Pump
     */
    public void insertIntrinsic(String ingredientId, String holderPath) {
        // Do nothing
    }

    /**
     * Takes in an Ingredient ID and Holder pairing, then lock the Holder before inserting it into the Pump
     */
    public void insertLocked(String ingredientId, Holder holder) {
        // Do nothing
    }

    /**
     * Takes in an Ingredient ID and Holder Path pairing, then lock the Holder before inserting it into the Pump
     */
    public void insertLocked(String ingredientId, String holderPath) {
        // Do nothing
    }

    /**
     * Insert Container into the Pump of the specified Holder Path
     */
    public void insert(boolean inventoryScan, Container container, String holderPath) {
        // Do nothing
    }

    /**
     * Insert Container into the Pump of the specified Holder
     */
    public void insert(boolean inventoryScan, Container container, Holder holder) {
        // Do nothing
    }

    /**
     * Takes a holder path string; the overload below takes a Holder.
     */
    public void removeFromHolder(String holderPath) {
        // Do nothing
    }

    public void removeFromHolder(Holder holder) {
        // Do nothing
    }

    /**
     * Removes the given Container
     */
    public void removeContainer(Container container) {
        // Do nothing
    }

    /**
     * Remove the locked Container from the associated Pump
     */
    public void removeLockedContainer(Container container) {
        // Do nothing
    }

    /**
     * Adds the passed in InsertionFilter
     */
    public void addFilter(InsertionFilter<?> filter) {
        // Do nothing
    }

    /**
     * Adds the passed in InsertionFilter and sets its group
     */
    public void addFilter(InsertionFilter<?> filter, double group) {
        // Do nothing
    }

    /**
     * Adds the passed in InsertionFilter, sets its group, and its position
     */
    public void addFilter(InsertionFilter<?> filter, double group, double position) {
        // Do nothing
    }

    /**
     * Removes the passed in InsertionFilter
     */
    public void removeFilter(InsertionFilter<?> filter) {
        // Do nothing
    }

    /**
     * Attempts to continue any pending inserts asynchronously once the all inserts are able to continue
     */
    public void asyncRetryPending() {
        // Do nothing
    }

    /**
     * Gets currently inserted Ingredient IDs from other Pumps except the current Pump inside the Assembly
     */
    public Collection<String> getPrevIngredientIds(Pump<?> excludedPump) {
        // The excluded pump is left out, matching InsertRequest.getPrevIngredientIds. Returns null
        // here.
        return null;
    }

    /**
     * Clears out any 'Pending Trouble' Objects from the Pump based on the source and trouble filter
     */
    public void markAndSweep(String source, String troubleFilter) {
        // Do nothing
    }

    /**
     * Called when an Assembly is added to the Kiosk
     */
    public void onPostInstall(Assembly assembly) {
        // Do nothing
    }

    /**
     * Called when an Assembly is removed from the Kiosk
     */
    public void onPostUninstall(Assembly assembly) {
        // Do nothing
    }

    /**
     * Called when any Trouble is added to the Assembly
     */
    public void onTroubleAdded(Trouble trouble) {
        // Do nothing
    }

    /**
     * Handles the Trouble resolution of the Insertion Service or forwards the Trouble along if unable to handle
     */
    public void onTroubleResolved(Trouble trouble, boolean done) {
        // Do nothing
    }

    /**
     * Called when a Trouble is removed from the Assembly
     */
    public void onTroubleRemoved(Trouble toRemove) {
        // Do nothing
    }

    /**
     * Called after a new line is replaced on a Pump
     */
    @Override
    public void onLineReplaced(Holder holder) {
        // Do nothing
    }
}
