package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

import java.util.List;

/**
 * Shared base for micro boards, which expose their pumps through getMicros and act as critical
 * data sources.
 */
public abstract class AbstractMicroBoard<T extends CANBoardConfig> extends CANBoard<T> implements CriticalDataSource {

    public AbstractMicroBoard(Assembly assembly, String name, String type, int instanceId, PumpInfoResolver resolver) {
        super(assembly, name, type, instanceId, resolver);
    }

    public List<Pump<?>> getMicros() {
        return null;
    }

}
