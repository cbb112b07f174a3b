package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Config bean for the {@link IngredientNozzlePipeline}.
 */
public class IngredientNozzlePipelineConfig extends ConfigBean {

    /**
     * @return true to enable the override of intents via file or REST management
     */
    public boolean isEnablePumpIntentOverrides() {
        return false;
    }

    /**
     * @return the file containing {@link PumpIntent} override mappings
     */
    public String getOverrideIntentsFile() {
        return null;
    }

    /**
     * The getters and setters follow JavaBean naming, so the property names are
     * enablePumpIntentOverrides and overrideIntentsFile.
     */
    public void setEnablePumpIntentOverrides(boolean enablePumpIntentOverrides) {
        //nothing
    }

    public void setOverrideIntentsFile(String overrideIntentsFile) {
        //nothing
    }
}
