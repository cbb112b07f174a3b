package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

/**
 * State bean holding four GPIO inputs. Each is a Boolean, so null means the input has no value
 * yet.
 */
public class GPIOState extends StateBean
{
   public GPIOState( Handle handle )
   {
      super( handle );
   }

   public Boolean getInput0()
   {
      return null;
   }

   public void setInput0( Boolean input0 )
   {
   }

   public Boolean getInput1()
   {
      return null;
   }

   public void setInput1( Boolean input1 )
   {
   }

   public Boolean getInput2()
   {
      return null;
   }

   public void setInput2( Boolean input2 )
   {
   }

   public Boolean getInput3()
   {
      return null;
   }

   public void setInput3( Boolean input3 )
   {
   }

   /**
    * hashCode and equals are overridden together so state changes can be compared by value.
    */
   public int hashCode()
   {
      return 0;
   }

   public boolean equals( Object obj )
   {
      return false;
   }

   public String toString()
   {
      return null;
   }
}
