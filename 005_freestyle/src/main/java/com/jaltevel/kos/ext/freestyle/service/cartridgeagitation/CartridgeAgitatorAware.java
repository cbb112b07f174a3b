package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

/**
 * Device objects implement this interface in order to be supervised by a
 * {@link CartridgeAgitator}.
 */
public interface CartridgeAgitatorAware {
}
