package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.FreestylePump;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimLFCVPump;

import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.DoubleConsumer;

/**
 * Base for pumps reached through a CAN board; the config type is bound to CANPumpConfig or a
 * subtype.
 */
public abstract class AbstractCANPump<T extends CANPumpConfig> extends FreestylePump<T> {

	/**
	 * Id of this pump's sub-node on its board.
	 */
	protected final int subNodeId;

	/**
	 * The board and pump info are passed up to FreestylePump; the pump joins the board's pumps.
	 */
	public AbstractCANPump(CANBoard<?> can, PumpInfo pumpInfo,
			int subNodeId) 
	{
		super(can, pumpInfo);
		this.subNodeId = subNodeId;
		can.getPumps().add(this);
	}

	public int getSubNodeId()
	{
		return subNodeId;
	}

	
	/**
	 * Reason of a pour on a board that no simulated board stands for (see CANBoard.getSimBoard).
	 */
	public static final String REASON_errNoLink = "errNoLink";

	/**
	 * tpour and vpour run on the simulated pump at this pump's sub-node of the board's simulated
	 * board; the work ends when that pump reports completion, and the volume poured goes to record.
	 * Cancel or abort of the work stops the pump and records what it poured; a reset of the
	 * simulated board (simulator stopped, board unlinked) fails it with REASON_errNoLink.
	 */
	public FutureWork tpour(int ms, double rate)
	{
		return pour("tpour", ms, (sim, done) -> sim.tpour(ms, rate, done));
	}
	public FutureWork vpour(double ml, double rate)
	{
		return pour("vpour", (long) (ml * 1000 / rate), (sim, done) -> sim.vpour(ml, rate, done));
	}

	private FutureWork pour(String name, long ms, BiConsumer<SimCANPump, DoubleConsumer> command)
	{
		FutureWork work = new FutureWork(name, ms);
		work.setRunnable(w -> {
			SimCANBoard board = ((CANBoard<?>) getBoard()).getSimBoard();
			if (board == null) {
				w.fail(REASON_errNoLink);
				return;
			}
			SimCANPump sim = getSimPump(board);
			w.append("stop", FutureEvent.TERMINATE, t -> record(sim.stop()));
			command.accept(sim, ml -> {
				record(ml);
				if (sim.isAborted()) {
					w.fail(REASON_errNoLink);
				} else {
					w.success();
				}
			});
		});
		work.run();
		return work;
	}

	/**
	 * The simulated pump at this sub-node of the given simulated board; the board gets one when
	 * first used.
	 */
	public SimCANPump getSimPump(SimCANBoard board)
	{
		synchronized (board) {
			if (board.getSubNode(subNodeId) == null) {
				board.add(newSimPump(board));
			}
			return (SimCANPump) board.getSubNode(subNodeId);
		}
	}

	/**
	 * The simulated pump made for this pump when its board first needs one.
	 */
	protected SimCANPump newSimPump(SimCANBoard board)
	{
		return new SimLFCVPump(board, subNodeId);
	}

	/**
	 * Settings and readings of the pump are SDO values of its sub-node on the board's simulated
	 * board, as for other sub-nodes (see AbstractCANSubNode): index SDO_INDEX + sub-node id, one
	 * sub-index per value; IOException with REASON_errNoLink without that board.
	 */
	protected void write(int subIndex, int value) throws IOException
	{
		AbstractCANSubNode.simBoard((CANBoard<?>) getBoard()).writeSDOInt(AbstractCANSubNode.SDO_INDEX + subNodeId, subIndex, value);
	}

	protected int read(int subIndex) throws IOException
	{
		return AbstractCANSubNode.simBoard((CANBoard<?>) getBoard()).readSDOInt(AbstractCANSubNode.SDO_INDEX + subNodeId, subIndex);
	}

	/**
	 * The serial number a pump reports: its simulated board's serial number and its sub-node id, as
	 * "00000001-3"; null while no simulated board stands for the board.
	 */
	protected String serialNum()
	{
		SimCANBoard board = ((CANBoard<?>) getBoard()).getSimBoard();
		return board == null ? null : board.getHexSerialNum() + "-" + subNodeId;
	}

	/**
	 * Whether the simulated pump's last pour was stopped before its end; false while no simulated
	 * board stands for the board.
	 */
	public boolean isAborted()
	{
		SimCANBoard board = ((CANBoard<?>) getBoard()).getSimBoard();
		return board != null && getSimPump(board).isAborted();
	}


	@Override
	public String toString() {
		return getType() + "[" + getHandle() + "]";
	}	

}
