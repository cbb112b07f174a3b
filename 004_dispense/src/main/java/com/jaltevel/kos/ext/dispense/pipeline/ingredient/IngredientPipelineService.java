package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.concurrent.future.FailedFuture;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.AvailabilityLock;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.TpourOp;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.VpourOp;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
     * Reasons of a pour that cannot run: no intent is mapped for the pump and rule, or the pump is
     * on no nozzle with an IngredientNozzlePipeline.
     */
    public static final String REASON_errNoIntent = "errNoIntent";
    public static final String REASON_errNoPipeline = "errNoPipeline";

    private Pump<?> dilutionPump;
    // diluted op -> the dilution op added for it
    private final Map<PumpOp, PumpOp> dilutions = new ConcurrentHashMap<>();

    /**
     * A final class with a private constructor, so it can be neither subclassed nor created with
     * new elsewhere.
     */
    private IngredientPipelineService() {
        //nothing
    }

    public void onDependenciesReady() {
        setReady();
    }

    public Pump<?> getDilutionPump() {
        return dilutionPump;
    }

    public void setDilutionPump(Pump<?> dilutionPump) {
        this.dilutionPump = dilutionPump;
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
        IngredientNozzlePipeline pipeline = pipeline(pump);
        PumpIntent intent = pipeline == null ? null : pipeline.intentFactory.getIntent(rule, pump);
        if (intent != null) {
            intent.pipeline = pipeline;
        }
        return intent;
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
        // An invalid intent is refused with an InvalidPumpOpException.
        PumpIntent intent = getIntent(pump, rule);
        return intent == null ? failed(rule, REASON_errNoIntent) : run(pump, intent);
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
        VpourOp op = new VpourOp();
        op.setVolume(volume);
        return run(pump, intent(pump, op, rate, isDilute));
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
        TpourOp op = new TpourOp();
        op.setDuration(time);
        return run(pump, intent(pump, op, rate, isDilute));
    }

    /**
     * A one-op intent for a direct tpour or vpour.
     */
    private PumpIntent intent(Pump<?> pump, PumpOp op, double rate, boolean isDilute) {
        op.setPump(pump);
        op.setRate(rate);
        op.setDiluted(isDilute);
        PumpIntent intent = new PumpIntent(op.getType());
        intent.add(op);
        intent.pipeline = pipeline(pump);
        return intent;
    }

    private static IngredientNozzlePipeline pipeline(Pump<?> pump) {
        Nozzle nozzle = pump.getNozzle();
        return nozzle == null ? null : nozzle.getAssignablePipeline(IngredientNozzlePipeline.class);
    }

    private static FutureWork failed(String name, String reason) {
        FutureWork work = new FailedFuture(name, reason);
        work.execute();
        return work;
    }

    /**
     * Runs the ops of a validated intent one after the other as the pump's pour, a diluted op
     * followed by its dilution op. The work ends as the first op that does not succeed, and
     * cancel or abort of the work reach the running op. PumpIntentListener beans hear the start
     * and stop.
     */
    private FutureWork run(Pump<?> pump, PumpIntent intent) {
        IngredientNozzlePipeline pipeline = intent.getPipeline();
        if (pipeline == null) {
            return failed(intent.getName(), REASON_errNoPipeline);
        }
        intent.validate();
        List<PumpOp> diluted = intent.getOps().stream().filter(PumpOp::isDiluted).toList();
        diluted.forEach(this::addDilution);
        FutureWork work = new FutureWork(intent.getName(), w -> next(intent, w, 0), intent.getEstimatedTime());
        intent.future = work;
        pump.setPour(intent);
        work.append("intent", FutureEvent.START, w -> getCtx().getBeans(PumpIntentListener.class).forEach(l -> l.onPumpIntentStart(pipeline, pump, intent, w)));
        work.append("intent", FutureEvent.TERMINATE, w -> {
            if (w.isCancel()) {
                intent.cancel(w.getReason());
            } else {
                intent.abort(w.getReason());
            }
        });
        work.append("intent", FutureEvent.FINISHED, w -> {
            diluted.forEach(this::removeDilution);
            if (pump.getPour() == intent) {
                pump.setPour(null);
            }
            getCtx().getBeans(PumpIntentListener.class).forEach(l -> l.onPumpIntentStop(pipeline, pump, intent, w));
        });
        work.execute();
        return work;
    }

    private void next(PumpIntent intent, FutureWork work, int i) {
        if (i == intent.getOps().size()) {
            work.success();
            return;
        }
        PumpOp op = intent.getOps().get(i);
        FutureWork future = op.buildFuture(work);
        intent.activeOp = op;
        future.append("intent", FutureEvent.FINISHED, f -> {
            if (!f.isSuccess()) {
                work.setState(f.getEndState(), f.getReason(), f.getReasonData());
            } else if (work.getEndState() == null) {
                next(intent, work, i + 1);
            }
        });
        future.execute();
    }

    /**
     * Adds the dilution stuff (both dilution sacks and the dilution pumpop)
     *
     * @param pumpOp the pumpOp
     */
    public void addDilution(PumpOp pumpOp) {
        // The dilution op pours the dilution pump (the pipeline's, else this service's) for as
        // long as the diluted op runs, right after it; there are no sacks in this version.
        Pump<?> pump = pumpOp.getIntent().getPipeline().getDilutionPump();
        if (pump == null) {
            pump = dilutionPump;
        }
        if (pump == null) {
            return;
        }
        TpourOp op = new TpourOp();
        op.setPump(pump);
        op.setDuration((int) pumpOp.getEstimatedTime());
        op.getGrants().addAll(pumpOp.getGrants());
        List<PumpOp> ops = pumpOp.getIntent().getOps();
        ops.add(ops.indexOf(pumpOp) + 1, op);
        op.setIntent(pumpOp.getIntent());
        dilutions.put(pumpOp, op);
    }

    /**
     * Removes the dilution stuff (both dilution sacks and the dilution pumpop)
     *
     * @param pumpOp the pumpOp
     */
    public void removeDilution(PumpOp pumpOp) {
        PumpOp op = dilutions.remove(pumpOp);
        if (op != null) {
            pumpOp.getIntent().getOps().remove(op);
        }
    }

    /**
     * Gets the pumps for given ingredient.
     *
     * @param ingredientId the ingredientId
     * @return return the pump ids available for this
     */
    public List<Pump<?>> getAvailablePumpsByIngredient(String ingredientId) {
        // The list holds Pump instances, not id strings.
        // They are the pumps of the known nozzles that hold the ingredient and whose ingredient
        // pours no lock blocks (of the pump, its board, nozzle or holder).
        List<Pump<?>> pumps = new ArrayList<>();
        for (Nozzle nozzle : getCtx().getBean(NozzleService.class).getNozzles()) {
            for (Pump<?> pump : nozzle.getPumps()) {
                if (ingredientId.equals(pump.getIngredientId()) && pump.getIngredientLocks().stream().noneMatch(AvailabilityLock::isLocked)) {
                    pumps.add(pump);
                }
            }
        }
        return pumps;
    }
}
