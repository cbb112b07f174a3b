/*
 * Empty marker type. CarbTank passes an instance of it to its agitator.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

public interface CarbAgitatorAware
{
}
