/*
 * State bean with four input flags. Each flag is a Boolean, so null means not yet read;
 * GPIOSubNode sets them from bits 0 to 3 of its inputs value. equals and hashCode use only the
 * four inputs and not the handle, so states with different handles but the same inputs are equal.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

import java.util.Objects;

public class GPIOState extends StateBean
{
   /**
    * Null until set. A null input and a false input compare as different.
    */
   private Boolean input0;
   private Boolean input1;
   private Boolean input2;
   private Boolean input3;

   public GPIOState( Handle handle )
   {
      super( handle );
   }

   public Boolean getInput0()
   {
      return input0;
   }

   public void setInput0( Boolean input0 )
   {
      this.input0 = input0;
   }

   public Boolean getInput1()
   {
      return input1;
   }

   public void setInput1( Boolean input1 )
   {
      this.input1 = input1;
   }

   public Boolean getInput2()
   {
      return input2;
   }

   public void setInput2( Boolean input2 )
   {
      this.input2 = input2;
   }

   public Boolean getInput3()
   {
      return input3;
   }

   public void setInput3( Boolean input3 )
   {
      this.input3 = input3;
   }

   public int hashCode()
   {
      return Objects.hash( input0, input1, input2, input3 );
   }

   public boolean equals( Object obj )
   {
      // A null argument fails instanceof and gives false.
      if ( !( obj instanceof GPIOState ) )
      {
         return false;
      }
      GPIOState o = (GPIOState) obj;
      // Objects.equals counts two nulls as equal, matching Objects.hash in hashCode.
      return Objects.equals( input0, o.input0 ) && Objects.equals( input1, o.input1 ) && Objects.equals( input2, o.input2 ) && Objects.equals( input3, o.input3 );
   }

   public String toString()
   {
      return "GPIOState[input0=" + input0 + ", input1=" + input1 + ", input2=" + input2 + ", input3=" + input3 + "]";
   }
}
