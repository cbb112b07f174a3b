/*
 * Config type for FCM pumps that adds no settings to CANPumpConfig.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class FCMPumpConfig extends CANPumpConfig {
}
