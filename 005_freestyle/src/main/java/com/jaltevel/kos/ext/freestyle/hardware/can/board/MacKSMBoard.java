package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.GPIOSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank.CarbAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitatorAware;

/**
 * Uses raw CANBoard with no type argument, so getConfig returns an untyped config here.
 */
public class MacKSMBoard extends CANBoard implements VmFsmAware, CarbAgitatorAware, IceAgitatorAware, CartridgeAgitatorAware {

    public MacKSMBoard(Assembly assembly, String name) {
        this(assembly, name, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly                       the assembly that owns this board
     * @param name                           the name of this board
     * @param resolver                       the PumpInfoResolver that this board uses
     */
    public MacKSMBoard(Assembly assembly, String name, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.MACKSM, 0, resolver);

    }

    public FCMPump getWaterPump () { return null; }

    public FCMPump getCarbPump () { return null; }

    /**
     * On this board the NS pump is a CGPPump.
     */
    public CGPPump getNsPump () { return null; }

    public GPIOSubNode getGpioSubNode () { return null; }

}
