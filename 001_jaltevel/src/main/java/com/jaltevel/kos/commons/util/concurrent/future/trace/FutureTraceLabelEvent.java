package com.jaltevel.kos.commons.util.concurrent.future.trace;

import lombok.Getter;

/**
 * A text label set on a work, such as a note.
 */
@Getter
public class FutureTraceLabelEvent extends FutureTraceEvent {
    private final String label;

    public FutureTraceLabelEvent(String name, String label) {
        super(name);
        this.label = label;
    }
}
