/*
 * Runs the demo assembly end to end in one process. It boots the assembly with the dispense and
 * freestyle services, makes the US region active and registers still and carbonated water so their
 * holders have an ingredient. It then prints the installed boards, nozzle pumps and holders. Only
 * after that does it start the CAN simulator, pour the NS pump by its pour intent and pour 100 ml
 * of a water and carb mix through the beverage pipeline, printing each end state and the recorded
 * volumes before it stops the simulator and exits.
 */
package com.example.kos.dispenser;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePipelineService;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngine;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.assignment.AssignmentService;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.SimpleIngredientSource;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.service.soldout.SoldOutService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegion;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegionFactory;
import com.jaltevel.kos.ext.freestyle.service.brandset.BrandSetService;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;
import com.jaltevel.kos.ext.freestyle.service.micro.calibration.MicroCalibrationService;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidService;
import org.jdom2.Element;

import java.util.List;

import static com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestyleBeveragePourEngine.BEV_ID_CARB;
import static com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestyleBeveragePourEngine.BEV_ID_WATER;

/**
 * Boots the app's assembly on the CAN simulator through the host stand-in, with the services of
 * the dispense and freestyle extensions in the US region, prints what was installed, then starts
 * the simulator, pours the NS pump by intent and a mix of water and carbonated water through the
 * nozzle's beverage pipeline.
 */
public class Dispenser {

    public static void main(String[] args) throws InterruptedException {
        DemoAssembly assembly = new DemoAssembly();
        // Each listed service class becomes a bean next to the host's own, and the assembly is
        // installed once the context has started.
        BeanContext ctx = KosHost.boot(assembly,
                IngredientService.class, IngredientPipelineService.class,
                NozzleService.class, NozzleMetricsService.class, InsertionService.class, AssignmentService.class,
                PumpEventService.class, SoldOutService.class,
                BrandSetService.class, RfidService.class, MicroCalibrationService.class);
        // Any region bean already in the context is removed and this one is added; the cast holds
        // because the freestyle factory makes the region.
        FreestyleRegion region = (FreestyleRegion) KosHost.activateRegion(ctx, new FreestyleRegionFactory(),
                new Element("region").setAttribute("name", "us").setAttribute("regulatoryZone", "US"));
        System.out.println("region zone " + region.getRegulatoryZone());
        // the app's still and carbonated water: known to the default source, intrinsic to their holders
        SimpleIngredientSource waters = new SimpleIngredientSource("waters");
        // Each ingredient carries only its id, which is enough for the default source to resolve
        // WATER and CARB.
        for (String id : List.of(Ingredient.WATER, Ingredient.CARB)) {
            BaseIngredient ingredient = new BaseIngredient();
            ingredient.setId(id);
            waters.add(ingredient);
        }
        ctx.getBean(IngredientService.class).setDefaultSource(waters);
        // Holder paths are the assembly name "demo" followed by the holder's name.
        ctx.getBean(InsertionService.class).insertIntrinsic(Ingredient.WATER, "demo.water");
        ctx.getBean(InsertionService.class).insertIntrinsic(Ingredient.CARB, "demo.carb");

        DispenseAssembly installed = ctx.getBean(DispenseAssembly.class);
        // Compares identity, so it is true only when the installed assembly holds this same
        // context.
        System.out.println("assembly " + installed.getName() + " installed: " + (installed.getCtx() == ctx));
        System.out.println("boards:");
        for (Board board : installed.getBoards()) {
            // This is printed before the simulator starts, so linked shows only whatever link the
            // install step gave each board.
            System.out.println("  " + board.getName() + " type=" + board.getType() + " linked=" + (board.getLink() != null));
        }
        // Looks up the nozzle by path in the installed assembly rather than using the demo's own
        // reference.
        Nozzle nozzle = installed.getNozzle(assembly.getNozzle().getHandle().getPath());
        System.out.println("nozzle " + nozzle.getHandle().getPath() + " pumps:");
        for (Pump<?> pump : nozzle.getPumps()) {
            System.out.println("  " + pump.getHandle().getPath() + " category=" + pump.getCategory() + " type=" + pump.getType()
                    + " board=" + pump.getBoard().getName());
        }
        System.out.println("holders:");
        for (Holder holder : installed.getAllHolders()) {
            List<String> pumps = holder.getPumps().stream().map(pump -> pump.getHandle().getPath()).toList();
            System.out.println("  " + holder.getHandle().getPath() + " " + holder.getClass().getSimpleName() + " pumps=" + pumps);
        }

        FreestyleExtension freestyle = new FreestyleExtension();
        freestyle.startSimulator();
        Pump<?> ns = assembly.getMacro().getNsPump();
        // Pours by the intent named pour and allows up to 10 s; the outcome is only printed, not
        // checked.
        FutureWork work = ns.pour("pour");
        work.waitUntilFinished(10000);
        System.out.println("pour by intent on " + ns.getHandle().getPath() + ": " + work.getEndState() + ", recorded "
                + ctx.getBean(NozzleMetricsService.class).getTotalMetrics().getPumpVolume(ns) + " ml");

        BeveragePourEngine<?> engine = assembly.getBeveragePipeline().getEngine();
        // Polls up to 100 times at 20 ms, about 2 s in all, for the carb beverage to become
        // available; the loop ends either way and the pour is tried regardless.
        for (int i = 0; i < 100 && !engine.isAvailable(BEV_ID_CARB); i++) {
            Thread.sleep(20);
        }
        BeveragePipelineService beverages = assembly.getBeveragePipeline().getService();
        // Selects a custom mix of one part water to three parts carb, given as the JSON the
        // pipeline's selection takes.
        beverages.setSelected("{customMix: {id: 'mix', mix: {parts: [{bevId: '" + BEV_ID_WATER + "', ratio: 1}, {bevId: '"
                + BEV_ID_CARB + "', ratio: 3}]}}}");
        // These metrics are added just before the pour, so the printed water and carb volumes
        // belong to this pour rather than to the totals since boot.
        NozzleMetrics metrics = nozzle.addMetrics("beverage");
        // A 100 ml pour of the selected mix, given up to 10 s before its end state is printed.
        FutureWork pour = beverages.getBuilder().addSelectedVolumePour(100).pour();
        pour.waitUntilFinished(10000);
        System.out.println("beverage pour of a water and carb mix: " + pour.getEndState() + ", recorded water "
                + metrics.getPumpVolume(assembly.getMacro().getWaterPump()) + " ml, carb "
                + metrics.getPumpVolume(assembly.getMacro().getCarbPump()) + " ml");
        freestyle.stopSimulator();
        // Ends the JVM whatever threads the context or simulator still run.
        System.exit(0);
    }
}
