package com.jaltevel.kos.commons.core.service.trouble;

/**
 * Base of the mixin interfaces a Trouble can carry; see Trouble.getIfaces.
 */
public interface TroubleIface {
}
