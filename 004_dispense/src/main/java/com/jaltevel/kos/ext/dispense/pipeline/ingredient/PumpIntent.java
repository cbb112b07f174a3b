package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pour;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PumpIntents are nothing but an ordered list (actually DAGs later) returned by the PumpIntentFactory
 * that can be used for optimized execution.
 */
public class PumpIntent implements Cloneable, Pour {

    private final String name;
    private String source;
    private boolean runDry;
    private String errorHandlerId;
    private boolean delegated;
    private List<PumpOp> ops = new ArrayList<>();
    private Map<String, Object> userData = new HashMap<>();
    // set by IngredientPipelineService when the intent is bound and run
    IngredientNozzlePipeline pipeline;
    FutureWork future;
    PumpOp activeOp;

    /**
     * Each intent is created with a name. The ops are added afterwards through add.
     */
    public PumpIntent(String name) {
        this.name = name;
    }

    /**
     * The intent type is the name it was created and looked up with.
     */
    public String getType() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isRunDry() {
        return runDry;
    }

    public void setRunDry(boolean runDry) {
        this.runDry = runDry;
    }

    public String getErrorHandlerId() {
        return errorHandlerId;
    }

    public void setErrorHandlerId(String errorHandlerId) {
        this.errorHandlerId = errorHandlerId;
    }

    public void setDelegated(boolean delegated) {
        this.delegated = delegated;
    }

    public boolean isDelegated() {
        return delegated;
    }

    public void add(PumpOp pumpOp) {
        ops.add(pumpOp);
        pumpOp.setIntent(this);
    }

    public List<PumpOp> getOps() {
        return ops;
    }

    public IngredientNozzlePipeline getPipeline() {
        return pipeline;
    }

    /**
     * Validates every op; the first invalid one is refused with an InvalidPumpOpException.
     */
    public void validate() {
        for (PumpOp op : ops) {
            try {
                op.validate();
            } catch (InvalidPumpOpException e) {
                throw e;
            } catch (Exception e) {
                throw new InvalidPumpOpException(op, e);
            }
        }
    }

    /**
     * Time is a long, while volume is a double.
     */
    public long getEstimatedTime() {
        return ops.stream().mapToLong(PumpOp::getEstimatedTime).sum();
    }

    public double getEstimatedVolume() {
        return ops.stream().mapToDouble(PumpOp::getEstimatedVolume).sum();
    }

    public PumpOp getActiveOp() {
        return activeOp;
    }

    /**
     * Cancels the running intent: a running op is cancelled and the intent ends after it, as
     * cancelled; otherwise the intent's work is cancelled.
     */
    public void cancel(String reason) {
        PumpOp op = activeOp;
        if (op != null && op.getFuture().getEndState() == null) {
            op.cancel(reason);
        } else if (future != null) {
            future.cancel(reason);
        }
    }

    public void abort(String reason) {
        PumpOp op = activeOp;
        if (op != null && op.getFuture().getEndState() == null) {
            op.abort(reason);
        } else if (future != null) {
            future.abort(reason);
        }
    }

    /**
     * Cloneable is what lets Object.clone succeed. Callers still have to handle the declared
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PumpIntent intent = (PumpIntent) super.clone();
        intent.ops = new ArrayList<>();
        for (PumpOp op : ops) {
            intent.add((PumpOp) op.clone());
        }
        intent.userData = new HashMap<>(userData);
        intent.future = null;
        intent.activeOp = null;
        return intent;
    }

    /**
     * User data is keyed by string; putting a second value under the same key is expected to
     * replace the first.
     */
    public void setUserData(String key, Object val) {
        userData.put(key, val);
    }

    public Object getUserData(String key) {
        return userData.get(key);
    }

    public Object removeUserData(String key) {
        return userData.remove(key);
    }
}
