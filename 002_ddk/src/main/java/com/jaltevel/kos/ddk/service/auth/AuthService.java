package com.jaltevel.kos.ddk.service.auth;

import com.jaltevel.kos.commons.core.service.AbstractService;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps a PIN per role and the role that is active now.
 */
public class AuthService extends AbstractService {
    private final Map<NcuiRole, String> pins = new EnumMap<>(NcuiRole.class);
    private NcuiRole activeRole;

    /**
     * Makes the role whose PIN matches the active role; a wrong or empty PIN is refused and
     * changes nothing.
     */
    public boolean authenticatePin(String pin) {
        for (Map.Entry<NcuiRole, String> entry : pins.entrySet()) {
            if (pin != null && !pin.isEmpty() && pin.equals(entry.getValue())) {
                activeRole = entry.getKey();
                return true;
            }
        }
        return false;
    }

    public void setRolePinCode(NcuiRole role, String value) {pins.put(role, value);}
    public NcuiRole getActiveRole() {return activeRole;}
    public void setActiveRole(NcuiRole role) {activeRole = role;}
    /**
     * Raises the active role to the higher of it and the given role, by the enum's order.
     */
    public NcuiRole upgradeActiveRole(NcuiRole role) {return activeRole = activeRole == null || role.compareTo(activeRole) > 0 ? role : activeRole;}
}
