package com.jaltevel.kos.commons.core.service.handle;

/**
 * A name under a parent handle; the path joins the names from the root with ".".
 */
public class Handle {
    private final Handle parent;
    private final String name;

    /**
     * parent is null for a root handle.
     */
    public Handle(Handle parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return parent == null ? name : parent.getPath() + "." + name;
    }

    @Override
    public String toString() {
        return getPath();
    }
}
