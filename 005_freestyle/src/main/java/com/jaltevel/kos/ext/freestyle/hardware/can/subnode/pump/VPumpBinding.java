/*
 * Told when a VPump starts or stops pumping; VPump.bind ignores bindings.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

public interface VPumpBinding
{
	public void pumpingStateChanged(VPump pump, boolean pumping);
}
