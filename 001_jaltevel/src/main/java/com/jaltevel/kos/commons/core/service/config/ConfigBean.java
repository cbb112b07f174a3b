package com.jaltevel.kos.commons.core.service.config;

/**
 * Base of the config beans; each subclass holds its settings as bean properties.
 */
public class ConfigBean {
}
