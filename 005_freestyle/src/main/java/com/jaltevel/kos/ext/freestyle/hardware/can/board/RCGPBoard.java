package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.VPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

/**
 * Board with one CGP pump and up to four VPumps.
 */
public class RCGPBoard extends CANBoard<CANBoardConfig> implements VmFsmAware{
    private final CGPPump pump;
    private final VPump[] vpumps = new VPump[4];

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     */
    public RCGPBoard(Assembly assembly, String name, int instanceId) {
        this(assembly, name, instanceId, new DefaultPumpInfoResolver());

    }


    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param resolver the PumpInfoResolver that this board uses
     */
    public RCGPBoard(Assembly assembly, String name, int instanceId, PumpInfoResolver resolver) {
        this(assembly, name, instanceId, true, true, resolver);

    }


    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param includeFsmAndVM whether the FSM and VM are included on this board
     * @param includeVPumps whether the VPumps are included on this board
     * @param resolver the PumpInfoResolver that this board uses
     */
    public RCGPBoard(Assembly assembly, String name, int instanceId, boolean includeFsmAndVM, boolean includeVPumps, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.RCGP, instanceId, resolver);
        pump = new CGPPump(this, resolve(new PumpInfo(CGPPump.TYPE, PumpCategory.NS, PumpCategory.NS)), 1, 2);
        for (int i = 0; includeVPumps && i < vpumps.length; i++) {
            vpumps[i] = new VPump(this, resolve(VPump.pumpInfo(i + 1, vpumps.length)), 3 + i);
        }

    }

    public CGPPump getPump () { return pump; }

    /**
     * The VPump getters return null when the board was built without VPumps.
     */
    public VPump getVpump1 () { return vpumps[0]; }

    public VPump getVpump2 () { return vpumps[1]; }

    public VPump getVpump3 () { return vpumps[2]; }

    public VPump getVpump4 () { return vpumps[3]; }
 }
