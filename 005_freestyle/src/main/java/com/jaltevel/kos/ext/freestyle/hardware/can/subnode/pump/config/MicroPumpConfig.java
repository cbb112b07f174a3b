/*
 * Config type for micro pumps that adds nothing to CANPumpConfig.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class MicroPumpConfig extends CANPumpConfig {
}
