/*
 * Keeps the selected pourable of one beverage pipeline and runs pour sequences, one pourable after
 * another, telling the listeners among the context's beans at each stage. Builders made by
 * getBuilder read the selection and delegate here and hand their sequences back to pour. pour
 * wraps the sequence in a BeveragePour whose future calls next with index 0, and next chains each
 * pourable's work to the next one on success. The pour and step fields are shared between these
 * methods, and finish clears them.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.List;

/**
 * Service supporting Nozzle inputs to the pour engine
 */
public class BeveragePipelineService extends AbstractService {

	/**
	 * Set by the pipeline that makes this service; each beverage pipeline has its own.
	 */
	BeverageNozzlePipeline pipeline;
	/**
	 * Read directly by BeveragePourBuilder for the max and fixed volumes. While it is null, the
	 * builder's volume methods throw.
	 */
	BeveragePipelineDelegate delegate;
	/**
	 * Null before any selection and after clearSelected. While it is null, the builder's
	 * selected-pour methods throw.
	 */
	private Pourable selected;
	/**
	 * The running pour and the work of its current pourable.
	 */
	BeveragePour pour;
	/**
	 * The work of the running pourable. next writes it before running the work, and finish clears
	 * it.
	 */
	private FutureWork step;

	public void setDelegate(final BeveragePipelineDelegate delegate) {
		this.delegate = delegate;
	}

	public Pourable setSelected(final String defStr) {
		final Pourable pourable;
		try {
			// Any exception from the engine is wrapped in BeveragePourBuilderException, so callers
			// see one unchecked type. The selection and listeners are then left untouched.
			pourable = getPourEngine().getPourable(defStr);
		} catch (final Exception e) {
			throw new BeveragePourBuilderException("Cannot select " + defStr, e);
		}
		setSelected(pourable);
		return pourable;
	}

	public void setSelected(final Pourable pourable) {
		selected = pourable;
		pipeline.listeners(BeverageSelectionListener.class).forEach(l -> l.onBeverageSelect(pipeline, pourable));
	}

	public void clearSelected() {
		selected = null;
		pipeline.listeners(BeverageSelectionListener.class).forEach(l -> l.onBeverageUnselect(pipeline));
	}

	public BeveragePourBuilder getBuilder() {
		return new BeveragePourBuilder(this);
	}

	public void cancelPour() {
		cancelPour(null);
	}

	public void cancelPour(final String reason) {
		final BeveragePour current = pour;
		// pour is read once into a local, so a concurrent finish that nulls it cannot turn this
		// call into a null dereference. Without a running pour this does nothing.
		if (current != null) {
			current.cancel(reason);
		}
	}

	public BeveragePourEngine<?> getPourEngine() {
		return pipeline.getEngine();
	}

	public Pourable getSelected() {
		return selected;
	}

	/**
	 * Runs the pourables of the sequence one after another; the returned work ends when they end.
	 */
	synchronized FutureWork pour(final BeveragePourSequence seq) {
		if (pour != null) {
			throw new BeveragePourBuilderException("A pour is already running");
		}
		// The pour starts with a null future because the future's own work refers to this pour;
		// setFuture fills it in.
		final BeveragePour current = new BeveragePour(null, seq);
		current.setFuture(seq.future = new FutureWork("beveragePour", f -> next(current, 0)));
		// Sequence listeners run before the start time is set and before execute. This lets them
		// set a limit volume or user data first.
		pipeline.listeners(BeverageSequenceListener.class).forEach(l -> l.onBeverageSequenceBuild(pipeline, seq));
		seq.future.append("stopStep", FutureEvent.TERMINATE, f -> stopStep(f.getReason()));
		seq.future.append("finish", FutureEvent.FINISHED, f -> finish(current));
		// Set before execute, so cancelPour during the run finds this pour.
		pour = current;
		seq.startTime = KosUtil.currentTimeMs();
		pipeline.listeners(BeveragePourListener.class).forEach(l -> l.onBeveragePourStart(pipeline, current));
		seq.future.execute();
		return seq.future;
	}

	private void next(final BeveragePour current, final int index) {
		final FutureWork future = current.getFuture();
		final List<Pourable> pourables = current.getSeq().pourables;
		// Once the sequence future has ended, no further pourable is started.
		if (future.getEndState() != null) {
			return;
		}
		// For example, with [first part, delay, second part], indexes 0, 1 and 2 each succeed in
		// turn, and index 3 equals the size, so the whole sequence succeeds.
		if (index == pourables.size()) {
			future.success();
			return;
		}
		final Pourable pourable = pourables.get(index);
		final FutureWork work = pourable instanceof DelayPourable delay
				? new FutureWork("delay", f -> KosUtil.scheduleCallback(f::success, delay.getDelay()), delay.getDelay())
				: getPourEngine().buildFuture(current.getSeq(), pourable);
		step = work;
		// Fetched once, so the same listeners get both the start and the stop of this pourable.
		final List<BeveragePourableListener> listeners = pipeline.listeners(BeveragePourableListener.class);
		listeners.forEach(l -> l.onBeveragePourableStart(pipeline, current, pourable));
		work.whenFinished(() -> {
			listeners.forEach(l -> l.onBeveragePourableStop(pipeline, current, pourable));
			if (work.isSuccess()) {
				next(current, index + 1);
			} else {
				// A failed step copies its end state, reason and data onto the sequence future,
				// which ends the sequence.
				future.setState(work.getEndState(), work.getReason(), work.getReasonData());
			}
		});
		work.run();
	}

	/**
	 * The pour was cancelled or aborted: cancel its current pourable, aborting it if it has not ended
	 * within the engine's cancel timeout.
	 */
	private void stopStep(final String reason) {
		final FutureWork work = step;
		if (work != null) {
			work.cancel(reason);
			// For example, with cancelTimeoutMs 2000, the abort is scheduled two seconds after the
			// cancel.
			KosUtil.scheduleCallback(() -> work.abort(reason), getPourEngine().getConfig().getCancelTimeoutMs());
		}
	}

	/**
	 * Synchronized with pour, and the fields are cleared before the stop listeners run, so a
	 * listener may start the next pour from onBeveragePourStop.
	 */
	private synchronized void finish(final BeveragePour current) {
		current.getSeq().endTime = KosUtil.currentTimeMs();
		pour = null;
		step = null;
		pipeline.listeners(BeveragePourListener.class).forEach(l -> l.onBeveragePourStop(pipeline, current));
	}

	}
