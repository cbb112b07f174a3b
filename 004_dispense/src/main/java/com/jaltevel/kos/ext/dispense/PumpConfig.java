package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Configuration for a pump; getNominalRate on Pump reads its value from here.
 */
public class PumpConfig extends ConfigBean {

	public double getNominalRate() {return 0;}

	public void setNominalRate( double rate ) {}
}
