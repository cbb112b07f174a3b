/*
 * Callbacks for entering and for leaving the NCUI state.
 */
package com.jaltevel.kos.ddk.service.ncui;

public interface NcuiListener {
	void onNcuiEnter();
	void onNcuiExit();
}
