package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * interface for tracking the start/stop of each pump op for every pump intent
 */
public interface PumpOpListener extends IngredientPipelineListener {

    /**
     *
     * @param pipeline the pipeline
     * @param pump the pump
     * @param intent the pump intent
     * @param op the pump op
     * @param work the future work
     */
    void onPumpOpStart(IngredientNozzlePipeline pipeline, Pump<?> pump, PumpIntent intent, PumpOp op, FutureWork work);

    /**
     *
     * @param pipeline the pipeline
     * @param pump the pump
     * @param intent the pump intent
     * @param op the pump op
     * @param work the future work
     */
    void onPumpOpStop(IngredientNozzlePipeline pipeline, Pump<?> pump, PumpIntent intent, PumpOp op, FutureWork work);

}
