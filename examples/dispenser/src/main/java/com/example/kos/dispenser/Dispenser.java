package com.example.kos.dispenser;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePipelineService;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.assignment.AssignmentService;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.service.soldout.SoldOutService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.service.brandset.BrandSetService;
import com.jaltevel.kos.ext.freestyle.service.micro.calibration.MicroCalibrationService;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidService;

import java.util.List;

/**
 * Boots the app's assembly on the CAN simulator through the host stand-in, with the services of
 * the dispense and freestyle extensions, prints what was installed, then starts the simulator and
 * pours the NS pump by intent.
 */
public class Dispenser {

    public static void main(String[] args) {
        DemoAssembly assembly = new DemoAssembly();
        BeanContext ctx = KosHost.boot(assembly,
                IngredientService.class, IngredientPipelineService.class, BeveragePipelineService.class,
                NozzleService.class, NozzleMetricsService.class, InsertionService.class, AssignmentService.class,
                PumpEventService.class, SoldOutService.class,
                BrandSetService.class, RfidService.class, MicroCalibrationService.class);

        DispenseAssembly installed = ctx.getBean(DispenseAssembly.class);
        System.out.println("assembly " + installed.getName() + " installed: " + (installed.getCtx() == ctx));
        System.out.println("boards:");
        for (Board board : installed.getBoards()) {
            System.out.println("  " + board.getName() + " type=" + board.getType() + " linked=" + (board.getLink() != null));
        }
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
        FutureWork work = ns.pour("pour");
        work.waitUntilFinished(10000);
        System.out.println("pour by intent on " + ns.getHandle().getPath() + ": " + work.getEndState() + ", recorded "
                + ctx.getBean(NozzleMetricsService.class).getTotalMetrics().getPumpVolume(ns) + " ml");
        freestyle.stopSimulator();
        System.exit(0);
    }
}
