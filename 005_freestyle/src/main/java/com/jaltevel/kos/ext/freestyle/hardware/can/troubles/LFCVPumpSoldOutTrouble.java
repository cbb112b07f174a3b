package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVPump;

public class LFCVPumpSoldOutTrouble extends CANPumpTrouble<LFCVPump> {

    /**
     * Returns work for the caller to track; the result may be null.
     */
    public FutureWork resolve() {return null;}

}
