package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.FreestylePump;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimLFCVPump;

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
	 * The board and pump info are passed up to FreestylePump.
	 */
	public AbstractCANPump(CANBoard<?> can, PumpInfo pumpInfo,
			int subNodeId) 
	{
		super(can, pumpInfo);
		this.subNodeId = subNodeId;
	}

	
	/**
	 * Reason of a pour on a board that no simulated board stands for (see CANBoard.getSimBoard).
	 */
	public static final String REASON_errNoLink = "errNoLink";

	/**
	 * tpour and vpour run on the simulated pump at this pump's sub-node of the board's simulated
	 * board; the work ends when that pump reports completion, and the volume poured goes to record.
	 * Cancel or abort of the work stops the pump and records what it poured.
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
				w.success();
			});
		});
		work.run();
		return work;
	}

	/**
	 * The simulated pump at this sub-node of the given simulated board; the board gets one when
	 * first used.
	 */
	protected SimCANPump getSimPump(SimCANBoard board)
	{
		synchronized (board) {
			if (board.getSubNode(subNodeId) == null) {
				board.add(new SimLFCVPump(board, subNodeId));
			}
			return (SimCANPump) board.getSubNode(subNodeId);
		}
	}

	public boolean isAborted()
	{
		return false;
	}


	@Override
	public String toString() {
		return getType() + "[" + getHandle() + "]";
	}	

}
