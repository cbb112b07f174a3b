package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;

/**
 * Shared base of TpourOp and VpourOp. It overrides start and stop to tell the PumpEventService of
 * the pipeline that the pump starts and stops; a pump that cannot start aborts the op.
 */
public abstract class PumpEventPumpOp extends PumpOp
{
	protected PumpEventPumpOp( String type )
	{
		super( type );
	}

	@Override
	public void start( FutureWork future )
	{
		PumpEventService events = getIntent().getPipeline().getPumpEventService();
		events.start( getPump() );
		if ( !events.isRunning( getPump() ) )
		{
			future.abort( PumpEventService.REASON_errPumpLocked );
		}
	}

	@Override
	public void stop( FutureWork future )
	{
		getIntent().getPipeline().getPumpEventService().stop( getPump() );
	}
}
