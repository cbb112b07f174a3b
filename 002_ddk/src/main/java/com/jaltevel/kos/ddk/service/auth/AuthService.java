package com.jaltevel.kos.ddk.service.auth;

import com.jaltevel.kos.commons.core.service.AbstractService;

/**
 * As shown, every method here does nothing and returns false or null.
 */
public class AuthService extends AbstractService {
    /**
     * Always returns false here, so no pin is ever accepted.
     */
    public boolean authenticatePin(String pin) {
        return false;
    }

    public void setRolePinCode(NcuiRole role, String value) {}
    public NcuiRole getActiveRole() {return null;}
    public void setActiveRole(NcuiRole role) {}
    public NcuiRole upgradeActiveRole(NcuiRole role) {return null;}
}
