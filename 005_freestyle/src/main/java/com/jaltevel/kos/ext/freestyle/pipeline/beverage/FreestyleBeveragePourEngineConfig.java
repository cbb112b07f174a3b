package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngineConfig;

/**
 * Getters always return 0 or false, and setters discard their values, so a timeout set here is
 * never read back.
 */
public class FreestyleBeveragePourEngineConfig extends BeveragePourEngineConfig {
	
	public long getPreWashTimeout() {return 0;}
	public long getPostWashTimeout() {return 0;}
	public long getExtraPostWashTimeout() {return 0;}
	public boolean isSlowWaterEnabled() {return false;}
	
	public void setPreWashTimeout(long preWashTimeout) {return;}
	public void setPostWashTimeout(long postWashTimeout) {return;}
	public void setExtraPostWashTimeout(long extraPostWashTimeout) {return;}
	public void setSlowWaterEnabled(boolean slowWaterEnabled) {return;}
}
