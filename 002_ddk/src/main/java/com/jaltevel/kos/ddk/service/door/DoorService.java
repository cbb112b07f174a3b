package com.jaltevel.kos.ddk.service.door;

import com.jaltevel.kos.commons.core.service.AbstractService;

/**
 * Only setOpen is exposed, and as shown it does nothing.
 */
public class DoorService extends AbstractService {
    public void setOpen(boolean open) {
    }

}
