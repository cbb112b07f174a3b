/*
 * Checks that a correct PIN switches the active role, that upgradeActiveRole only ever raises the
 * role, and that a wrong or empty PIN leaves the role unchanged.
 */
package com.jaltevel.kos.ddk.service.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** D13: operator PIN and roles. */
class AuthPinTest {
    static AuthService auth() {
        AuthService auth = new AuthService();
        auth.setRolePinCode(NcuiRole.CREW, "1111");
        auth.setRolePinCode(NcuiRole.MANAGER, "2222");
        // TECHNICIAN is given an empty PIN, yet wrongOrEmptyPinRefused expects an empty PIN entry
        // to be refused.
        auth.setRolePinCode(NcuiRole.TECHNICIAN, "");
        return auth;
    }

    @Test
    void pinLoginAndUpgrade() {
        AuthService auth = auth();
        assertTrue(auth.authenticatePin("2222"));
        assertEquals(NcuiRole.MANAGER, auth.getActiveRole());
        // Upgrading from MANAGER to CREW keeps MANAGER, while TECHNICIAN replaces it, which
        // implies the order CREW, MANAGER, TECHNICIAN.
        assertEquals(NcuiRole.MANAGER, auth.upgradeActiveRole(NcuiRole.CREW));
        assertEquals(NcuiRole.TECHNICIAN, auth.upgradeActiveRole(NcuiRole.TECHNICIAN));
        assertEquals(NcuiRole.TECHNICIAN, auth.getActiveRole());
        // A PIN login sets the role outright, so it can lower the role from TECHNICIAN to CREW.
        assertTrue(auth.authenticatePin("1111"));
        assertEquals(NcuiRole.CREW, auth.getActiveRole());
    }

    @Test
    void wrongOrEmptyPinRefused() {
        AuthService auth = auth();
        auth.setActiveRole(NcuiRole.CREW);
        assertFalse(auth.authenticatePin("9999"));
        assertFalse(auth.authenticatePin(""));
        assertEquals(NcuiRole.CREW, auth.getActiveRole());
    }
}
