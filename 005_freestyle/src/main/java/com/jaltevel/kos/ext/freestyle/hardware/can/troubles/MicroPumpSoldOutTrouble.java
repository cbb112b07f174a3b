/*
 * Sold-out trouble for a CAN pump that also exposes its container through ContainerTroubleIface.
 * Both accessors read the pump's holder at call time and return null when the pump has no holder;
 * getIngredients also returns null when the holder has no container.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.troubles.ContainerTroubleIface;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class MicroPumpSoldOutTrouble extends CANPumpTrouble<AbstractCANPump<?>> implements ContainerTroubleIface {
    /**
     * Calls ContainerTroubleIface.addIface with this instance only after the base constructor has
     * blocked beverage pours.
     */
    public MicroPumpSoldOutTrouble(AbstractCANPump<?> pump) {super(pump); ContainerTroubleIface.addIface(this);}
    public String getContainerId() {return getPump().getHolder() == null ? null : getPump().getHolder().getContainerId();}
    
    public String[] getIngredients() {
        Container container = getPump().getHolder() == null ? null : getPump().getHolder().getContainer();
        return container == null ? null : container.getIngredientIds();
    }
    
}
