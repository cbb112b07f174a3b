/*
 * Base for CAN boards whose pumps are numbered micro pumps plus optional super pumps; subclasses
 * call addMicros from their constructors with a count and the definitions. Each pump's PumpInfo
 * passes through the board's resolver before the pump is built, so names, categories and positions
 * can be changed first. The micros list holds the pumps in build order and is separate from
 * CANBoard's pumps list.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroSuperPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMicroBoard<T extends CANBoardConfig> extends CANBoard<T> implements CriticalDataSource {

    private final List<Pump<?>> micros = new ArrayList<>();

    public AbstractMicroBoard(Assembly assembly, String name, String type, int instanceId, PumpInfoResolver resolver) {
        super(assembly, name, type, instanceId, resolver);
    }

    /**
     * The micro pumps in position order, then the super pumps.
     */
    public List<Pump<?>> getMicros() {
        return micros;
    }

    /**
     * Builds count micro pumps on sub-nodes 1..count (named "micro" + position unless the resolver
     * renames them), then one MicroSuperPump per definition holding the micro pumps of its sub-node
     * ids; superPumpDefs may be null.
     */
    protected void addMicros(int count, List<SuperPumpDefinition> superPumpDefs) {
        for (int i = 1; i <= count; i++) {
            // Position runs 1..count and maxPosition is count, e.g. micro 3 of 12 has position 3,
            // max 12, and sits on sub-node 3.
            PumpInfo info = new PumpInfo(AbstractMicroPump.TYPE, "micro" + i, null).setPosition(i).setMaxPosition(count);
            micros.add(new MicroPump(this, resolve(info), i));
        }
        if (superPumpDefs == null) {
            return;
        }
        for (int i = 0; i < superPumpDefs.size(); i++) {
            SuperPumpDefinition def = superPumpDefs.get(i);
            // Super pumps are named by list order, super1, super2 and so on, whatever their own
            // sub-node id.
            PumpInfo info = new PumpInfo(MicroSuperPump.TYPE, "super" + (i + 1), null);
            MicroSuperPump superPump = new MicroSuperPump(this, resolve(info), def.getSuperPumpSubNodeId());
            for (int id : def.getPumpSubNodeIds()) {
                // Sub-node id n maps to index n-1, which holds because micro i sits on sub-node i
                // and the micros were added first; an id below 1 or past the list's current size
                // throws IndexOutOfBoundsException.
                superPump.getPumps().add(micros.get(id - 1));
            }
            micros.add(superPump);
        }
    }

}
