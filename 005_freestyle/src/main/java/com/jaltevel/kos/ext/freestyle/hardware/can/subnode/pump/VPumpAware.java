/*
 * Exposes the VPump related to the implementing object.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

public interface VPumpAware {
	VPump getVPump();
}
