package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitatorAware;

/**
 * Micro board that also drives cartridge agitators.
 */
public class MicroAgit8Board extends AbstractMicroBoard<CANBoardConfig> implements CartridgeAgitatorAware {


    public MicroAgit8Board(Assembly assembly, String name) {

    }

    public MicroAgit8Board(Assembly assembly, String name, PumpInfoResolver resolver) {

    }

    public MicroAgit8Board(Assembly assembly, String name, int instanceId) {

    }

    public MicroAgit8Board(Assembly assembly, String name, int instanceId, PumpInfoResolver resolver) {

    }

}
