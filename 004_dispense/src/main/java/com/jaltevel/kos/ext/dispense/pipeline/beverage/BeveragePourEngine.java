/*
 * Abstract base of the pour engine for one nozzle pipeline. It holds the current beverage graph,
 * node overrides and node properties, and reacts to nozzle, ingredient and insertion events.
 * Ingredient changes, and container insertions or removals on its own nozzle, go through
 * asyncRebuildGraph. That method merges triggers into one delayed rebuild: the subclass fills a
 * BevGraphBuilder, overrides are attached again, and availability listeners get a rebuild notice.
 * Pump availability changes re-evaluate the graph in place and schedule a merged notice when
 * update returns true. Subclasses also resolve pourables and build each step's work, while
 * startPump and stopPump tie pumps to the running pour.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraph;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraphBuilder;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BeverageNode;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphAvailability;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphNode;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base implementation for pour engine
 */
public abstract class BeveragePourEngine<T extends BeveragePourEngineConfig> implements ConfigAware<T>,
		NozzleAvailabilityListener, IngredientChangeListener, InsertionPumpListener {

	/**
	 * Set by the pipeline this engine backs.
	 */
	BeverageNozzlePipeline pipeline;
	/**
	 * Must be set before the first trigger, because asyncRebuildGraph, notifyChanges and the
	 * service's stopStep read their delays from it.
	 */
	private T config;
	/**
	 * Null until the first rebuild and replaced whole by onRebuildGraph. Readers copy it into a
	 * local once, so each call works on a single graph.
	 */
	private volatile BevGraph graph;
	/**
	 * Kept apart from the graph so overrides survive rebuilds. Copy-on-write lets onRebuildGraph
	 * iterate while others add or remove.
	 */
	private final List<NodeOverride> overrides = new CopyOnWriteArrayList<>();
	/**
	 * Maps node id to property name to value. The inner map is created on the first
	 * setNodeProperty for that node.
	 */
	private final Map<String, Map<String, Object>> nodeProperties = new ConcurrentHashMap<>();
	/**
	 * True from the first trigger until the scheduled rebuild begins, so only one rebuild is
	 * scheduled at a time.
	 */
	private final AtomicBoolean rebuildPending = new AtomicBoolean();
	/**
	 * True while a notice is scheduled; later changes until then share that notice.
	 */
	private final AtomicBoolean notifyPending = new AtomicBoolean();

	public BeverageNozzlePipeline getPipeline() {
		return pipeline;
	}

	public Nozzle getNozzle() {
		return pipeline.getNozzle();
	}

	/**
	 * The pipeline calls this after adding the engine to its context, and calls stop before
	 * removing it.
	 */
	public abstract void start();

	public abstract void stop();

	/**
	 * Returns currently configured pourable for a given definition, ready to execute a pour immediately
	 */
	public abstract Pourable getPourable(String name) throws Exception;

	/**
	 * The builder checks every non-delay pourable with this before handing the sequence to the
	 * service.
	 */
	public abstract boolean isPourable(Pourable pourable);

	/**
	 * Called by the service for each non-delay pourable, in sequence order, as the previous one
	 * succeeds.
	 */
	protected abstract FutureWork buildFuture(BeveragePourSequence seq, Pourable pourable);

	public abstract void rebuildGraph(BevGraphBuilder builder);

	public void onRebuildGraph(BevGraph graph) {
		// overrides outlive a rebuild: they are attached again to the new nodes of the same ids
		overrides.forEach(override -> attach(graph, override));
		// The graph is updated before it is published, so readers only ever see an updated graph.
		graph.update();
		this.graph = graph;
	}

	/**
	 * Tells the rebuild listeners, then rebuilds the graph graphRebuildDelayMs later (once for the triggers
	 * that come meanwhile; a trigger during a rebuild brings another one).
	 */
	public void asyncRebuildGraph() {
		pipeline.listeners(BeverageGraphRebuildListener.class).forEach(l -> l.onBeverageGraphRebuild(pipeline));
		// For example, three triggers within graphRebuildDelayMs schedule a single rebuild, but
		// the listeners are told three times.
		if (rebuildPending.compareAndSet(false, true)) {
			KosUtil.scheduleCallback(this::rebuild, config.getGraphRebuildDelayMs());
		}
	}

	/**
	 * Synchronized so that a second scheduled rebuild cannot build at the same time as a running
	 * one.
	 */
	private synchronized void rebuild() {
		rebuildPending.set(false);
		final BevGraphBuilder builder = new BevGraphBuilder(this);
		rebuildGraph(builder);
		onRebuildGraph(builder.build());
		// A rebuild tells listeners at once, with the rebuild flag, instead of waiting out
		// notifyDelayMs.
		notifyAvailability(true);
	}

	/**
	 * Tells the availability listeners notifyDelayMs later (once for the changes that come meanwhile).
	 */
	public void notifyChanges() {
		if (notifyPending.compareAndSet(false, true)) {
			KosUtil.scheduleCallback(() -> {
				// The flag is cleared before notifying, so changes made during the notice schedule
				// another one.
				notifyPending.set(false);
				notifyAvailability(false);
			}, config.getNotifyDelayMs());
		}
	}

	private void notifyAvailability(final boolean rebuild) {
		final BevGraph current = graph;
		// Before the first rebuild there is no graph, so nobody is told.
		if (current != null) {
			final GraphAvailability availability = new GraphAvailability();
			availability.setRebuild(rebuild);
			availability.setGroups(current.getGroups());
			pipeline.listeners(BeverageAvailabilityListener.class)
					.forEach(l -> l.onBeverageAvailabilityChanged(pipeline, availability));
		}
	}

	private GraphNode getNode(final String nodeId) {
		final BevGraph current = graph;
		return current == null ? null : current.getNode(nodeId);
	}

	private void attach(final BevGraph graph, final NodeOverride override) {
		final GraphNode node = graph.getNode(override.getNodeId());
		// An override whose node is absent stays in the list and is attached at a later rebuild
		// that has that node.
		if (node != null) {
			node.addOverride(override);
		}
	}

	public BeverageNode getBeverageNode(String nodeId) {
		final GraphNode node = getNode(nodeId);
		return node instanceof BeverageNode ? (BeverageNode) node : null;
	}

	public IngredientNode getIngredientNode(String nodeId) {
		final GraphNode node = getNode(nodeId);
		return node instanceof IngredientNode ? (IngredientNode) node : null;
	}

	public boolean isAvailable(String nodeId) {
		final GraphNode node = getNode(nodeId);
		// Unknown ids count as unavailable, and so does every id before the first rebuild.
		return node != null && node.isAvailable();
	}

	public boolean isAvailable(List<String> nodeIds) {
		// An empty list counts as available.
		return nodeIds.stream().allMatch(this::isAvailable);
	}

	/**
	 * Re-evaluates the graph, telling the availability listeners if anything changed.
	 */
	public void onAvailabilityChange(List<Pump<?>> pumps) {
		reevaluate(true);
	}

	private void reevaluate(final boolean update) {
		final BevGraph current = graph;
		if (update && current != null && current.update()) {
			notifyChanges();
		}
	}

	public void addOverride(NodeOverride override) {
		addOverride(override, true);
	}

	/**
	 * With update false, the graph is not re-evaluated, so several overrides can be added and only
	 * the last call need pass true.
	 */
	public void addOverride(NodeOverride override, boolean update) {
		overrides.add(override);
		final BevGraph current = graph;
		if (current != null) {
			attach(current, override);
		}
		reevaluate(update);
	}

	public void removeOverride(NodeOverride override) {
		removeOverride(override, true);
	}

	public void removeOverride(NodeOverride override, boolean update) {
		// The override leaves the list even when the graph has no node for it.
		overrides.remove(override);
		final GraphNode node = getNode(override.getNodeId());
		if (node != null) {
			node.removeOverride(override, false);
		}
		reevaluate(update);
	}

	/**
	 * @return the properties reported with the node's availability, or null if it has none
	 */
	public Map<String, Object> getNodeProperties(String nodeId) {
		return nodeProperties.get(nodeId);
	}

	public void clearNodeProperties(String nodeId) {
		nodeProperties.remove(nodeId);
		notifyChanges();
	}

	public void setNodeProperty(String nodeId, String name, Object val) {
		// Property changes do not re-evaluate the graph; they only schedule a merged notice.
		nodeProperties.computeIfAbsent(nodeId, id -> new ConcurrentHashMap<>()).put(name, val);
		notifyChanges();
	}

	public void removeNodeProperty(String nodeId, String name) {
		final Map<String, Object> properties = nodeProperties.get(nodeId);
		if (properties != null) {
			properties.remove(name);
		}
		// The notice is scheduled even when the node had no properties.
		notifyChanges();
	}

	/**
	 * The pump pours for the running beverage pour; PumpEventService is told it starts.
	 */
	public void startPump(Pump<?> pump, Pourable pourable) {
		// The pump gets the service's running pour, which is null if none is running.
		pump.setPour(pipeline.getService().pour);
		pipeline.getPumpEventService().start(pump);
	}

	public void startPumps(Collection<? extends Pump<?>> pumps, Pourable pourable) {
		pumps.forEach(pump -> startPump(pump, pourable));
	}

	public void stopPump(Pump<?> pump) {
		// The reverse of startPump: the event service is told first, then the pump is detached
		// from the pour.
		pipeline.getPumpEventService().stop(pump);
		pump.setPour(null);
	}

	public void stopPumps(Collection<? extends Pump<?>> pumps) {
		pumps.forEach(this::stopPump);
	}

	@Override
	public final void onNozzleAvailabilityChange(final Nozzle nozzle, final List<Pump<?>> pumps) {
		// Compared by identity, so events for other nozzles are ignored.
		if (nozzle == getNozzle()) {
			onAvailabilityChange(pumps);
		}
	}

	@Override
	public void onIngredientChange(final IngredientService svc, final String sourceId, final IngredientSource source) {
		// Every ingredient change rebuilds, whichever nozzle it concerns.
		asyncRebuildGraph();
	}

	@Override
	public void onContainerInserted(final Container container, final Pump<?> pump) {
		if (pump.getNozzle() == getNozzle()) {
			asyncRebuildGraph();
		}
	}

	@Override
	public void onContainerRemoved(final Container container, final Pump<?> pump) {
		if (pump.getNozzle() == getNozzle()) {
			asyncRebuildGraph();
		}
	}

	/**
	 * The delays are read from the config at each trigger.
	 */
	public void onConfigChanged(final BeanChanges changes) {
	}

	public IngredientService getIngredientService() {
		// Looked up in the pipeline's context on each call.
		return pipeline.getCtx().getBean(IngredientService.class);
	}

	/**
	 * The engine goes by the handle of its pipeline.
	 */
	public Handle getHandle() {
		return pipeline.getHandle();
	}

	public BevGraph getGraph() {
		return graph;
	}

	@Override
	public T getConfig() {
		return config;
	}

	@Override
	public void setConfig(final T config) {
		this.config = config;
	}

}
