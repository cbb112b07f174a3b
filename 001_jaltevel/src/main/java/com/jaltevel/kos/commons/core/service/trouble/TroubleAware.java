package com.jaltevel.kos.commons.core.service.trouble;

/**
 * Bean told by TroubleService of every trouble added, resolved or removed. done is false while
 * the trouble's resolve work still runs and true once it is resolved.
 */
public interface TroubleAware {

    void onTroubleAdded(Trouble trouble);

    void onTroubleResolved(Trouble trouble, boolean done);

    void onTroubleRemoved(Trouble trouble);
}
