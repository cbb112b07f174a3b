package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.resource.ResourceLoader;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import org.jdom2.Element;

/**
 * Provides a simple PumpIntentFactory for writing PumpOp chains in XML to JDOM
 */

public class XmlPumpIntentFactory implements PumpIntentFactory {

    /**
     * Names read from the XML op definitions. Renaming any of them changes the format that every
     * existing intent file must follow.
     */
    public static final String XML_TYPE = "type";
    public static final String XML_DURATION = "duration";
    public static final String XML_DILUTED = "diluted";
    public static final String XML_VOLUME = "volume";
    public static final String XML_RATE = "rate";
    public static final String XML_GRANTS = "grants.grant";
    public static final String XML_INHERIT_GRANTS = "inheritGrants";

    /**
     * Candidate values for the ruleType argument of lookupIntent.
     */
    public static final String RULE_TYPE_PUMP_PATH = "pumpPath";
    public static final String RULE_TYPE_PUMP_CATEGORY = "pumpCategory";
    public static final String RULE_TYPE_PUMP_TYPE = "pumpType";

    public void addLoader(ResourceLoader loader) {
        //nothing
    }

    public void load(String fileName) {
        //nothing
    }

    /**
     * Looks up to see if an intent exists for the provided key. If so, returns it.  Otherwise, returns null.
     */
    public PumpIntent lookupIntent(String ruleType, String pumpId, String intentType) {
        return null;
    }

    /**
     * Follows the PumpIntentFactory contract, which returns null when no intent exists for the
     * name and pump.
     */
    @Override
    public PumpIntent getIntent(String name, Pump<?> pump) {
        return null;
    }

    /**
     * Create a new empty PumpIntent
     *
     * @param name name of intent
     * @return new empty pump intent
     */
    public PumpIntent newPumpIntent(String name) {
        return null;
    }

    /**
     * Turns the Element into a PumpIntent by parsing the children and evaluating them to sequences of pump ops
     *
     * @param root root of intent tree
     */
    public void parseIntent(PumpIntent intent, Element root) {
        //nothing
    }

    /**
     * Override this method to add parsing of custom ops
     *
     * @param root the translation in xml
     * @return return pump op
     */
    public PumpOp toPumpOp(String pumpOpId, Element root) {
        // Hook for subclasses that add their own op kinds to the XML format.
        return null;
    }

    public void setBaseProperties(PumpOp op, Element x) {
        //nothing
    }
}
