package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraph;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraphBuilder;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BeverageNode;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.IngredientNode;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.NodeOverride;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientChangeListener;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientSource;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionPumpListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleAvailabilityListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for pour engine
 */
public abstract class BeveragePourEngine<T extends BeveragePourEngineConfig> implements ConfigAware<T>,
		NozzleAvailabilityListener, IngredientChangeListener, InsertionPumpListener {

	public BeverageNozzlePipeline getPipeline() {
		return null;
	}

	public Nozzle getNozzle() {
		return null;
	}

	/**
	 * Abstract lifecycle, so each engine subclass defines its own start and stop.
	 */
	public abstract void start();

	public abstract void stop();

	/**
	 * Returns currently configured pourable for a given definition, ready to execute a pour immediately
	 */
	public abstract Pourable getPourable(String name) throws Exception;

	public abstract boolean isPourable(Pourable pourable);

	/**
	 * Protected and abstract, so each subclass decides how a sequence and pourable become running
	 * work, and outside callers go through the builder.
	 */
	protected abstract FutureWork buildFuture(BeveragePourSequence seq, Pourable pourable);

	/**
	 * Subclasses populate the graph through the supplied builder, and onRebuildGraph receives the
	 * finished graph.
	 */
	public abstract void rebuildGraph(BevGraphBuilder builder);

	public void onRebuildGraph(BevGraph graph) {
	}

	public void asyncRebuildGraph() {
	}

	public void notifyChanges() {
	}

	public BeverageNode getBeverageNode(String nodeId) {
		return null;
	}

	public IngredientNode getIngredientNode(String nodeId) {
		return null;
	}

	public boolean isAvailable(String nodeId) {
		return false;
	}

	/**
	 * The list overload checks several nodes in one call.
	 */
	public boolean isAvailable(List<String> nodeIds) {
		return false;
	}

	public void onAvailabilityChange(List<Pump<?>> pumps) {
	}

	public void addOverride(NodeOverride override) {
	}

	public void addOverride(NodeOverride override, boolean update) {
	}

	public void removeOverride(NodeOverride override) {
	}

	public void removeOverride(NodeOverride override, boolean update) {
	}

	public Map<String, Object> getNodeProperties(String nodeId) {
		return null;
	}

	public void clearNodeProperties(String nodeId) {
	}

	public void setNodeProperty(String nodeId, String name, Object val) {
	}

	public void removeNodeProperty(String nodeId, String name) {
	}

	public void startPump(Pump<?> pump, Pourable pourable) {
	}

	public void startPumps(Collection<? extends Pump<?>> pumps, Pourable pourable) {
	}

	public void stopPump(Pump<?> pump) {
	}

	public void stopPumps(Collection<? extends Pump<?>> pumps) {
	}

	/**
	 * Declared final, so subclasses cannot change how nozzle availability events arrive; the
	 * pumps-only onAvailabilityChange stays overridable.
	 */
	@Override
	public final void onNozzleAvailabilityChange(final Nozzle nozzle, final List<Pump<?>> pumps) {
	}

	/**
	 * The engine implements the ingredient, nozzle and insertion listener interfaces, so one
	 * object receives all events that can affect graph availability.
	 */
	@Override
	public void onIngredientChange(final IngredientService svc, final String owner, final IngredientSource source) {
	}

	@Override
	public void onContainerInserted(final Container container, final Pump<?> pump) {
	}

	@Override
	public void onContainerRemoved(final Container container, final Pump<?> pump) {
	}

	public void onConfigChanged(final BeanChanges changes) {
	}

	public IngredientService getIngredientService() {
		return null;
	}

	public Handle getHandle() {
		return null;
	}

	public BevGraph getGraph() {
		return null;
	}

	/**
	 * The generic T from ConfigAware gives each subclass its own config type without casts.
	 */
	@Override
	public T getConfig() {
		return null;
	}

	@Override
	public void setConfig(final T config) {
	}

}
