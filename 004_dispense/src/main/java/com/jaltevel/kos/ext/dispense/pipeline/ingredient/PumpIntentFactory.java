package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.ext.dispense.Pump;

/**
 * A pump intent factory provides pump ops for a given pump and pump op type.
 * <p>
 * Create a pump intent using the name of the pump intent to select the correct PumpIntent.  Pump
 * Intents are used to compile "optimized" chains of pump ops.  For example, this interface
 * may translate pump op requests to use different precharge volumes depending on the requested
 * intent.
 * <p>
 * Intents don't need to dictate orderings of ops -- the cycle pipeline owns sequencing of ops;
 * but they can establish dependencies between ops if order matters.
 * <p>
 * Intents are customizable by dependency, meaning that they can be tuned based on scaling requirements.
 */
public interface PumpIntentFactory {

    /**
     * Gets an configured intent.  If the intent does not exist, returns null.
     *
     * @param intentType the name of the intent to configure
     * @param pump       the pump to configure the intent for
     * @return an intent, if it exists, that has been configured for the given pump and op type
     */
    PumpIntent getIntent(String intentType, Pump<?> pump);

}
