package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.VPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

/**
 * Board with one CGP pump and up to four VPumps.
 */
public class RCGPBoard extends CANBoard<CANBoardConfig> implements VmFsmAware{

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
        super(assembly, name, CANBoardType.RCGP, instanceId, resolver);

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

    }

    public CGPPump getPump () { return null; }

    public VPump getVpump1 () { return null; }

    public VPump getVpump2 () { return null; }

    public VPump getVpump3 () { return null; }

    public VPump getVpump4 () { return null; }
 }
