/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.hardware;

import com.jaltevel.kos.core.service.assembly.Assembly;

/**
 * A named board of an assembly. The host links it when the assembly is installed and unlinks it
 * when the assembly is uninstalled; onLink and onUnlink tell the board.
 */
public abstract class Board {
    private final Assembly assembly;
    private final String name;
    private HardwareLink link;

    public Board(Assembly assembly, String name) {
        this.assembly = assembly;
        this.name = name;
    }

    public Assembly getAssembly() {
        return assembly;
    }

    public String getName() {
        return name;
    }

    public abstract String getType();

    /**
     * The current link, or null when the board is not linked.
     */
    public HardwareLink getLink() {
        return link;
    }

    public void link() {
        link = new HardwareLink(this);
        onLink(link);
    }

    public void unlink() {
        HardwareLink old = link;
        link = null;
        onUnlink(old);
    }

    public void onLink(HardwareLink link) {
    }

    public void onUnlink(HardwareLink link) {
    }
}
