package com.jaltevel.kos.commons.core.service.trouble;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A problem raised through TroubleService, which gives it an id. The ifaces name the
 * TroubleIface mixins it carries; onAdded and onRemoved are hooks for subclasses.
 */
public class Trouble {
    private int id;
    private String reason;
    private final Set<String> ifaces = new LinkedHashSet<>();

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    /**
     * The simple name of the trouble class.
     */
    public String getType() {
        return getClass().getSimpleName();
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void addIface(String iface) {
        ifaces.add(iface);
    }

    public Set<String> getIfaces() {
        return ifaces;
    }

    /**
     * Starts and returns work that clears the cause, called by TroubleService.resolve; null means
     * nothing to run, so the trouble is resolved at once.
     */
    public FutureWork resolve() {
        return null;
    }

    /**
     * Called by TroubleService after the trouble is added.
     */
    public void onAdded() {
    }

    /**
     * Called by TroubleService after the trouble is removed.
     */
    public void onRemoved() {
    }
}
