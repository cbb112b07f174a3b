/*
 * CAN board of type MICROAGIT8 holding eight micro pumps on sub-nodes 1 to 8 and no super pumps.
 * The constructors differ only in defaulting the instance id to 0 and the resolver to
 * DefaultPumpInfoResolver, and each ends in the four-argument one.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitatorAware;

public class MicroAgit8Board extends AbstractMicroBoard<CANBoardConfig> implements CartridgeAgitatorAware {


    public MicroAgit8Board(Assembly assembly, String name) {
        this(assembly, name, 0);

    }

    public MicroAgit8Board(Assembly assembly, String name, PumpInfoResolver resolver) {
        this(assembly, name, 0, resolver);

    }

    public MicroAgit8Board(Assembly assembly, String name, int instanceId) {
        this(assembly, name, instanceId, new DefaultPumpInfoResolver());

    }

    public MicroAgit8Board(Assembly assembly, String name, int instanceId, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.MICROAGIT8, instanceId, resolver);
        // Null definitions make addMicros stop after the eight micro pumps.
        addMicros(8, null);

    }

}
