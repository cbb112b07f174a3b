package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;

/**
 * Interface that builds upon the services provided by a Pump implementation.
 */

public interface PumpIntentListener extends IngredientPipelineListener {

    /**
     * Triggered at the beginning of any pump command that contains a pump intent.
     *
     * @param pipeline the pipeline
     * @param p   the Pump
     * @param pi  the PumpIntent
     * @param f   the FutureWork
     */
    void onPumpIntentStart(IngredientNozzlePipeline pipeline, Pump<?> p, PumpIntent pi, FutureWork f);

    /**
     * Triggered at the end of any pump command that contains a pump intent.
     *
     * @param pipeline the pipeline
     * @param p   the Pump
     * @param pi  the PumpIntent
     * @param f   the FutureWork
     */
    void onPumpIntentStop(IngredientNozzlePipeline pipeline, Pump<?> p, PumpIntent pi, FutureWork f);
}
