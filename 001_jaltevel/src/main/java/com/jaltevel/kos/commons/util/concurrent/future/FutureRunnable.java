/*
 * Work body or callback that receives the owning FutureWork and may throw.
 */
package com.jaltevel.kos.commons.util.concurrent.future;

@FunctionalInterface
public interface FutureRunnable {
    public void run(FutureWork futureCtx)throws Exception;
}
