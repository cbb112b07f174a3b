package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTag;
import com.jaltevel.kos.ext.freestyle.service.cartridge.FreestyleCartridgeScanner;

/**
 * Root of the pump troubles; T bounds the pump type a trouble targets.
 */
public abstract class BasePumpTrouble<T extends Pump> extends PumpTrouble {

    /**
     * Shared key constant that subclasses and readers can refer to by name.
     */
    public static final String TAG_AVAILABLE = "tagAvailable";

    /**
     * Intent that fills the pump's line; troubles that resolve by priming run it.
     */
    public static final String INTENT_PRIME = "prime";

    private boolean abort;
    private boolean aborted;

    /**
     * Binds the pump the trouble is raised on; while added it blocks that pump's beverage pours
     * (ingredient pours such as a prime stay open).
     */
    public BasePumpTrouble(T pump) {
        super(pump);
        blockBeveragePour();
    }

    /**
     * An aborting trouble aborts the pour running on its pump when it is added.
     */
    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    public Double getFuelGauge() {
        FreestyleRfidTag tag = getRFIDTag();
        return tag == null ? null : tag.getFuelGauge();
    }

    /**
     * The returned tag may be null, so callers must check before use.
     * It is the tag the cartridge scanner read for the cartridge in the pump's holder.
     */
    public FreestyleRfidTag getRFIDTag() {
        return FreestyleCartridgeScanner.getTag(getPump().getHolder());
    }


    public boolean isAborted() {
        return aborted;
    }

    public boolean isAbort() {
        return abort;
    }

    /**
     * True while adding the trouble clears (aborts) the ingredient or beverage pour running on the pump.
     */
    public boolean isClearIngPour() {
        return abort && getPump().isIngredientPour();
    }

    public boolean isClearBevPour() {
        return abort && getPump().isBeveragePour();
    }

    @Override
    public void onAdded() {
        super.onAdded();
        if (isClearIngPour() || isClearBevPour()) {
            aborted = true;
            getPump().abort(getType());
        }
    }

    @Override
    public String toString() {
        return super.toString() + (aborted ? " aborted" : "");
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

}
