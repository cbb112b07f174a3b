/*
 * Boots a host with DoorService and adds a DoorAware lambda that records each door state it is
 * handed. It then sets the door open twice and then closed.
 */
package com.jaltevel.kos.ddk.service.door;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.Assembly;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** D14: a door change reaches the DoorAware beans, once per change. */
class DoorNoticeTest {
    @Test
    void doorChangeReachesDoorAware() {
        BeanContext ctx = KosHost.boot(new Assembly("door"), DoorService.class);
        List<Boolean> seen = new ArrayList<>();
        // The cast gives the lambda a functional type, so it can be added to the context as a
        // bean.
        ctx.add((DoorAware) door -> seen.add(door.isOpen()));
        DoorService doors = ctx.getBean(DoorService.class);
        doors.setOpen(true);
        doors.setOpen(true);
        doors.setOpen(false);
        // Three calls give only two notices, so repeating an unchanged open state is expected to
        // notify no one.
        assertEquals(List.of(true, false), seen);
    }
}
