package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FFMPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

/**
 * Macro board with FFM water and carb pumps and a CGP NS pump.
 */
public class MacroBoard extends CANBoard<CANBoardConfig> {
    private final FFMPump waterPump;
    private final FFMPump carbPump;
    private final CGPPump nsPump;

    /**
     * @param assembly
     *            the assembly that owns this board
     * @param name
     *            the name of this board
     */
    public MacroBoard(Assembly assembly, String name) {
        this(assembly, name, new DefaultPumpInfoResolver());

    }


    /**
     * @param assembly
     *            the assembly that owns this board
     * @param name
     *            the name of this board
     * @param resolver
     *            the PumpInfoResolver that this board uses
     */
    public MacroBoard(Assembly assembly, String name, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.MACRO, 0, resolver);
        waterPump = new FFMPump(this, resolve(FCMPump.pumpInfoWater()), 1);
        carbPump = new FFMPump(this, resolve(FCMPump.pumpInfoCarb()), 2);
        nsPump = new CGPPump(this, resolve(new PumpInfo(CGPPump.TYPE, PumpCategory.NS, PumpCategory.NS)), 3, 4);

    }


    public FFMPump getWaterPump () { return waterPump; }

    public FFMPump getCarbPump () { return carbPump; }

    public CGPPump getNsPump () { return nsPump; }

}
