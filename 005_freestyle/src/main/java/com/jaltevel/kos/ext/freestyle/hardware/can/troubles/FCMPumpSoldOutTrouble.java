package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;

public class FCMPumpSoldOutTrouble extends CANPumpTrouble<FCMPump> {
    public FCMPumpSoldOutTrouble(FCMPump pump) {super(pump);}

    /**
     * Returns work the caller can follow to learn when resolution ends; may be null.
     * Primes the refilled line; the trouble is resolved when the prime ends well.
     */
    public FutureWork resolve() {return getPump().pour(INTENT_PRIME);}

}
