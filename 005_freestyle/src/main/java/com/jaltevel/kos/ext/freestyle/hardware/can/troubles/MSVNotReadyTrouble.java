/*
 * CAN pump trouble on an MSV pump that holds nothing beyond the pump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MSVPump;

public class MSVNotReadyTrouble extends CANPumpTrouble<MSVPump> {
    public MSVNotReadyTrouble(MSVPump pump) {super(pump);}
}
