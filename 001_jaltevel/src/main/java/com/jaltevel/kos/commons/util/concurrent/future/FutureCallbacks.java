/*
 * Keeps an ordered list of named callbacks for one FutureWork and runs the ones registered for a
 * given event. Each append, prepend and invocation is recorded as a trace event on that work.
 * Callbacks run in list order, so prepended ones go before appended ones.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceCallbackEvent;

import java.util.LinkedList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

@Slf4j
class FutureCallbacks {
    private final FutureWork future;
    private final List<Info> callbacks = new LinkedList<>();

    protected FutureCallbacks(FutureWork future) {
        this.future = future;
    }

    void append(String name, FutureEvent event, FutureRunnable callback) {
        callbacks.add(new Info(name, event, callback));
        future.add(new FutureTraceCallbackEvent("appendCallback", event, name));
    }

    void prepend(String name, FutureEvent event, FutureRunnable callback) {
        callbacks.add(0, new Info(name, event, callback));
        future.add(new FutureTraceCallbackEvent("prependCallback", event, name));
    }

    void remove(String name) {
        // Removes every entry with this name, whatever its event; name must not be null, since
        // equals is called on it.
        callbacks.removeIf(info -> name.equals(info.name));
    }

    protected boolean fireCallbacks(FutureEvent event, FutureWork work) {
        // A callback that throws is traced and logged, and the loop goes on to the later ones; the
        // result is false if any callback threw.
        boolean res = true;
        for (Info info : callbacks) {
            if (info.event() == event) {
                try {
                    future.add(new FutureTraceCallbackEvent("callback", event, info.name));
                    info.callback().run(work);
                } catch (Exception ex) {
                    future.add(new FutureTraceCallbackEvent("callback", event, info.name, ex));
                    log.error("Exception in callback for event: {} in work: {}", event, work, ex);
                    res = false;
                }
            }
        }

        return res;
    }

    private record Info(String name, FutureEvent event, FutureRunnable callback) {}

}
