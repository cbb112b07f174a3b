package com.jaltevel.kos.commons.core.service.state;

import com.jaltevel.kos.commons.core.service.handle.Handle;

/**
 * State of the object named by the handle; subclasses add the state properties.
 */
public class StateBean {
    private final Handle handle;

    public StateBean(Handle handle) {
        this.handle = handle;
    }

    public Handle getHandle() {
        return handle;
    }
}
