/*
 * Fixed-rate pump config that keeps the FCM settings and adds none of its own.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class FixedRatePumpConfig extends FCMPumpConfig {
}
