package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertRequest;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilter;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilterConfig;

/**
 * Insertion filter named "ingredientFilter".
 */
public final class IngredientFilter extends InsertionFilter<InsertionFilterConfig>
{
	public static final String NAME = "ingredientFilter";

	public IngredientFilter()
	{
		super( NAME );
	}

	/**
	 * Blocks the request with an UnknownIngredientTrouble for each slice whose ingredient the
	 * IngredientService does not know in the source of its holder.
	 */
	@Override
	public void checkRequest( InsertRequest request )
	{
		Holder[] holders = request.getHolders();
		ContainerSlice[] slices = request.getContainer().getSlices();
		IngredientService service = holders[0].getAssembly().getCtx().getBean( IngredientService.class );
		for ( int i = 0; i < holders.length; i++ )
		{
			if ( service.getIngredient( holders[i].getIngSourceId(), slices[i].getIngredientId() ) == null )
			{
				request.block( new UnknownIngredientTrouble( slices[i], service ) );
			}
		}
	}
}
