package com.jaltevel.kos.ext.freestyle.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.troubles.CANPumpTrouble;

/**
 * Trouble raised against a CAN pump; the message is null here.
 */
public class PourStrategyTrouble extends CANPumpTrouble<AbstractCANPump<?>> {

	public String getTroubleMsg() {
		return null;
	}
}
