/*
 * Roles in rising rank: AuthService upgrades compare this declaration order.
 */
package com.jaltevel.kos.ddk.service.auth;

public enum NcuiRole {
    CREW, MANAGER, TECHNICIAN
}
