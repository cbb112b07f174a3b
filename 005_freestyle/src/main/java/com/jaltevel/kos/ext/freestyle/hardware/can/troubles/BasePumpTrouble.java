package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTag;

/**
 * Root of the pump troubles; T bounds the pump type a trouble targets.
 */
public abstract class BasePumpTrouble<T extends Pump> extends PumpTrouble {

    /**
     * Shared key constant that subclasses and readers can refer to by name.
     */
    public static final String TAG_AVAILABLE = null;

    /**
     * Passes null up, so this base binds no pump at construction.
     */
    public BasePumpTrouble() {
        super(null);
    }

    public void setAbort(boolean abort) {
    }

    public Double getFuelGauge() {
        return null;
    }

    /**
     * The returned tag may be null, so callers must check before use.
     */
    public FreestyleRfidTag getRFIDTag() {
        return null;
    }


    public boolean isAborted() {
        return false;
    }

    public boolean isAbort() {
        return false;
    }

    public boolean isClearIngPour() {
        return false;
    }

    public boolean isClearBevPour() {
        return false;
    }

    @Override
    public String toString() {
        return null;
    }

    public void setAborted(boolean aborted) {
    }

}
