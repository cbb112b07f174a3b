package com.jaltevel.kos.ddk.service.door;

/**
 * Components should implement this interface when they want to be notified of
 * door activity.
 *
 */
public interface DoorAware {
    /**
     * Receives the door whose state changed.
     */
    public void onDoorChanged(Door door);
}
