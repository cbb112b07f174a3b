package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * Exception that determines if a PumpOp or PumpOp chain is valid
 */

@SuppressWarnings("serial")
public class InvalidPumpOpException extends RuntimeException {

    /**
     * Extends RuntimeException, so methods can throw it without declaring it and callers are not
     * forced to catch it.
     */
    public InvalidPumpOpException(PumpOp pumpOp, Throwable cause) {
        //nothing
    }

    public PumpOp getPumpOp() {
        return null;
    }
}
