/*
 * Config type for CGP pumps that inherits every setting from CANPumpConfig unchanged.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

public class CGPPumpConfig extends CANPumpConfig {
}
