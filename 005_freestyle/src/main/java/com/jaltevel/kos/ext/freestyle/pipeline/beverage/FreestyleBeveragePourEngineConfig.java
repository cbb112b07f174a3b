package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngineConfig;

/**
 * Wash timeouts (before a pour, after it, and an extra one after it) and the slow water flag of
 * the pour engine.
 */
public class FreestyleBeveragePourEngineConfig extends BeveragePourEngineConfig {
	
	private long preWashTimeout;
	private long postWashTimeout;
	private long extraPostWashTimeout;
	private boolean slowWaterEnabled;
	
	public long getPreWashTimeout() {return preWashTimeout;}
	public long getPostWashTimeout() {return postWashTimeout;}
	public long getExtraPostWashTimeout() {return extraPostWashTimeout;}
	public boolean isSlowWaterEnabled() {return slowWaterEnabled;}
	
	public void setPreWashTimeout(long preWashTimeout) {this.preWashTimeout = preWashTimeout;}
	public void setPostWashTimeout(long postWashTimeout) {this.postWashTimeout = postWashTimeout;}
	public void setExtraPostWashTimeout(long extraPostWashTimeout) {this.extraPostWashTimeout = extraPostWashTimeout;}
	public void setSlowWaterEnabled(boolean slowWaterEnabled) {this.slowWaterEnabled = slowWaterEnabled;}
}
