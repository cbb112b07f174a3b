package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;

public class FCMPumpSoldOutTrouble extends CANPumpTrouble<FCMPump> {

    /**
     * Returns work the caller can follow to learn when resolution ends; may be null.
     */
    public FutureWork resolve() {return null;}

}
