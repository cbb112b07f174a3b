package com.jaltevel.kos.commons.util.concurrent.future.trace;

import lombok.Getter;

/**
 * A time in milliseconds set on a work, such as a timeout or an estimate.
 */
@Getter
public class FutureTraceTimeEvent extends FutureTraceEvent {
    private final long timeMs;

    public FutureTraceTimeEvent(String name, long timeMs) {
        super(name);
        this.timeMs = timeMs;
    }
}
