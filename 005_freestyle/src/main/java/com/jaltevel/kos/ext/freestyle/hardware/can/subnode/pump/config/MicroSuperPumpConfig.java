/*
 * Config type for micro super pumps that adds nothing to CANPumpConfig.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class MicroSuperPumpConfig extends CANPumpConfig {
}
