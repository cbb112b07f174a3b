/*
 * CAN pump trouble type that carries no data beyond the pump it is raised on.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class CGPPumpNoFlowTrouble extends CANPumpTrouble<AbstractCANPump<?>> {
    public CGPPumpNoFlowTrouble(AbstractCANPump<?> pump) {super(pump);}

}
