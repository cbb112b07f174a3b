/*
 * CAN board of type KSM with instance id 0 and a default resolver; its constructor builds no
 * pumps, and the class adds the VmFsmAware, CarbAgitatorAware and IceAgitatorAware types.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank.CarbAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorAware;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;

public class KSMBoard extends CANBoard<CANBoardConfig> implements VmFsmAware, CarbAgitatorAware, IceAgitatorAware {

    public KSMBoard(Assembly assembly, String name) {
        super(assembly, name, CANBoardType.KSM, 0, new DefaultPumpInfoResolver());

    }

}
