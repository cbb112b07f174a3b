package com.jaltevel.kos.ext.freestyle.pipeline.ingredient;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.XmlPumpIntentFactory;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import org.jdom2.Element;

/**
 * Each override returns null or does nothing, so no intent or pump op is built from the XML.
 */
public class XmlFreestylePumpIntentFactory
	extends XmlPumpIntentFactory
{
	@Override
	public PumpIntent newPumpIntent(String name) {return null;}


	@Override
	public void parseIntent(PumpIntent intent, Element root) {return;}

	@Override
	public PumpOp toPumpOp(String type, Element child) {return null;}
}
