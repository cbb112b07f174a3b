/*
 * One-method callback that receives a CAN board of any board type.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board.util;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;

public interface CANBoardActivateListener
{
   void boardActivated( CANBoard<?> board );
}
