/*
 * Called by PumpEventService.replaceLine before the holder's path is published.
 */
package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.ext.dispense.Holder;

public interface ReplaceLineListener extends PumpListener {

	void onLineReplaced(Holder holder);
}
