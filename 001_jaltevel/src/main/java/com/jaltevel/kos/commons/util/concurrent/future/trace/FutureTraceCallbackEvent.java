package com.jaltevel.kos.commons.util.concurrent.future.trace;

import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;

import lombok.Getter;

/**
 * A callback added to a work or run by it, with the exception it threw, if any.
 */
@Getter
public class FutureTraceCallbackEvent extends FutureTraceEvent {
    private final FutureEvent event;
    private final String callbackName;

    public FutureTraceCallbackEvent(String name, FutureEvent event, String callbackName) {
        this(name, event, callbackName, null);
    }

    public FutureTraceCallbackEvent(String name, FutureEvent event, String callbackName, Exception ex) {
        super(name, ex);
        this.event = event;
        this.callbackName = callbackName;
    }
}
