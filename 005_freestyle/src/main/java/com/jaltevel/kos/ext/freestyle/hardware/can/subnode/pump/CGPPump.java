/*
 * A CGP pump is a CAN pump with a CGPPumpConfig and its own air vent. The vent sits on a second
 * sub-node id of the same board. The serial number and version both come through the board's
 * simulated board, so both are unavailable without it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AirVent;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CGPPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;

import java.io.IOException;
import java.io.UncheckedIOException;

public class CGPPump extends AbstractCANPump<CGPPumpConfig> 
{
	public static final String TYPE = "cgp";
	
	private final AirVent airVent;

	public CGPPump(CANBoard<?> can, PumpInfo pumpInfo,
			int subNodeId, int airVentSubNodeId) {
		super(can, pumpInfo, subNodeId);
		setConfig(new CGPPumpConfig());
		// The vent gets this pump and airVentSubNodeId, which is a sub-node separate from the
		// pump's own subNodeId.
		airVent = new AirVent(this, airVentSubNodeId);
	}

	public String getType()
	{
		return TYPE;
	}

	public String getSerialNum()
	{
		return serialNum();
	}

	/**
	 * Fills the pump's air vent in automatic mode.
	 */
	public void fillAirVentAutomatic() {
		try {
			airVent.fillAirVentAutomatic();
		} catch (IOException e) {
			// An IOException from the vent is rethrown unchecked, so callers of this method handle
			// no checked exception.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Sub-index of the version the device reports.
	 */
	private static final int VERSION = 1;

	public int getCGPVersion() throws IOException
	{
		// Read as the SDO value at sub-index 1 of this pump's sub-node; throws IOException with
		// errNoLink when the board has no simulated board.
		return read(VERSION);
	}
	
	/**
	 * Ingredient changes leave this pump untouched.
	 */
	public void ingredientChanged(IngredientService ingredientService, Ingredient ingredient) 
	{
		//noop
	}
}
