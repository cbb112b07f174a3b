package com.jaltevel.kos.commons.util.concurrent.future.trace;

import com.jaltevel.kos.commons.util.concurrent.future.FutureState;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The record of one work: its times, end state, parent and the events added as it runs. Times are
 * wall clock milliseconds.
 */
@Getter
@Setter
public class FutureTrace {
    private final FutureWork work;
    private int parentId;
    private long runStartTime;
    private long runEndTime;
    private long endTime;
    private FutureState endState;
    /**
     * Events come from several threads, so the list is synchronized.
     */
    private final List<FutureTraceEvent> events = Collections.synchronizedList(new ArrayList<>());

    public FutureTrace(FutureWork work) {
        this.work = work;
    }
}
