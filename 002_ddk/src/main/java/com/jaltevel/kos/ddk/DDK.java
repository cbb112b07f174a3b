/*
 * Declares what the rest of the app expects from the ddk app: intent names derived from one app
 * id, its network-test, auth and door services, the nozzle it works with, the current NCUI state
 * and role, and moving between screens.
 */
package com.jaltevel.kos.ddk;

import com.jaltevel.kos.ddk.service.auth.AuthService;
import com.jaltevel.kos.ddk.service.auth.NcuiRole;
import com.jaltevel.kos.ddk.service.door.DoorService;
import com.jaltevel.kos.ddk.service.network.NetworkTestService;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePipelineDelegate;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

public interface DDK extends BeveragePipelineDelegate {
    static final String APP_ID = "kosdev.ddk";
    /**
     * Each intent is the app id plus a suffix, giving "kosdev.ddk.start"; the lockout intent nests
     * under the ".ncui" one.
     */
    static final String BROWSER_INTENT_START = APP_ID + ".start";
    static final String BROWSER_INTENT_NO_CUI = APP_ID + ".noCui";
    static final String BROWSER_INTENT_NCUI = APP_ID + ".ncui";
    static final String BROWSER_INTENT_CUI = APP_ID + ".cui";
    static final String BROWSER_INTENT_NCUI_LOCKOUT = APP_ID + ".ncui.lockout";
    
    void setNozzle (Nozzle nozzle);
    
    NetworkTestService getNetworkTestService();
    AuthService getAuthService();
    DoorService getDoorService();

    boolean isNcuiActive();
    NcuiRole getActiveRole();

    void goToStartScreen();
    void goToNcui();
    void goToCui();
}
