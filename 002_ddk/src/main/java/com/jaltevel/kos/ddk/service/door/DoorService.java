package com.jaltevel.kos.ddk.service.door;

import com.jaltevel.kos.commons.core.service.AbstractService;

/**
 * Only setOpen is exposed: it keeps the door's state and tells every DoorAware bean when it changes.
 */
public class DoorService extends AbstractService {
    private final Door door = new Door();

    public void setOpen(boolean open) {
        if (door.open != open) {
            door.open = open;
            for (DoorAware aware : getCtx().getBeans(DoorAware.class)) {
                aware.onDoorChanged(door);
            }
        }
    }

}
