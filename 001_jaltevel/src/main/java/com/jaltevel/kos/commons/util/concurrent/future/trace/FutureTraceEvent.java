package com.jaltevel.kos.commons.util.concurrent.future.trace;

import lombok.Getter;
import lombok.Setter;

/**
 * One named step in a work's trace. The index, shared by all works, orders events.
 */
@Getter
public class FutureTraceEvent {
    @Setter
    private int idx;
    private final String name;
    private final Exception ex;

    public FutureTraceEvent(String name) {
        this(name, null);
    }

    public FutureTraceEvent(String name, Exception ex) {
        this.name = name;
        this.ex = ex;
    }
}
