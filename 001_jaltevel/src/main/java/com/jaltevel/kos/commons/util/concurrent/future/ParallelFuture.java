/*
 * Runs a set of child works in parallel and finishes when the last of them finishes. Children are
 * added before run; the fixed runnable attaches a FINISHED callback to each child and hands it to
 * the scheduler. childFinished removes each finished child, records the first terminated and the
 * first failed child, and can cancel the remaining siblings. When none remain, it sets this work's
 * state from the recorded child, or success. If this work is itself cancelled or aborted,
 * reachedEndState cancels all children and waits for them first.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.OptionalLong;
import java.util.Set;

/**
 * A future that will run multiple futures together
 */
public class ParallelFuture extends FutureWork{
    /**
     * Cancel reasons given to the remaining siblings when terminateOnAbort or terminateOnFail is
     * on.
     */
    public static final String REASON_errAbortedSibling = "errAbortedSibling";
    public static final String REASON_errFailedSibling = "errFailedSibling";

    private final Set<FutureWork> children = new HashSet<>();

    /**
     * States this work takes when a child terminated or failed; a null value skips that branch in
     * childFinished, which falls through to the next case.
     */
    private FutureState failState;
    private FutureState abortState;
    private FutureWork abortedChild;
    private FutureWork failedChild;

    @JsonIgnore
    private boolean terminateOnFail;

    @JsonIgnore
    private boolean terminateOnAbort;

    public ParallelFuture(String name){
        super(name);

        failState = FutureState.FAIL;
        abortState = FutureState.ABORT;

        // Calls super.setRunnable because this class's own setRunnable throws.
        super.setRunnable(f ->{

            // so we know when they finish
            for(FutureWork child : children){
                // Callbacks are attached at run time, after all children were added, and are
                // appended so they run after each child's own FINISHED callbacks.
                child.append("ParallelFuture-childFinished", FutureEvent.FINISHED, this::childFinished);
            }

            //fire off run
            synchronized(children) {
                // children is locked during dispatch, so a child that finishes quickly blocks in
                // childFinished until every child is scheduled.
                for (FutureWork child : children) {
                    KosUtil.getScheduler().execute(child);
                }
            }

        });

    }

    public boolean isTerminateOnFail(){
        return terminateOnFail;
    }

    public void setTerminateOnFail(boolean enable) {
        this.terminateOnFail = enable;
    }

    public boolean isTerminateOnAbort(){
        return terminateOnAbort;
    }

    public void setTerminateOnAbort(boolean enable) {
        this.terminateOnAbort = enable;
    }

    /**
     * Accepts only FAIL, ABORT or null, and only before run.
     */
    public void setFailState(FutureState state){
        ensureRunHasNotStarted();
        if(state != null && (state == FutureState.SUCCESS || state == FutureState.CANCEL)){
            throw new IllegalArgumentException("Fail state must be abort or fail");
        }
        this.failState = state;//null means inherit
    }

    public void setAbortState(FutureState state){
        ensureRunHasNotStarted();
        if(state != null && (state == FutureState.SUCCESS || state == FutureState.CANCEL)){
            throw new IllegalArgumentException("Abort state must be abort or fail");
        }
        this.abortState = state;//null means inherit
    }

    private void childFinished(FutureWork child){
        List<FutureWork> cancelList = null;
        String cancelReason = null;
        boolean lastChild;
        synchronized (children) {
            children.remove(child);
            // Decided under the lock, so only the thread that removes the last child ends the parent.
            lastChild = children.isEmpty();
            // Terminate means cancel or abort. Example: with terminateOnAbort, the first aborted
            // child makes the rest get cancelled with errAbortedSibling; those cancels are not
            // recorded, since only the first terminated child is kept.
            if(abortedChild == null && child.isTerminate()){//record first abort state
                abortedChild = child;
                cancelReason = terminateOnAbort ? REASON_errAbortedSibling : null;
            }
            if(failedChild == null && child.isFail()){//record fail state
                failedChild = child;
                cancelReason = terminateOnFail ? REASON_errFailedSibling : null;
            }
            if(cancelReason != null){
                cancelList = new ArrayList<>(children);
            }
        }
        // Siblings are cancelled from a copy and outside the lock, since their finishing re-enters
        // childFinished.
        if(cancelList != null){
            for(FutureWork f : cancelList){
                f.cancel(cancelReason);
            }
        }
        if(lastChild){//inform terminate parallel done cancel terminate
            synchronized (children) {
                // Wakes reachedEndState, which waits on children until the set is empty.
                children.notify();
            }
            // Abort is checked before fail, so a terminated child outranks a failed one; success
            // goes through super because this class's success throws.
            if(abortedChild != null && abortState != null) {
                setState(abortState, abortedChild.getReason(), abortedChild.getReasonData());
            }else if(failedChild != null && failState != null) {
                setState(failState, failedChild.getReason(), failedChild.getReasonData());
            }else{
                super.success();
            }
        }

    }

    @Override
    public FutureWork setRunnable(FutureRunnable run) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fail(String reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void success() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void reachedEndState(){
        // Blocks the thread delivering the end state until every child has reported FINISHED, and
        // it keeps waiting through interrupts.
        if(getEndState().isTerminate()){//if terminated then cancel all children and wait for complete
            Set<FutureWork> set = new HashSet<>();
            synchronized (children) {
                set.addAll(children);
            }
            for(FutureWork child : set){
                // Each child is cancelled with this work's own reason.
                child.cancel(getReason());
            }
            boolean interrupted = false;
            synchronized(children){
                while(!children.isEmpty()){//only returns when we don't have any children
                    try {
                        add(new FutureTraceEvent("waitForChildren"));
                        children.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            }
            // The wait goes on until the children are done; the interrupt is then set again.
            if(interrupted){
                Thread.currentThread().interrupt();
            }
       }
        super.reachedEndState();
    }

    public void add(FutureWork future) {
        // Children must be added before run; adding one also sets this work as its parent.
        ensureRunHasNotStarted();
        children.add(future);
        future.setParent(this);
    }

    @Override
    public long getEstimatedTimeMs(){
        synchronized(children) {
            OptionalLong estimate = children.stream().mapToLong(FutureWork::getEstimatedTimeMs).max();
            return estimate.isPresent() ? estimate.getAsLong() : 1;
        }
    }

}
