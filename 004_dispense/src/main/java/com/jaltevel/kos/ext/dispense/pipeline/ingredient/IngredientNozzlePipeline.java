package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.LimitGrantManager;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.LockGrantManager;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpGrantService;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

/**
 * The IngredientNozzlePipeline decorates a {@link NozzlePipeline} by using
 * an {@link IngredientPipelineService} to execute pump ops. This pipeline also
 * serves as the default implementation for delegated pipeline ops.
 */
public class IngredientNozzlePipeline extends NozzlePipeline implements ConfigAware<IngredientNozzlePipelineConfig> {
    // read by IngredientPipelineService.getIntent
    final PumpIntentFactory intentFactory;
    private PumpOpGrantService pumpOpGrantService = new PumpOpGrantService();
    private Pump<?> dilutionPump;
    private IngredientNozzlePipelineConfig config;

    /**
     * The intent factory given here supplies the PumpIntent for each pump and intent name.
     * The pipeline starts with a grant service that has a LimitGrantManager and a LockGrantManager.
     */
    public IngredientNozzlePipeline(PumpIntentFactory intentFactory) {
        super("ingredient");
        this.intentFactory = intentFactory;
        pumpOpGrantService.add(new LimitGrantManager());
        pumpOpGrantService.add(new LockGrantManager());
    }

    /**
     * With overrides enabled, an XML intent factory loads the override intents file.
     */
    public void onConfigChanged(BeanChanges changes) {
        if (config.isEnablePumpIntentOverrides() && intentFactory instanceof XmlPumpIntentFactory xml) {
            xml.load(config.getOverrideIntentsFile());
        }
    }

    /**
     * getService and getIngredientPipelineService both return IngredientPipelineService. Keep the
     * two in step if either changes.
     */
    public IngredientPipelineService getService() {
        return getCtx().getBean(IngredientPipelineService.class);
    }

    public IngredientPipelineService getIngredientPipelineService() {
        return getService();
    }

    public PumpOpGrantService getPumpOpGrantService() {
        return pumpOpGrantService;
    }

    public void setPumpOpGrantService(PumpOpGrantService pumpOpGrantService) {
        this.pumpOpGrantService = pumpOpGrantService;
    }

    /**
     * IngredientPipelineService has its own getter and setter for the dilution pump, separate from
     * these.
     */
    public Pump<?> getDilutionPump() {
        return dilutionPump;
    }

    public void setDilutionPump(Pump<?> dilutionPump) {
        this.dilutionPump = dilutionPump;
    }

    /**
     * getConfig and setConfig make up the ConfigAware contract for IngredientNozzlePipelineConfig.
     */
    @Override
    public IngredientNozzlePipelineConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(IngredientNozzlePipelineConfig config) {
        this.config = config;
    }
}
