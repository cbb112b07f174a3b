/*
 * Builds work that is failed at construction; the failure becomes its end state, with its
 * callbacks, once run is called.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

import com.jaltevel.kos.commons.util.ReasonData;

/** An already failed future */
public class FailedFuture extends FutureWork {
    public FailedFuture(String name, String reason){
        this(name, reason, null);
    }
    public FailedFuture(String name, String reason, ReasonData data){
        super(name);
        fail(reason, data);
    }
}
