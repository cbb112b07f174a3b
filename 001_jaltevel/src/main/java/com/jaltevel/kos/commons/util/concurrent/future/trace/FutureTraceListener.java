package com.jaltevel.kos.commons.util.concurrent.future.trace;

/**
 * Told about traces of works; listeners are registered in KosUtil.getFutureTraceListeners().
 */
public interface FutureTraceListener {
    /** Called when a work is created, with its new trace. */
    void onTraceCreated(FutureTrace trace);

    /** Called when a work gets a parent; the trace now holds the parent id. */
    void onTraceParentSet(FutureTrace trace);
}
