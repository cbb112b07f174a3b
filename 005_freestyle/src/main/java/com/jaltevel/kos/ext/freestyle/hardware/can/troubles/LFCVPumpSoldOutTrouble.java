package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVPump;

public class LFCVPumpSoldOutTrouble extends CANPumpTrouble<LFCVPump> {
    public LFCVPumpSoldOutTrouble(LFCVPump pump) {super(pump);}

    /**
     * Returns work for the caller to track; the result may be null.
     * Primes the refilled line; the trouble is resolved when the prime ends well.
     */
    public FutureWork resolve() {return getPump().pour(INTENT_PRIME);}

}
