package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class NozzleMetrics {

	public String getName() {
		return null;
	}

	/**
	 * Added actions receive the NozzleMetricsAction reset and metricsChanged events of this
	 * instance.
	 */
	public void addAction(NozzleMetricsAction action) {
	}

	public void removeAction(NozzleMetricsAction action) {
	}

	/**
	 * Private, so code outside this class cannot name Info; callers of getByIngredients and
	 * getByPumps can hold the result only as Map<String, ?> or through var.
	 */
	private class Info {
	
		public double getVolume() {
			return 0.0;
		}
	}

	public boolean isInternal() {
		return false;
	}

	public void setLocked(boolean locked) {
	}

	public boolean isLocked() {
		return false;
	}

	public void record(Pump<?> pump, String ingredientId, double volume) {
	}

	public Date getCreationDate() {
		return null;
	}

	public long getCreationTimeMS() {
		return 0;
	}

	public long getLastChangedTimeMS() {
		return 0;
	}

	public long getLastChangedTimeMono() {
		return 0;
	}

	public double getIngredientVolume(String ingredientId) {
		return 0;
	}

	public double getPumpVolume(Pump<?> pump) {
		return 0;
	}

	public double getTotalVolume() {
		return 0;
	}

	public Collection<String> getIngredientIds() {
		return null;
	}

	public Collection<String> getPumpPaths() {
		return null;
	}

	public Map<String, Info> getByIngredients() {
		return null;
	}

	public Map<String, Info> getByPumps() {
		return null;
	}

	public void reset() {
	}

	public void resetPump(Pump<?> pump) {
	}

	public boolean isRemoved() {
		return false;
	}
}
