/*
 * Accumulates dispensed volume for one named metrics instance in three ways: per ingredient id,
 * per pump handle path, and as a running total. record adds a volume to all three under the
 * instance's monitor, stamps the wall-clock and monotonic change times, then notifies the
 * registered actions. reset and resetPump take volume back out. A locked instance silently drops
 * records. The removed flag is set by NozzleMetricsService when it discards the instance.
 */
package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NozzleMetrics {

	private final String name;
	private final boolean internal;
	private final long creationTimeMS = KosUtil.currentTimeMs();
	private long lastChangedTimeMS = creationTimeMS;
	private long lastChangedTimeMono = KosUtil.currentMonoMs();
	private boolean locked;
	/**
	 * Package-private so NozzleMetricsService can flag an instance it has taken out of its maps.
	 */
	boolean removed;
	private double totalVolume;
	private final Map<String, Info> byIngredients = new ConcurrentHashMap<>();
	private final Map<String, Info> byPumps = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write so actions may be added or removed while record or reset is iterating over
	 * them.
	 */
	private final List<NozzleMetricsAction> actions = new CopyOnWriteArrayList<>();

	/**
	 * Made by NozzleMetricsService; the internal ones are its total and last-pour metrics.
	 */
	NozzleMetrics(String name, boolean internal) {
		this.name = name;
		this.internal = internal;
	}

	public String getName() {
		return name;
	}

	public void addAction(NozzleMetricsAction action) {
		actions.add(action);
	}

	public void removeAction(NozzleMetricsAction action) {
		actions.remove(action);
	}

	private class Info {
	
		private double volume;

		public double getVolume() {
			return volume;
		}
	}

	public boolean isInternal() {
		return internal;
	}

	/**
	 * Locked metrics ignore further records.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * A null ingredient id (a pump without ingredient) counts under NozzleMetricsService.NO_INGREDIENT_ID.
	 */
	public void record(Pump<?> pump, String ingredientId, double volume) {
		synchronized (this) {
			if (locked) {
				return;
			}
			String id = ingredientId == null ? NozzleMetricsService.NO_INGREDIENT_ID : ingredientId;
			// Example: record(p, null, 10) then record(p, "cola", 5) leaves noIngId at 10, cola at
			// 5, the path of p at 15 and a total of 15.
			byIngredients.computeIfAbsent(id, key -> new Info()).volume += volume;
			byPumps.computeIfAbsent(pump.getHandle().getPath(), path -> new Info()).volume += volume;
			totalVolume += volume;
			lastChangedTimeMS = KosUtil.currentTimeMs();
			lastChangedTimeMono = KosUtil.currentMonoMs();
		}
		// Actions run outside the monitor and after the change, so they can read this instance; a
		// locked instance notifies none.
		actions.forEach(action -> action.metricsChanged(this));
	}

	public Date getCreationDate() {
		return new Date(creationTimeMS);
	}

	public long getCreationTimeMS() {
		return creationTimeMS;
	}

	public long getLastChangedTimeMS() {
		return lastChangedTimeMS;
	}

	public long getLastChangedTimeMono() {
		return lastChangedTimeMono;
	}

	public double getIngredientVolume(String ingredientId) {
		Info info = byIngredients.get(ingredientId);
		return info == null ? 0 : info.volume;
	}

	public double getPumpVolume(Pump<?> pump) {
		Info info = byPumps.get(pump.getHandle().getPath());
		return info == null ? 0 : info.volume;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	public Collection<String> getIngredientIds() {
		return byIngredients.keySet();
	}

	public Collection<String> getPumpPaths() {
		return byPumps.keySet();
	}

	public Map<String, Info> getByIngredients() {
		return byIngredients;
	}

	public Map<String, Info> getByPumps() {
		return byPumps;
	}

	public void reset() {
		// Change times are left untouched here, and actions get reset rather than metricsChanged.
		synchronized (this) {
			byIngredients.clear();
			byPumps.clear();
			totalVolume = 0;
		}
		actions.forEach(NozzleMetricsAction::reset);
	}

	/**
	 * Drops the pump's volume from the pump and total volumes.
	 */
	public void resetPump(Pump<?> pump) {
		synchronized (this) {
			// Ingredient volumes stay as they are, so resetPump(p) after the example above leaves
			// a total of 0 while noIngId and cola keep 10 and 5; no action is notified.
			Info info = byPumps.remove(pump.getHandle().getPath());
			if (info != null) {
				totalVolume -= info.volume;
			}
		}
	}

	public boolean isRemoved() {
		return removed;
	}
}
