package com.jaltevel.kos.ext.freestyle.pipeline.ingredient;

import com.jaltevel.kos.commons.util.resource.ClassLoaderResourceLoader;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.XmlPumpIntentFactory;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import org.jdom2.Element;

/**
 * The pump intent factory of this dispenser family; it reads the same XML as its base, which
 * builds the intents and ops. The intents shipped for the family's pump categories and types are
 * in the resource INTENTS_FILE.
 */
public class XmlFreestylePumpIntentFactory
	extends XmlPumpIntentFactory
{
	public static final String INTENTS_FILE = "freestyle-intents.xml";

	/**
	 * Starts with the shipped intents; loaders and files added later override them.
	 */
	public XmlFreestylePumpIntentFactory()
	{
		addLoader(new ClassLoaderResourceLoader(XmlFreestylePumpIntentFactory.class));
		load(INTENTS_FILE);
	}

	@Override
	public PumpIntent newPumpIntent(String name) {return super.newPumpIntent(name);}


	@Override
	public void parseIntent(PumpIntent intent, Element root) {super.parseIntent(intent, root);}

	@Override
	public PumpOp toPumpOp(String type, Element child) {return super.toPumpOp(type, child);}
}
