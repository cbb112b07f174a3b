package com.jaltevel.kos.commons.core.service.config;

/**
 * Tells a ConfigAware bean that its config changed.
 */
public class BeanChanges {
}
