package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Config bean for the {@link IngredientNozzlePipeline}.
 */
public class IngredientNozzlePipelineConfig extends ConfigBean {

    private boolean enablePumpIntentOverrides;
    private String overrideIntentsFile;

    /**
     * @return true to enable the override of intents via file or REST management
     */
    public boolean isEnablePumpIntentOverrides() {
        return enablePumpIntentOverrides;
    }

    /**
     * @return the file containing {@link PumpIntent} override mappings
     */
    public String getOverrideIntentsFile() {
        return overrideIntentsFile;
    }

    /**
     * The getters and setters follow JavaBean naming, so the property names are
     * enablePumpIntentOverrides and overrideIntentsFile.
     */
    public void setEnablePumpIntentOverrides(boolean enablePumpIntentOverrides) {
        this.enablePumpIntentOverrides = enablePumpIntentOverrides;
    }

    public void setOverrideIntentsFile(String overrideIntentsFile) {
        this.overrideIntentsFile = overrideIntentsFile;
    }
}
