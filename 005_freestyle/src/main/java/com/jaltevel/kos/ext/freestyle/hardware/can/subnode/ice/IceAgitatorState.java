/*
 * State bean for an ice agitator, adding nothing to StateBean beyond passing the handle on.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

/**
 * State of an ice agitator.
 */
public class IceAgitatorState extends StateBean
{
   public IceAgitatorState( Handle handle )
   {
      super( handle );
   }
}
