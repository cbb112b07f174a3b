/*
 * CAN pump trouble bound to a CGP pump that holds nothing but that pump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;

public class CGPPumpVersionNotSupportedTrouble extends CANPumpTrouble<CGPPump> {
    public CGPPumpVersionNotSupportedTrouble(CGPPump pump) {super(pump);}

}
