package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.service.time.TimeChangeListener;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePour;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngine;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourListener;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourSequence;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.Pourable;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraphBuilder;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.VmFsmAware;
import com.jaltevel.kos.ext.freestyle.service.brandset.BrandSetService;
import com.jaltevel.kos.ext.freestyle.service.brandset.GrantPropertiesListener;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeWaterType;

/**
 * Endpoints exposed by this controller sit under the "/engine" base path.
 */
@ApiController(
	base = "/engine",
	title = "Pour engine",
	desc = "Pour engine specific endpoints."
)
public class FreestyleBeveragePourEngine
	extends BeveragePourEngine <FreestyleBeveragePourEngineConfig>
	implements TimeChangeListener, GrantPropertiesListener, BeveragePourListener
{
	/**
	 * Fixed beverage ids for plain and carbonated water; keep them in step with whatever data uses
	 * these ids.
	 */
	public static final String
		BEV_ID_WATER = "1477221",
		BEV_ID_CARB  = "1477222";
	
	public static final String KEY_TRACKER_INFO = "trackerInfo";

	
	/**
	 * The board argument is not kept, and no fields are set.
	 */
	public FreestyleBeveragePourEngine(VmFsmAware board) {}
	
	@Override
	public void start() {}
	
	@Override
	public void stop() {}
	
	@Override
	public void rebuildGraph(BevGraphBuilder builder) {}
	
	/**
	 * Returns null for any definition and never throws, despite the declared exception.
	 */
	@Override
	public Pourable getPourable(String definition) throws Exception {return null;}
	
	/**
	 * Always false, so no pourable is accepted by this engine.
	 */
	@Override
	public boolean isPourable(Pourable pourable) {return false;}
	
	/**
	 * Returns null, so callers get no future work to run for a pour.
	 */
	@Override
	public FutureWork buildFuture(BeveragePourSequence seq, Pourable pourable) {return null;}


	@Override
	public void onTimeChanged() {}

	@Override
	public void onGrantPropertiesChange(BrandSetService facade) {}

	
	/**
	 * Returns null for every pourable.
	 */
	public RecipeWaterType getWaterType(Pourable pourable) {return null;}

	
	/**
	 * Both hide calls ignore their flag and change no state.
	 */
	public void hidePlainWaterBeverage(boolean hidePlainWaterBeverage) {}
	
	public void hideCarbWaterBeverage(boolean hideCarbWaterBeverage) {}


	/**
	 * Start and stop notifications are accepted but have no effect.
	 */
	@Override
	public void onBeveragePourStart(BeverageNozzlePipeline pipeline, BeveragePour pour) {}

	@Override
	public void onBeveragePourStop(BeverageNozzlePipeline pipeline, BeveragePour pour) {}
}
