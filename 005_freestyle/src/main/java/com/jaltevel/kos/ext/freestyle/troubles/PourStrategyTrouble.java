package com.jaltevel.kos.ext.freestyle.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.troubles.CANPumpTrouble;

/**
 * Trouble raised against a CAN pump with the message of the pour strategy that raised it.
 */
public class PourStrategyTrouble extends CANPumpTrouble<AbstractCANPump<?>> {

	private final String troubleMsg;

	public PourStrategyTrouble(AbstractCANPump<?> pump, String troubleMsg) {
		super(pump);
		this.troubleMsg = troubleMsg;
	}

	public String getTroubleMsg() {
		return troubleMsg;
	}
}
