package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

import java.util.List;

/**
 * Like Micro12Board but with a caller-given total pump count.
 */
public class Micro13Board extends AbstractMicroBoard<CANBoardConfig> {
    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param totalPumps the total number of pumps on this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     */
    public Micro13Board(Assembly assembly, String name, int instanceId, int totalPumps, List<SuperPumpDefinition> superPumpDefs) {
        this(assembly, name, instanceId, totalPumps, superPumpDefs, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param totalPumps the total number of pumps on this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     * @param resolver the PumpInfoResolver that this board uses
     */
    public Micro13Board(Assembly assembly, String name, int instanceId, int totalPumps, List<SuperPumpDefinition> superPumpDefs, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.MICRO13, instanceId, resolver);
        addMicros(totalPumps, superPumpDefs);

    }

}
