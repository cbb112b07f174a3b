/*
 * Narrows BasePumpTrouble to CAN pumps, so every subclass gets its beverage-pour block on
 * construction and its abort handling when added.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public abstract class CANPumpTrouble<T extends AbstractCANPump> extends BasePumpTrouble<T> {

    public CANPumpTrouble(T pump) {
        super(pump);
    }

}
