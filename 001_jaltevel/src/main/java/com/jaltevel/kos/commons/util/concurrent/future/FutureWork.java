/*
 * Runs one unit of work at most once and drives it to a single end state: success, fail, cancel or
 * abort. A state requested before run completes is held as preState and becomes endState when run
 * returns. A state set after run completes becomes endState at once, and its callbacks are handed
 * to KosUtil.execute. reachedEndState fires callbacks in a fixed order, then wakes
 * waitUntilFinished callers and runs whenFinished hooks. Flags shared between threads are guarded
 * by lock, and every step is recorded in a FutureTrace whose event indexes rise across all works.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.ReasonData;
import com.jaltevel.kos.commons.util.ReasonException;
import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.Tracker;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTrace;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceEvent;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceLabelEvent;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceListener;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceStateEvent;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceTimeEvent;
import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class FutureWork implements Runnable, Tracker, Terminable {
    /**
     * Abort reason used by setTimeout(delay) when no reason is given; the next one is the abort
     * reason when a START callback throws.
     */
    public static final String REASON_errTimedOut = "errTimedOut";
    public static final String REASON_errStartCallbackFailed = "errStartCallbackFailed";

    public interface View{};

    /**
     * Static counters shared by all works: ids start at 1 and rise per construction, and trace
     * indexes rise per recorded event across every work, so events of different works can be
     * ordered.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final AtomicInteger nextTraceIndex = new AtomicInteger(1);

    @Getter
    private String name;

    @JsonView(View.class)
    @Getter
    private int id;

    private FutureRunnable runnable;

    /**
     * Total expected duration; setRemainingTimeMs rewrites it as elapsed plus remaining time.
     */
    private long estimatedTimeMs;

    private int abortAbandonedTimeoutMs;

    /**
     * Zero means the run has not started, and getRemainingTimeMs and getEstimatedEndTimeMono
     * branch on that.
     */
    private long startTimeMono; // mono time from system start



    /**
     * State requested before run completed; while set, it keeps START callbacks and the runnable
     * from starting, and run turns it into endState when it returns.
     */
    private FutureState preState;

    /**
     * Set once and never changed afterwards; null until the work has finished.
     */
    @JsonView(View.class)
    @Getter
    private FutureState endState;

    @JsonView(View.class)
    @Getter
    private String reason;

    @Getter
    @JsonView(View.class)
    private ReasonData reasonData;

    /**
     * Cleared in reachedEndState, so append, prepend and remove only work before the work
     * finishes.
     */
    private FutureCallbacks callbacks;

    /**
     * Set under lock by the first run call; any later run call returns at once.
     */
    @JsonIgnore
    private boolean runStarted;

    /**
     * Set under lock when run leaves; after that, setState writes endState directly instead of
     * preState.
     */
    @JsonIgnore
    private boolean runComplete;

    /**
     * Set under lock at the end of reachedEndState; waitUntilFinished waits on it and whenFinished
     * checks it.
     */
    private boolean finished;

    private Timeout timeout;

    @Getter
    @JsonIgnore
    private Object data;

    /**
     * Set through _setTracker and only stored and returned here.
     */
    private String tracker;

    @Getter
    @JsonView(View.class)
    private JsonViewWrapper clientData;

    private final Object lock; //needed to prevent two threads from attempting to interrupt or set interrupt at the same time

    /**
     * When true, a state set from another thread interrupts the thread running this work.
     */
    private boolean interruptable;

    /**
     * The thread inside run, or null before and after it; this is the thread that gets
     * interrupted.
     */
    private Thread thread;

    /**
     * Per-work event log; each add call appends to it, and listeners receive it at construction
     * and when a parent is set.
     */
    private FutureTrace trace;

    /**
     * Null means progress is derived from elapsed time against the estimate.
     */
    @JsonView(View.class)
    private Integer progress; //0-100

    @Getter
    @JsonView(View.class)
    private String note;

    /**
     * Used only to walk up to the root work; its id is also recorded in the trace.
     */
    private FutureWork parent;

    /**
     * Hooks from whenFinished that were queued before finishing; each runs once and the list is
     * then dropped.
     */
    private List<Runnable> onFinished;

    /**
     * The create event is recorded before listeners are told, so their trace already holds it;
     * runnable and estimate stay unset here.
     */
    protected FutureWork(String name) {
        this.name = name;
        id = nextId.getAndIncrement();
        callbacks = new FutureCallbacks(this);
        lock = new Object();
        clientData = new JsonViewWrapper();
        trace = new FutureTrace(this);
        add(new FutureTraceEvent("create"));
        for(FutureTraceListener listener : KosUtil.getFutureTraceListeners()){
            listener.onTraceCreated(trace);
        }
    }

    /**
     *
     * @param name
     * @param estimatedTimeMs time in milliseconds this is expected to take
     */
    public FutureWork(String name, long estimatedTimeMs) {
        this(name);
        // Negative estimates are clamped to zero.
        this.estimatedTimeMs = Math.max(estimatedTimeMs, 0);
    }

    /**
     *
     * @param name
     * @param estimatedTimeMs time in milliseconds this is expected to take.
     * @param run
     */
    public FutureWork(String name, FutureRunnable run, long estimatedTimeMs) {
        this(name);
        this.runnable = run;
        this.estimatedTimeMs = Math.max(estimatedTimeMs, 0);
    }

    /**
     * Create a future without setting a time estimate and with a runnable
     * @param name
     * @param runnable
     * @see #setEstimatedTimeMs(long)
     * @see #setRunnable(FutureRunnable)
     */
    public FutureWork(String name, FutureRunnable runnable) {
        this(name);
        this.runnable = runnable;
    }

    public void setParent(FutureWork future) {
        this.parent = future;
        trace.setParentId(future.id);
        for(FutureTraceListener listener : KosUtil.getFutureTraceListeners()){
            listener.onTraceParentSet(trace);
        }
    }

    /**
     * Allow run task to be set at any time before run completes
     * @param run
     * @return
     */
    public FutureWork setRunnable(FutureRunnable run) {
        if(runComplete){
            throw new IllegalStateException("Work already completed");
        }
        runnable = run;
        return this;
    }

    public void execute() {
        KosUtil.execute(this);
    }

    @Override
    public final void run() {
        synchronized (lock) { //we should never set state and interrupt two different threads or reset our interrupt
            if(runStarted){
                //multiple threads could use the same work so don't just throw an exception
                return;
            }
            runStarted = true;
            // Recorded so setState from another thread can interrupt this one.
            thread = Thread.currentThread();
        }

        add(new FutureTraceEvent("run"));

        // Remaining-time math uses the monotonic clock, and the wall clock is used only for the
        // trace.
        startTimeMono = KosUtil.currentMonoMs();
        trace.setRunStartTime(KosUtil.currentTimeMs());

        //start timeout
        if(timeout != null){
            // A timeout set before run starts counting only here; one set after start begins at
            // once in setTimeout.
            timeout.start();
        }

        log.debug("Work start: {}", this);

        //start event
        if(preState == null){
            // START callbacks run only if no state was set before run. If any of them throws, the
            // work aborts, which sets preState and so skips the runnable below.
            if(!callbacks.fireCallbacks(FutureEvent.START, this)){
                abort(FutureWork.REASON_errStartCallbackFailed);
            }
        }

        //run
        if(preState == null) {
            // A null runnable is allowed; run then ends with no end state unless one was set, and
            // a later setState supplies it.
            if (runnable != null) {
                try {
                    add(new FutureTraceEvent("runnableStart"));
                    // The runnable must set a state itself, for example by calling success();
                    // returning normally sets none, and a state set inside becomes final only
                    // after run returns.
                    runnable.run(this);
                }
                catch (Exception ex) {
                    // If a state was already set, the exception is only logged, and the abort
                    // below is ignored because the first state wins; an InterruptedException on
                    // interruptable work is expected after an interrupt and is not logged.
                    if (preState != null) {
                        if (!interruptable || !(ex instanceof InterruptedException)) {
                            //show failure if cancel or abort
                            log.info("Work threw exception after setting state to {} : {}", preState, this, ex);
                        }
                    } else {
                        log.info("Work threw exception, aborted : {}", this, ex);
                    }
                    add(new FutureTraceEvent("runnableEx", ex));
                    trace.setRunEndTime(KosUtil.currentTimeMs());
                    // A ReasonException supplies its own reason; other exceptions use their
                    // message, or the simple class name when the message is null.
                    if(ex instanceof ReasonException rex){
                        abort(rex.getReason());
                    }else {
                        abort(ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName());
                    }
                }finally {
                    // Runs whether the runnable threw or not, so the trace always gets
                    // runnableDone, and this run end time overwrites the one set in the catch.
                    add(new FutureTraceEvent("runnableDone"));
                    trace.setRunEndTime(KosUtil.currentTimeMs());
                }
            }
        }

        //end work and fire required callbacks
        // Under the lock, so a state set concurrently is either seen below as preState or, once
        // runComplete is set, becomes the end state in setState.
        synchronized (lock) {
            thread = null;
            runComplete = true;
        }
        // Only a held preState is finalized here, on this thread; if none was set, endState stays
        // null until a later setState.
        if(preState != null && endState == null) {
            endState = preState;
            reachedEndState();
        }

    }

    @Override
    public void cancel(String reason) {
        cancel(reason, null, null);
    }

    public void cancel(String reason, Object data, Class<?> view) {
        setState(FutureState.CANCEL, reason, data, view);
    }

    public void cancel(String reason, ReasonData reasonData) {
        setState(FutureState.CANCEL, reason, reasonData);
    }

    @Override
    public void abort(String reason) {
        abort(reason, null, null);
    }

    public void abort(String reason, Object data, Class<?> view) {
        setState(FutureState.ABORT, reason, data, view);
    }

    public void abort(String reason, ReasonData reasonData) {
        setState(FutureState.ABORT, reason, reasonData);
    }

    /**
     * ParallelFuture overrides this overload and success to throw, so subclasses may refuse direct
     * state calls.
     */
    public void fail(String reason) {
        fail(reason, null, null);
    }

    public void fail(String reason, Object data, Class<?> view) {
        setState(FutureState.FAIL, reason, data, view);
    }

    public void fail(String reason, ReasonData reasonData) {
        setState(FutureState.FAIL, reason, reasonData);
    }

    public void success() {
        setState(FutureState.SUCCESS, null, null);
    }

    /**
     * Data and view are wrapped into ReasonData; null data means no ReasonData, whatever the view.
     */
    public void setState(FutureState state, String reason, Object data, Class<?> view) {
        setState(state, reason, data==null ? null : new ReasonData(data, view));
    }

    /**
     * Only the first state set takes effect
     * @param state
     * @param reason
     */
    public void setState(FutureState state, String reason, ReasonData reasonData) {
        // Success carries no reason or data, whatever was passed.
        if(state == FutureState.SUCCESS){
            reason = null;
            reasonData = null;
        }

        synchronized (lock) {

            //if end state was set pre run or another thread called this
            if(endState != null || preState != null){
                // A later state is only traced; the first state set, whether held as preState or
                // final, is kept.
                add(new FutureTraceStateEvent("afterState", state, reason));
                return;
            }

            //if we are now pending set pre state
            if(!runComplete){
                // Run has not completed and may not have started, so the state is held. Example:
                // fail called from another thread during the runnable stores FAIL here, and run
                // sets endState to FAIL once the runnable returns.
                preState = state;
                this.reason = reason;
                this.reasonData = reasonData;
                if(interruptable && thread != null && thread != Thread.currentThread()//we can consider the work interrupted
                ){
                    // Only another thread is interrupted; work that sets its own state is never
                    // interrupted. INTERRUPT callbacks run on the calling thread while lock is
                    // held.
                    thread.interrupt();
                    add(new FutureTraceStateEvent("interrupt", state, reason));
                    callbacks.fireCallbacks(FutureEvent.INTERRUPT, this);
                }
                add(new FutureTraceStateEvent("preState", state, reason));
                return;
            }

            //if run is completed set end state
            cancelTimeout();
            endState = state;
            this.reason = reason;
            this.reasonData = reasonData;
        }

        //if we finished work
        KosUtil.execute(() -> {
            // End-state callbacks run through KosUtil.execute, not on the caller, and outside the
            // lock.
            reachedEndState();
        });

    }

    /**
     * Reached at most once per work: from run for a held preState, or from setState for a later
     * state. Example: FAIL fires FAIL, DONE, COMPLETE, then FINISHED; ABORT fires ABORT,
     * TERMINATE, COMPLETE, then FINISHED.
     */
    protected void reachedEndState(){
        trace.setEndState(endState);
        // With zero remaining, the estimate becomes the elapsed time since start, or zero if the
        // work never started.
        setRemainingTimeMs(0);
        add(new FutureTraceStateEvent("endState", endState, reason));
        callbacks.fireCallbacks(endState.getFutureEvent(), this);
        if(endState.isDone()) callbacks.fireCallbacks(FutureEvent.DONE, this);
        if(endState.isTerminate()) callbacks.fireCallbacks(FutureEvent.TERMINATE, this);
        callbacks.fireCallbacks(FutureEvent.COMPLETE, this);
        callbacks.fireCallbacks(FutureEvent.FINISHED, this);
        callbacks = null; //clears memory
        trace.setEndTime(KosUtil.currentTimeMs());

        // finished is set under the same lock that whenFinished checks, so each hook is either
        // queued before this point or run directly by its caller; notifyAll wakes every waiter.
        synchronized (lock) {
            finished = true;
            lock.notifyAll();
        }
        if(onFinished != null) {
            // Each hook runs once on this thread; one that throws is logged and does not stop the
            // rest.
            for (Runnable r : onFinished) {
                try {
                    r.run();
                } catch (Exception ex) {
                    log.error("Failed onFinished callback", ex);
                }
            }
            onFinished = null;
        }
    }

    /**
     * These queries stay false until an end state exists, even while a preState is held.
     */
    @JsonIgnore
    public boolean isSuccess(){
        return endState != null && endState.isSuccess();
    }

    @JsonIgnore
    public boolean isFail(){
        return endState != null && endState.isFail();
    }

    @JsonIgnore
    public boolean isCancel(){
        return endState != null && endState.isCancel();
    }

    @JsonIgnore
    public boolean isAbort(){
        return endState != null && endState.isAbort();
    }

    @JsonIgnore
    public boolean isDone(){
        return endState != null && endState.isDone();
    }

    @JsonIgnore
    public boolean isTerminate(){
        return endState != null && endState.isTerminate();
    }

    @JsonIgnore
    public boolean isInterrupted(){
        // True as soon as a state is requested before run completes, whether or not the thread has
        // been interrupted.
        return preState != null;
    }

    public void setInterruptable(boolean interruptable) throws InterruptedException {
        if(interruptable){
            this.interruptable = true;
            // Enabling acts at once on a state already requested, so a pending cancel need not
            // wait for another setState.
            interruptIfPending();
        }
        else{
            this.interruptable = false;
        }
    }

    @JsonIgnore
    public boolean isInterruptable() {
        return interruptable;
    }

    public void interruptIfPending() throws InterruptedException{
        if(isInterrupted()){
            if(thread != null){ //If thread is set and work hasn't finished running, interrupt thread
                add(new FutureTraceEvent("interruptIfPending"));
                // On the work's own thread this throws instead of interrupting itself, so the
                // runnable can unwind; from another thread, the running thread is interrupted.
                if(Thread.currentThread() == thread){
                    throw new InterruptedException();
                }
                thread.interrupt();
            }
        }
    }

    /**
     * @param name name of callback for easy removal
     * @param event
     * @param callback
     */
    public FutureWork append(String name, FutureEvent event, FutureRunnable callback) {
        callbacks.append(name, event, callback);
        return this;
    }

    /**
     * @param name name of callback for easy removal
     * @param event
     * @param callback
     */
    public FutureWork prepend(String name, FutureEvent event, FutureRunnable callback) {
        callbacks.prepend(name, event, callback);
        return this;
    }

    public FutureWork remove(String name) {
        callbacks.remove(name);
        return this;
    }

    public FutureWork setData(Object data) {
        this.data = data;
        return this;
    }

    @Override
    public void _setTracker(String tracker) {
        this.tracker = tracker;
    }

    @Override
    @JsonView(View.class)
    public String getTracker() {
        return tracker;
    }

    public FutureWork setTimeout(long delay) {
        return setTimeout(delay, REASON_errTimedOut);
    }

    /**
     * Calling setState or cancel or another timeout will cancel the timer
     * @param delay length of timeout
     * @param reason abort reason used when the timeout fires
     * @return this work
     */
    public FutureWork setTimeout(long delay, String reason) {
        // The default action aborts with the given reason; because the first state wins, it has no
        // effect if the work already has a state.
        return setTimeout(delay, (work) -> {
            abort(reason);
        });
    }

    /**
     * Calling setState or cancel or another timeout will cancel the timer
     * @param delay length of timeout
     * @param callback called when the timeout fires
     * @return this work
     */
    public FutureWork setTimeout(long delay, FutureRunnable callback) {
        // Any earlier timeout is cancelled, so only the latest one can fire; one set before run is
        // stored here and started by run.
        add(new FutureTraceTimeEvent("setTimeout", delay));
        cancelTimeout();
        timeout = new Timeout(delay, callback);
        if(runStarted){
            timeout.start();
        }
        return this;
    }

    /** Cancels current timeout if one was scheduled */
    public void cancelTimeout() {
        // Does nothing when no timeout is set; setState calls it before storing the end state.
        if(timeout != null) {
            timeout.cancel();
            timeout = null;
        }
    }

    public int getAbortAbandonedTimeoutMs() {
        return abortAbandonedTimeoutMs;
    }

    /**
     * A value less than zero disables this feature.
     * @param ms
     */
    public void setAbortAbandonedTimeoutMs(int ms) {
        add(new FutureTraceTimeEvent("setAbortTime", ms));
        abortAbandonedTimeoutMs = ms;
    }

    public void disableAbortAbandoned(){
        setAbortAbandonedTimeoutMs(-1);
    }

    @JsonIgnore
    public long getStartTimeMono() {
        return startTimeMono;
    }

    @JsonIgnore
    public long getEstimatedTimeMs() {
        return estimatedTimeMs;
    }

    /**
     * Should be set before starting otherwise it is pretty useless
     * @param estimatedTimeMs
     * @return
     */
    public FutureWork setEstimatedTimeMs(long estimatedTimeMs) {
        // Unlike the constructors, this stores a negative value as given.
        add(new FutureTraceTimeEvent("setEstimatedTime", estimatedTimeMs));
        this.estimatedTimeMs = estimatedTimeMs;
        return this;
    }

    /**
     * Stores the estimate as elapsed plus remaining time. Example: started 4000 ms ago with 1000
     * remaining gives 5000; before start, the estimate is just 1000.
     */
    public FutureWork setRemainingTimeMs(long remainingTimeMs) {
        long time = Math.max(remainingTimeMs,0);
        if(startTimeMono > 0){
            time += KosUtil.currentMonoMs()-startTimeMono;
        }
        setEstimatedTimeMs(time);
        return this;
    }

    @JsonView(View.class)
    public long getRemainingTimeMs() {
        // Before start, the whole estimate remains; after start, elapsed time is subtracted and
        // the result floors at zero.
        if(startTimeMono == 0){
            return getEstimatedTimeMs();
        }
        long remaining = getEstimatedTimeMs()-(KosUtil.currentMonoMs()-startTimeMono);
        return remaining > 0 ? remaining : 0;
    }

    @JsonIgnore
    public long getEstimatedEndTimeMono() {
        // Before start, the end is projected from now, so the value moves with time.
        if(startTimeMono == 0){
            return getEstimatedTimeMs() + KosUtil.currentMonoMs();
        }
        return getEstimatedTimeMs() + startTimeMono;
    }

    @JsonView(View.class)
    public int getProgress() {
        // An explicit progress value wins; otherwise progress is the share of the estimate already
        // elapsed. Example: an estimate of 5000 with 1000 remaining gives (5000-1000)*100/5000 =
        // 80.
        if(progress != null){
            return progress;
        }
        long estTimeMs = getEstimatedTimeMs();
        if(estTimeMs <= 0){
            return 0;
        }
        return (int)((estTimeMs-getRemainingTimeMs())*100/estTimeMs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100; for example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
    }

    public void setNote(String note) {
        add(new FutureTraceLabelEvent("setNote", note));
        this.note = note;
    }

    public FutureWork getRootFuture(){
        // Recurses up the parent chain to the work that has no parent.
        return parent == null ? this : parent.getRootFuture();
    }

    /**
     * Returns the flag as read after waiting. An interrupt ends the wait and is kept set on the
     * thread, and a timeout of 0 waits with no limit, as Object.wait does.
     */
    public boolean waitUntilFinished(long timeoutMillis) {
        synchronized (lock) {
            // Waits at most once, so a spurious wake-up or an expired timeout returns the current
            // flag, which may still be false.
            if(!finished) {
                try {
                    lock.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return finished;
    }

    public void whenFinished(Runnable runnable) {
        // The decision is made under lock, but a hook for already finished work runs on the caller
        // after the lock is released.
        boolean queued = false;
        synchronized (lock) {
            if(!finished) {
                if(onFinished == null) {
                    onFinished = new LinkedList<>();
                }
                onFinished.add(runnable);
                queued = true;
            }
        }
        if(!queued){
            runnable.run();
        }
    }

    /**
     * Guard for setup calls that must happen before run, as ParallelFuture uses it.
     */
    protected void ensureRunHasNotStarted(){
        if(runStarted){
            throw new IllegalStateException("Run has already started");
        }
    }

    /**
     * Scheduled timeout that runs a callback against this work
     */
    private class Timeout {
        long delay;
        FutureRunnable callback;
        ScheduledFuture<?> timer; //used for canceling

        Timeout(long delay, FutureRunnable callback){
            this.delay = delay;
            this.callback = callback;
        }

        /**
         * Schedules the callback once; an exception it throws is logged, not propagated.
         */
        void start(){
            add(new FutureTraceTimeEvent("startTimeout", delay));
            timer = KosUtil.scheduleCallback(()->{
                try {
                    add(new FutureTraceEvent("timeout"));
                    callback.run(FutureWork.this);
                }catch(Exception ex){
                    log.error("Timeout threw exception for work: {}", FutureWork.this, ex);
                }
            }, delay);
        }

        void cancel(){
            if(timer != null) {
                // cancel(false) does not interrupt a callback that is already running.
                timer.cancel(false);
                timer = null;
                add(new FutureTraceEvent("cancelTimeout"));
            }
        }

    }

    /**
     * Each event gets the next global index before it is appended; this is called from run,
     * setState, timers and callbacks.
     */
    public void add(FutureTraceEvent event){
        event.setIdx(nextTraceIndex.getAndIncrement());
        trace.getEvents().add(event);
    }

    @Override
    public String toString() {
        return "FutureWork(name=" + getName() + ", id=" + getId() + ", endState=" + getEndState() + ", reason="
                + getReason() + ", runStarted=" + isRunStarted() + ", runComplete=" + isRunComplete() + ")";
    }

    public boolean isRunStarted() {
        return runStarted;
    }

    public boolean isRunComplete() {
        return runComplete;
    }

}
