package com.example.kos.dispenser;

import com.jaltevel.kos.ext.dispense.HolderBuilder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro13Board;
import com.jaltevel.kos.ext.freestyle.pipeline.ingredient.XmlFreestylePumpIntentFactory;
import com.jaltevel.kos.ext.freestyle.service.cartridge.CartridgeHolderBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's assembly: a macro board (water, carb, NS pumps) and two micro boards on the CAN bus,
 * one nozzle, holders water, carb and ns for the macro pumps and cartridge holders S1.. for the
 * micro pumps. The holder builders put each holder's pump on the nozzle; the nozzle's ingredient
 * pipeline pours its pumps by the intents that ship with the freestyle extension.
 */
public class DemoAssembly extends StandardFreestyleAssembly {
    private final Nozzle nozzle;
    private final MacroBoard macro;

    public DemoAssembly() {
        super("demo");
        macro = new MacroBoard(this, "macro");
        Micro12Board micro1 = new Micro12Board(this, "micro1", 1, List.of());
        Micro13Board micro2 = new Micro13Board(this, "micro2", 2, 13, List.of());
        addBoard(macro);
        addBoard(micro1);
        addBoard(micro2);

        nozzle = new Nozzle(this, "nozzle");
        addNozzle(nozzle);
        IngredientNozzlePipeline pipeline = new IngredientNozzlePipeline(new XmlFreestylePumpIntentFactory());
        pipeline.setDilutionPump(macro.getWaterPump());
        nozzle.add(pipeline);

        HolderBuilder builder = new HolderBuilder(this, nozzle);
        builder.buildWater(macro.getWaterPump());
        builder.buildCarb(macro.getCarbPump());
        builder.buildNutritive(macro.getNsPump());

        List<Pump<?>> micros = new ArrayList<>(micro1.getMicros());
        micros.addAll(micro2.getMicros());
        CartridgeHolderBuilder cartridges = new CartridgeHolderBuilder(this, nozzle);
        cartridges.setIncrementNameIterator("S", 1);
        cartridges.setPumpIterator(micros);
        cartridges.buildMicros(micros.size(), 0);
    }

    public MacroBoard getMacro() {
        return macro;
    }

    public Nozzle getNozzle() {
        return nozzle;
    }
}
