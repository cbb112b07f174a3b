package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.ext.dispense.Pour;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import java.util.List;

/**
 * PumpIntents are nothing but an ordered list (actually DAGs later) returned by the PumpIntentFactory
 * that can be used for optimized execution.
 */
public class PumpIntent implements Cloneable, Pour {

    /**
     * Each intent is created with a name. The ops are added afterwards through add.
     */
    public PumpIntent(String name) {
        //nothing
    }

    public String getType() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public void setSource(String source) {
        //nothing
    }

    public boolean isRunDry() {
        return false;
    }

    public void setRunDry(boolean runDry) {
        //nothing
    }

    public String getErrorHandlerId() {
        return null;
    }

    public void setErrorHandlerId(String errorHandlerId) {
        //nothing
    }

    public void setDelegated(boolean delegated) {
        //nothing
    }

    public boolean isDelegated() {
        return false;
    }

    public void add(PumpOp pumpOp) {
        //nothing
    }

    public List<PumpOp> getOps() {
        return null;
    }

    public IngredientNozzlePipeline getPipeline() {
        return null;
    }

    public void validate() {
        //nothing
    }

    /**
     * Time is a long, while volume is a double.
     */
    public long getEstimatedTime() {
        return 0;
    }

    public double getEstimatedVolume() {
        return 0.0;
    }

    public PumpOp getActiveOp() {
        return null;
    }

    public void cancel(String reason) {
        //nothing
    }

    public void abort(String reason) {
        //nothing
    }

    /**
     * Cloneable is what lets Object.clone succeed. Callers still have to handle the declared
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return null;
    }

    /**
     * User data is keyed by string; putting a second value under the same key is expected to
     * replace the first.
     */
    public void setUserData(String key, Object val) {
        //nothing
    }

    public Object getUserData(String key) {
        return null;
    }

    public Object removeUserData(String key) {
        return null;
    }
}
