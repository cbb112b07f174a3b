/*
 * Empty marker type. IceAgitator casts the instance it receives to CANBoard.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

public interface IceAgitatorAware
{
}
