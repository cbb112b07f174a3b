package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

import java.util.List;

/**
 * Micro board with an explicit instance id and optional super pump grouping.
 */
public class Micro12Board extends AbstractMicroBoard<CANBoardConfig> {
    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     */
    public Micro12Board(Assembly assembly, String name, int instanceId, List<SuperPumpDefinition> superPumpDefs) {
        this(assembly, name, instanceId, superPumpDefs, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param instanceId the instance id of this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     * @param resolver the PumpInfoResolver that this board uses
     */
    public Micro12Board(Assembly assembly, String name, int instanceId, List<SuperPumpDefinition> superPumpDefs, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.MICRO12, instanceId, resolver);
        addMicros(12, superPumpDefs);

    }
}
