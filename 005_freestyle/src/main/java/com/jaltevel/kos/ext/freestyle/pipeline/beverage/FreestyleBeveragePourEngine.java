package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.service.time.TimeChangeListener;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePour;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngine;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourListener;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourSequence;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.Pourable;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.RecipeExtractor;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraphBuilder;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.VmFsmAware;
import com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestylePourable.CustomMix;
import com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestylePourable.PourDef;
import com.jaltevel.kos.ext.freestyle.service.brandset.BrandSet;
import com.jaltevel.kos.ext.freestyle.service.brandset.BrandSetService;
import com.jaltevel.kos.ext.freestyle.service.brandset.GrantPropertiesListener;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Beverage;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.MixPart;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeWaterType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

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
	 * Reason of a pour whose recipe lacks an available pump for an ingredient.
	 */
	public static final String REASON_errMissingIngredients = "errMissingIngredients";

	private volatile boolean hidePlainWater;
	private volatile boolean hideCarbWater;

	
	/**
	 * The board argument is not kept; the engine starts with a default config.
	 */
	public FreestyleBeveragePourEngine(VmFsmAware board) {setConfig(new FreestyleBeveragePourEngineConfig());}
	
	@Override
	public void start() {asyncRebuildGraph();}
	
	@Override
	public void stop() {}
	
	/**
	 * The ingredients of the nozzle's pumps, the plain and carbonated water beverages unless hidden,
	 * and the valid beverages of the active brand set. A beverage needs the water of its water type:
	 * still water (Ingredient.WATER), carbonated water (Ingredient.CARB), or both when mid carb.
	 */
	@Override
	public void rebuildGraph(BevGraphBuilder builder) {
		builder.addIngredientNodes();
		if (!hidePlainWater) addBeverage(builder, BEV_ID_WATER, RecipeWaterType.STILL);
		if (!hideCarbWater) addBeverage(builder, BEV_ID_CARB, RecipeWaterType.CARB);
		BrandSet brandSet = getBrandSet();
		if (brandSet != null) {
			brandSet.getBeverageInfos().stream().map(info -> brandSet.getBeverage(info.getId())).filter(Beverage::isValid)
					.forEach(beverage -> addBeverage(builder, beverage.getId(), beverage.getWaterType()));
		}
	}

	private void addBeverage(BevGraphBuilder builder, String bevId, RecipeWaterType waterType) {
		builder.addBeverage(bevId);
		if (waterType != RecipeWaterType.CARB) builder.addDependency(bevId, Ingredient.WATER);
		if (waterType != RecipeWaterType.STILL) builder.addDependency(bevId, Ingredient.CARB);
	}
	
	/**
	 * Parses the definition (the JSON form of a FreestylePourable.PourDef; IOException if it is not
	 * one), checks the parts of a custom mix (IllegalArgumentException) and gives the pourable the
	 * pumps the graph has for it now.
	 */
	@Override
	public Pourable getPourable(String definition) throws Exception {
		FreestylePourable pourable = new FreestylePourable(definition);
		parts(pourable.getPourDef()).forEach(MixPart::validate);
		pourable.setPumps(new ArrayList<>(new RecipeExtractor(this).addIngredients(ids(pourable)).getPumps()));
		return pourable;
	}
	
	/**
	 * True for a FreestylePourable whose beverages (or recipe) are all available in the graph.
	 */
	@Override
	public boolean isPourable(Pourable pourable) {
		return pourable instanceof FreestylePourable p && !ids(p).isEmpty() && isAvailable(ids(p));
	}
	
	/**
	 * Pours the parts of the pourable: a beverage or recipe alone, the beverages of a custom mix
	 * together, or those of a layered mix (or of a mix in sequence) one at a time in seqIdx order,
	 * waiting each part's seqDelay after it. A part gets its ratio's share of the effective volume,
	 * split evenly over the pumps the graph gives for it, each pouring at its nominal rate. The work
	 * fails as a pump work fails, or with REASON_errMissingIngredients; when it ends, the pump works
	 * still running are cancelled and the pumps stopped.
	 */
	@Override
	public FutureWork buildFuture(BeveragePourSequence seq, Pourable pourable) {
		PourDef def = ((FreestylePourable) pourable).getPourDef();
		CustomMix mix = mix(def);
		boolean layered = def.getCustomLayered() != null || mix != null && mix.getMix().isSequence();
		List<MixPart> parts = new ArrayList<>(parts(def));
		if (layered) parts.sort(Comparator.comparingInt(MixPart::getSeqIdx));
		double ml = pourable.getEffectiveVolume() / parts.stream().mapToDouble(MixPart::getRatio).sum();
		List<FutureWork> works = new CopyOnWriteArrayList<>();
		List<Pump<?>> pumps = new CopyOnWriteArrayList<>();
		FutureWork future = new FutureWork("freestylePour", f -> pourParts(f, pourable, parts, 0, layered, ml, works, pumps));
		future.append("stopPumps", FutureEvent.COMPLETE, f -> {
			works.forEach(work -> work.cancel(f.getReason()));
			stopPumps(pumps);
		});
		return future;
	}

	/**
	 * Pours the parts from index from on (the next one if layered, else all), each at mlPerRatio
	 * times its ratio, then goes on with those after them.
	 */
	private void pourParts(FutureWork future, Pourable pourable, List<MixPart> parts, int from, boolean layered,
			double mlPerRatio, List<FutureWork> works, List<Pump<?>> pumps) {
		if (future.getEndState() != null) return;
		if (from == parts.size()) {
			future.success();
			return;
		}
		List<MixPart> step = layered ? parts.subList(from, from + 1) : parts;
		Map<Pump<?>, Double> volumes = new LinkedHashMap<>();
		for (MixPart part : step) {
			RecipeExtractor recipe = new RecipeExtractor(this, part.getBevId());
			if (!recipe.isValid()) {
				future.fail(REASON_errMissingIngredients, recipe.getMissingIngredients(), null);
				return;
			}
			recipe.getPumps().forEach(pump -> volumes.merge(pump, part.getRatio() * mlPerRatio / recipe.getPumps().size(), Double::sum));
		}
		startPumps(volumes.keySet(), pourable);
		pumps.addAll(volumes.keySet());
		AtomicInteger left = new AtomicInteger(volumes.size());
		volumes.forEach((pump, volume) -> {
			FutureWork work = pump.vpour(volume, pump.getNominalRate());
			works.add(work);
			work.whenFinished(() -> {
				if (!work.isSuccess()) {
					future.setState(work.getEndState(), work.getReason(), work.getReasonData());
				} else if (left.decrementAndGet() == 0) {
					stopPumps(volumes.keySet());
					KosUtil.scheduleCallback(() -> pourParts(future, pourable, parts, from + step.size(), layered, mlPerRatio, works, pumps),
							layered ? step.get(0).getSeqDelay() : 0);
				}
			});
		});
	}

	private static CustomMix mix(PourDef def) {
		return def.getCustomLayered() != null ? def.getCustomLayered() : def.getCustomMix();
	}

	/**
	 * The parts of a custom mix, else the beverage or recipe id as the only part.
	 */
	private static List<MixPart> parts(PourDef def) {
		CustomMix mix = mix(def);
		String id = def.getBevId() != null ? def.getBevId() : def.getRecipeId();
		return mix != null ? mix.getMix().getParts() : id == null ? List.of() : List.of(new MixPart(id, 1));
	}

	private static List<String> ids(FreestylePourable pourable) {
		return parts(pourable.getPourDef()).stream().map(MixPart::getBevId).toList();
	}

	private BrandSet getBrandSet() {
		BrandSetService brandSets = getPipeline().getCtx().getBean(BrandSetService.class);
		return brandSets == null ? null : brandSets.getActiveBrandSet();
	}


	/**
	 * Time may decide what can be poured, so the graph is rebuilt.
	 */
	@Override
	public void onTimeChanged() {asyncRebuildGraph();}

	/**
	 * The grants may decide what can be poured, so the graph is rebuilt.
	 */
	@Override
	public void onGrantPropertiesChange(BrandSetService service) {asyncRebuildGraph();}

	
	/**
	 * The mix of the water types of the pourable's beverages (the plain and carbonated water
	 * beverages are still and carb, the others as the active brand set has them); null if none is
	 * known.
	 */
	public RecipeWaterType getWaterType(Pourable pourable) {
		return parts(((FreestylePourable) pourable).getPourDef()).stream().map(part -> waterType(part.getBevId()))
				.filter(Objects::nonNull).reduce(RecipeWaterType::mix).orElse(null);
	}

	private RecipeWaterType waterType(String bevId) {
		BrandSet brandSet = getBrandSet();
		Beverage beverage = brandSet == null ? null : brandSet.getBeverage(bevId);
		return BEV_ID_WATER.equals(bevId) ? RecipeWaterType.STILL : BEV_ID_CARB.equals(bevId) ? RecipeWaterType.CARB
				: beverage == null ? null : beverage.getWaterType();
	}

	
	/**
	 * A hidden water beverage is left out of the graph, which is rebuilt if it was built already.
	 */
	public void hidePlainWaterBeverage(boolean hidePlainWaterBeverage) {hidePlainWater = hidePlainWaterBeverage; if (getGraph() != null) asyncRebuildGraph();}
	
	public void hideCarbWaterBeverage(boolean hideCarbWaterBeverage) {hideCarbWater = hideCarbWaterBeverage; if (getGraph() != null) asyncRebuildGraph();}


	/**
	 * Start and stop notifications are accepted but have no effect.
	 */
	@Override
	public void onBeveragePourStart(BeverageNozzlePipeline pipeline, BeveragePour pour) {}

	@Override
	public void onBeveragePourStop(BeverageNozzlePipeline pipeline, BeveragePour pour) {}
}
