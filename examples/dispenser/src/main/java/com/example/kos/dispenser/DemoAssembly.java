package com.example.kos.dispenser;

import com.jaltevel.kos.ext.dispense.HolderBuilder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro13Board;
import com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestyleBeveragePourEngine;
import com.jaltevel.kos.ext.freestyle.pipeline.ingredient.XmlFreestylePumpIntentFactory;
import com.jaltevel.kos.ext.freestyle.service.cartridge.CartridgeHolderBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's assembly: a flex macro board (water, carb, NS pumps) and two micro boards on the CAN
 * bus, one nozzle, holders water, carb and ns for the macro pumps and cartridge holders S1.. for
 * the micro pumps. The holder builders put each holder's pump on the nozzle; the nozzle's ingredient
 * pipeline pours its pumps by the intents that ship with the freestyle extension, its beverage
 * pipeline pours beverages through the freestyle engine at the pumps' nominal rates (ml/s).
 */
public class DemoAssembly extends StandardFreestyleAssembly {
    private final Nozzle nozzle;
    private final FlexMacroBoard macro;
    private final BeverageNozzlePipeline beveragePipeline;

    public DemoAssembly() {
        super("demo");
        macro = new FlexMacroBoard(this, "macro", FlexMacroBoard.NsPumpType.LFCV);
        // Nominal rates are in ml/s, and the beverage pipeline pours at these rates.
        macro.getWaterPump().getConfig().setNominalRate(50);
        macro.getCarbPump().getConfig().setNominalRate(50);
        macro.getNsPump().getConfig().setNominalRate(10);
        // The empty lists mean these boards define no super pumps.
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
        beveragePipeline = new BeverageNozzlePipeline(new FreestyleBeveragePourEngine(macro));
        nozzle.add(beveragePipeline);

        HolderBuilder builder = new HolderBuilder(this, nozzle);
        builder.buildWater(macro.getWaterPump());
        builder.buildCarb(macro.getCarbPump());
        builder.buildNutritive(macro.getNsPump());

        // micro1's pumps come first, so the S names follow micro1 and then micro2.
        List<Pump<?>> micros = new ArrayList<>(micro1.getMicros());
        micros.addAll(micro2.getMicros());
        // Every micro pump pours at 2 ml/s.
        micros.forEach(pump -> pump.getConfig().setNominalRate(2));
        CartridgeHolderBuilder cartridges = new CartridgeHolderBuilder(this, nozzle);
        // Holder names run S1, S2 and so on, one for each pump, in the order of the pump iterator.
        cartridges.setIncrementNameIterator("S", 1);
        cartridges.setPumpIterator(micros);
        // One cartridge holder for each micro pump of both boards.
        cartridges.buildMicros(micros.size(), 0);
    }

    public FlexMacroBoard getMacro() {
        return macro;
    }

    public BeverageNozzlePipeline getBeveragePipeline() {
        return beveragePipeline;
    }

    public Nozzle getNozzle() {
        return nozzle;
    }
}
