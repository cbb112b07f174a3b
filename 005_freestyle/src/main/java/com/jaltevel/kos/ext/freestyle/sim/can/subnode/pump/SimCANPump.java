package com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.SimCANSubNode;

import java.util.concurrent.ScheduledFuture;
import java.util.function.DoubleConsumer;

/**
 * Simulated CAN pump with a short critical data value.
 * It pours for a time or a volume at the rate it is given (ml/s) and reports the volume poured
 * when the pour completes; a stopped pour reports nothing, stop returns what it poured, and a
 * reset reports what the pour it cut off poured.
 */
public abstract class SimCANPump extends SimCANSubNode {

	private ScheduledFuture<?> pour;
	private long startMs;
	private double rate;
	private double volume;
	private DoubleConsumer done;
	private boolean aborted;
	private int criticalDataOffset;

	/**
	 * Public and unset by this class, so it stays false unless a caller sets it.
	 */
	public boolean essential;

	/**
	 * Create new CAN pump node.
	 * 
	 * @param board - Board that this pump is part of.
	 * @param subNodeId - Sub-node ID of this pump.
	 */
	public SimCANPump(SimCANBoard board, int subNodeId) {
		super(board, subNodeId);
		
	}

	/**
	 * Set the offset for the critical data.
	 */
	public void setCriticalDataOffset(int offset) {
		criticalDataOffset = offset;
		
	}

	/**
	 * Writes the given short value as critical data on this CAN pump.
	 * 
	 * @param data - The data to write.
	 */
	public void writeShortCriticalData(int data) {
		// kept on the board as the SDO value at the offset and this pump's sub-node
		getBoard().writeSDOInt(criticalDataOffset, getSubNodeId(), (short) data);
	
	}

	/**
	 * Reads the short value from critical data as an int.
	 * 
	 * @return The integer that corresponds to the short value in critical data.
	 */
	public int readShortCriticalData() {
		return (short) getBoard().readSDOInt(criticalDataOffset, getSubNodeId());
	}

	/**
	 * Pours for ms at rate; done gets the volume poured when the time is up.
	 */
	public void tpour(int ms, double rate, DoubleConsumer done) {
		pour(ms, rate, ms * rate / 1000, done);
	}

	/**
	 * Pours ml at rate; done gets the volume poured when it is poured.
	 */
	public void vpour(double ml, double rate, DoubleConsumer done) {
		pour(Math.round(ml * 1000 / rate), rate, ml, done);
	}

	private synchronized void pour(long ms, double rate, double volume, DoubleConsumer done) {
		stop();
		aborted = false;
		this.rate = rate;
		this.volume = volume;
		this.done = done;
		startMs = KosUtil.currentMonoMs();
		pour = KosUtil.scheduleCallback(this::complete, ms);
	}

	private synchronized void complete() {
		if (pour != null) {
			pour = null;
			done.accept(volume);
		}
	}

	/**
	 * Stops the pour, if any, and returns the volume it poured.
	 */
	public synchronized double stop() {
		if (pour == null) {
			return 0;
		}
		pour.cancel(false);
		pour = null;
		aborted = true;
		return Math.min(volume, (KosUtil.currentMonoMs() - startMs) * rate / 1000);
	}

	public synchronized boolean isPouring() {
		return pour != null;
	}

	/**
	 * True when the last pour was stopped before its end.
	 */
	public synchronized boolean isAborted() {
		return aborted;
	}

	/**
	 * Stops the pour, if any, and hands what it poured to its done; isAborted then tells it was cut off.
	 */
	@Override
	public synchronized void reset() {
		DoubleConsumer cut = pour == null ? null : done;
		double poured = stop();
		if (cut != null) {
			cut.accept(poured);
		}
	}
}
