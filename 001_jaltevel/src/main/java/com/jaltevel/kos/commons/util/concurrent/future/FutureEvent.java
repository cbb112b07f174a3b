package com.jaltevel.kos.commons.util.concurrent.future;

/**
 * Callbacks match one event exactly; reachedEndState fires the state's own event first, then DONE
 * or TERMINATE, COMPLETE and FINISHED.
 */
public enum FutureEvent {
    START,
    SUCCESS,
    FAIL,
    CANCEL,
    ABORT,
    /** Success or fail events */
    DONE,
    /** Cancel or abort events */
    TERMINATE,
    /** Any event */
    COMPLETE,
    /** Always fired after all other events */
    FINISHED,
    /** Work should immediately try to interrupt itself */
    INTERRUPT,
}
