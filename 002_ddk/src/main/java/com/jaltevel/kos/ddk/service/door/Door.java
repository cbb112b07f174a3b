package com.jaltevel.kos.ddk.service.door;

/**
 * The dispenser door, handed to DoorAware components when its state changes.
 */
public class Door {
    /**
     * Package-private: only classes in this package can change it.
     */
    boolean open;

    public boolean isOpen() {
        return open;
    }
}
