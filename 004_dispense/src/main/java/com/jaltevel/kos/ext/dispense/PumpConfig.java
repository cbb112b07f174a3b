/*
 * Pump configuration bean that holds the nominal rate returned by Pump.getNominalRate.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class PumpConfig extends ConfigBean {

	private double nominalRate;

	public double getNominalRate() {return nominalRate;}

	public void setNominalRate( double rate ) {nominalRate = rate;}
}
