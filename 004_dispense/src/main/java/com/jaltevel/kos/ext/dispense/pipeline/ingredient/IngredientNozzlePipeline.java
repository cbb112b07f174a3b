package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpGrantService;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

/**
 * The IngredientNozzlePipeline decorates a {@link NozzlePipeline} by using
 * an {@link IngredientPipelineService} to execute pump ops. This pipeline also
 * serves as the default implementation for delegated pipeline ops.
 */
public class IngredientNozzlePipeline extends NozzlePipeline implements ConfigAware<IngredientNozzlePipelineConfig> {
    /**
     * The intent factory given here supplies the PumpIntent for each pump and intent name.
     */
    public IngredientNozzlePipeline(PumpIntentFactory intentFactory) {
        super("ingredient");
    }

    public void onConfigChanged(BeanChanges changes) {
        //nothing
    }

    /**
     * getService and getIngredientPipelineService both return IngredientPipelineService. Keep the
     * two in step if either changes.
     */
    public IngredientPipelineService getService() {
        return null;
    }

    public IngredientPipelineService getIngredientPipelineService() {
        return null;
    }

    public PumpOpGrantService getPumpOpGrantService() {
        return null;
    }

    public void setPumpOpGrantService(PumpOpGrantService pumpOpGrantService) {
        //nothing
    }

    /**
     * IngredientPipelineService has its own getter and setter for the dilution pump, separate from
     * these.
     */
    public Pump<?> getDilutionPump() {
        return null;
    }

    public void setDilutionPump(Pump<?> dilutionPump) {
        //nothing
    }

    /**
     * getConfig and setConfig make up the ConfigAware contract for IngredientNozzlePipelineConfig.
     */
    @Override
    public IngredientNozzlePipelineConfig getConfig() {
        return null;
    }

    @Override
    public void setConfig(IngredientNozzlePipelineConfig config) {
        //nothing
    }
}
