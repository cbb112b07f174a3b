package com.jaltevel.kos.commons.core.service.config;

/**
 * Object configured through a config bean of type T.
 */
public interface ConfigAware<T extends ConfigBean> {

    T getConfig();

    void setConfig(T config);

    /**
     * Does nothing unless the implementor reacts to changes.
     */
    default void onConfigChanged(BeanChanges changes) {
    }
}
