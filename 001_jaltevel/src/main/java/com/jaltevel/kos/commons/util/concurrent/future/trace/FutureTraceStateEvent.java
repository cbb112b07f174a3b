package com.jaltevel.kos.commons.util.concurrent.future.trace;

import com.jaltevel.kos.commons.util.concurrent.future.FutureState;

import lombok.Getter;

/**
 * A state set on a work, with its reason.
 */
@Getter
public class FutureTraceStateEvent extends FutureTraceEvent {
    private final FutureState state;
    private final String reason;

    public FutureTraceStateEvent(String name, FutureState state, String reason) {
        super(name);
        this.state = state;
        this.reason = reason;
    }
}
