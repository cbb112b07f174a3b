package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * Exception that determines if a PumpOp or PumpOp chain is valid
 */

@SuppressWarnings("serial")
public class InvalidPumpOpException extends RuntimeException {

    private final PumpOp pumpOp;

    /**
     * Extends RuntimeException, so methods can throw it without declaring it and callers are not
     * forced to catch it.
     */
    public InvalidPumpOpException(PumpOp pumpOp, Throwable cause) {
        super(cause);
        this.pumpOp = pumpOp;
    }

    public PumpOp getPumpOp() {
        return pumpOp;
    }
}
