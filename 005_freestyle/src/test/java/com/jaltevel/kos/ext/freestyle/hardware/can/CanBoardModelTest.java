/*
 * Registers a MICRO12 model under number 9012 and checks lookup by number, by type name and by
 * match. It then shows that a new board type becomes known only once a model is added with it, and
 * that the two-argument add gives instance id type NONE.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardInstanceIdType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModel;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModelMgr;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CanBoardModelTest {

    @Test
    void looksUpModelsByNumberAndTypesByName() {
        CANBoardType micro = CANModelMgr.getBoardType(CANBoardType.MICRO12);
        CANModel model = CANModelMgr.add(micro, 9012, null, CANBoardInstanceIdType.POSITION);
        assertSame(model, CANModelMgr.getModel(9012));
        assertEquals(CANBoardType.MICRO12, CANModelMgr.getModel(9012).getType().getName());
        assertTrue(micro.isMatch(9012));
        // The model belongs to MICRO12, so the MACRO type does not match it.
        assertFalse(CANModelMgr.getBoardType(CANBoardType.MACRO).isMatch(model));

        CANBoardType custom = new CANBoardType("CUSTOM");
        // Constructing a board type does not register it; the add on the next line does.
        assertNull(CANModelMgr.getBoardType("CUSTOM"));
        assertEquals(CANBoardInstanceIdType.NONE, CANModelMgr.add(custom, 9013).getInstanceIdType());
        assertSame(custom, CANModelMgr.getBoardType("CUSTOM"));
        // No model 9014 was added, so lookup gives null.
        assertNull(CANModelMgr.getModel(9014));
    }
}
