package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

import java.util.List;

/**
 * Micro board whose pumps can be grouped into super pumps by the given definitions.
 */
public class FlexMicroBoard extends AbstractMicroBoard<CANBoardConfig> {
    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     */
    public FlexMicroBoard(Assembly assembly, String name, List<SuperPumpDefinition> superPumpDefs) {
        this(assembly, name, superPumpDefs, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param superPumpDefs the list of super pumps in the definition of this board.
     * @param resolver the PumpInfoResolver that this board uses
     */
    public FlexMicroBoard(Assembly assembly, String name, List<SuperPumpDefinition> superPumpDefs, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.FLEXMicro, 0, resolver);
        addMicros(12, superPumpDefs);

    }
}
