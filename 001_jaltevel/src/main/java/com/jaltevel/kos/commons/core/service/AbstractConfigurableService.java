package com.jaltevel.kos.commons.core.service;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Service that also holds a config of type T.
 */
public abstract class AbstractConfigurableService<T extends ConfigBean> extends AbstractService implements ConfigAware<T> {
    private T config;

    @Override
    public T getConfig() {
        return config;
    }

    @Override
    public void setConfig(T config) {
        this.config = config;
    }
}
