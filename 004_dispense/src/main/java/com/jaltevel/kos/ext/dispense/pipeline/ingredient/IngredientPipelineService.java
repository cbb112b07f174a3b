package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import java.util.List;

/**
 * This Service provides critical foundation services for pipeline work such as sacks, grants, transactions,
 * and transitions.
 */
public final class IngredientPipelineService extends AbstractService {
    /**
     * This pump str constant indicates that the dilution pump intent should be used in place of
     * a normal pump intent.
     */
    public static final String DILUTION_INTENT = "dilution";

    /**
     * A final class with a private constructor, so it can be neither subclassed nor created with
     * new elsewhere.
     */
    private IngredientPipelineService() {
        //nothing
    }

    public void onDependenciesReady() {
        //nothing
    }

    public Pump<?> getDilutionPump() {
        return null;
    }

    public void setDilutionPump(Pump<?> dilutionPump) {
        //nothing
    }

    /**
     * Gets the configuration-defined pump intent for a Pump.  If no intent is mapped,
     * returns null.
     *
     * @param pump the pump to find the intent for
     * @param rule the rule to evaluate
     * @return the configured pump intent, or null
     */
    public PumpIntent getIntent(Pump<?> pump, String rule) {
        // Callers must handle a null return when no intent is mapped for the pump and rule.
        return null;
    }

    /**
     * Execute a pour using the given rule to look up the intent.
     *
     * @param pump the pump to pour
     * @param rule the rule to use to match against intents
     * @return the asynchronous work for the pump op
     */
    public FutureWork pour(Pump<?> pump, String rule) {
        // Returns asynchronous work, so the pour may still be running after this returns.
        return null;
    }

    /**
     * Execute a pour for a specific volume.
     *
     * @param pump     the pump to pour
     * @param volume   the volume to pour
     * @param rate     the rate to use
     * @param isDilute whether or not to launch a dilute cycle
     * @return the asynchronous work for the pump op
     */
    public FutureWork vpour(Pump<?> pump, double volume, double rate, boolean isDilute) {
        // Volume and rate are both doubles, with no range check visible in the signature. The
        // isDilute flag relates to the dilution pump and sack handling in addDilution.
        return null;
    }

    /**
     * Execute a pour for a fixed time.
     *
     * @param pump     the pump to pour
     * @param time     the time to pour (in ms)
     * @param rate     the rate to use
     * @param isDilute whether or not to launch a dilute cycle
     * @return the asynchronous work for the pump op
     */
    public FutureWork tpour(Pump<?> pump, int time, double rate, boolean isDilute) {
        // Time is an int in milliseconds, so the longest expressible pour is 2,147,483,647 ms,
        // about 24.8 days.
        return null;
    }

    /**
     * Adds the dilution stuff (both dilution sacks and the dilution pumpop)
     *
     * @param pumpOp the pumpOp
     */
    public void addDilution(PumpOp pumpOp) {
        //nothing
    }

    /**
     * Removes the dilution stuff (both dilution sacks and the dilution pumpop)
     *
     * @param pumpOp the pumpOp
     */
    public void removeDilution(PumpOp pumpOp) {
        //nothing
    }

    /**
     * Gets the pumps for given ingredient.
     *
     * @param ingredientId the ingredientId
     * @return return the pump ids available for this
     */
    public List<Pump<?>> getAvailablePumpsByIngredient(String ingredientId) {
        // The list holds Pump instances, not id strings.
        return null;
    }
}
