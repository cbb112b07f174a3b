package com.jaltevel.kos.ext.freestyle.hardware.can.model;

/**
 * Defines what type of ID the CAN board uses to identify each instance (node) of the board on the bus.
 * POSITION: The board uses its position as the node ID.
 * INGREDIENT: The board uses the ingredient code as the node ID.
 * NONE: The board does not use an ID
 */
public enum CANBoardInstanceIdType
{
   NONE,
   POSITION, 
   INGREDIENT;
}
