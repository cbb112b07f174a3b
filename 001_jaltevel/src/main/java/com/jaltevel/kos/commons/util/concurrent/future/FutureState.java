/*
 * The four end states of a work, each tied to the FutureEvent fired when it is reached. isDone
 * groups SUCCESS and FAIL, and isTerminate groups CANCEL and ABORT.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

public enum FutureState {
    SUCCESS(FutureEvent.SUCCESS),
    FAIL(FutureEvent.FAIL),
    CANCEL(FutureEvent.CANCEL),
    ABORT(FutureEvent.ABORT);

    private final FutureEvent futureEvent;

    FutureState(FutureEvent futureEvent) {
        this.futureEvent = futureEvent;
    }

    public boolean isSuccess(){
        return this == SUCCESS;
    }

    public boolean isFail(){
        return this == FAIL;
    }

    public boolean isCancel(){
        return this == CANCEL;
    }

    public boolean isAbort(){
        return this == ABORT;
    }

    public boolean isDone(){
        return isSuccess() || isFail();
    }

    public boolean isTerminate(){
        return isCancel() || isAbort();
    }

    public FutureEvent getFutureEvent() {
        return futureEvent;
    }

    @Override
    public String toString() {
        // Example: FAIL prints as FutureState.FAIL(futureEvent=FAIL).
        return "FutureState."+name()+"(futureEvent=" + getFutureEvent() + ")";
    }

}
