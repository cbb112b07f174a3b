package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.resource.ResourceLoader;
import com.jaltevel.kos.commons.util.resource.ResourceLoaderList;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.DelayOp;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.TpourOp;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.VpourOp;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides a simple PumpIntentFactory for writing PumpOp chains in XML to JDOM
 * <p>
 * An intents file holds intent elements under its root element. The type attribute of an intent
 * is the intent type it is looked up by, and one of the rule attributes pumpPath, pumpCategory or
 * pumpType names the pumps it is for. Its op children run in order; the type attribute of an op
 * is tpour (duration in ms), vpour (volume in ml) or delay (duration in ms), or a custom type that
 * toPumpOp parses. An op may give a rate (ml/s; else the pump's nominal rate is used) and
 * diluted="true", and its grants in grants/grant elements (name, or name:value). Grants of the
 * intent, given the same way, are added to the ops that say inheritGrants="true".
 * <pre>
 * &lt;intents&gt;
 *   &lt;intent type="pour" pumpCategory="macro"&gt;
 *     &lt;grants&gt;&lt;grant&gt;limit&lt;/grant&gt;&lt;/grants&gt;
 *     &lt;op type="vpour" volume="20" rate="40" diluted="true" inheritGrants="true"/&gt;
 *     &lt;op type="delay" duration="200"/&gt;
 *   &lt;/intent&gt;
 * &lt;/intents&gt;
 * </pre>
 * A file loaded later replaces the intents of the same rule and type.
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

    private final ResourceLoaderList loaders = new ResourceLoaderList();
    private final Map<String, PumpIntent> intents = new ConcurrentHashMap<>();

    /**
     * Loaders added later are asked first.
     */
    public void addLoader(ResourceLoader loader) {
        loaders.addToFront(loader);
    }

    public void load(String fileName) {
        try (InputStream in = loaders.getResource(fileName)) {
            if (in == null) {
                throw new IllegalArgumentException("No intents file " + fileName);
            }
            for (Element x : new SAXBuilder().build(in).getRootElement().getChildren("intent")) {
                PumpIntent intent = newPumpIntent(x.getAttributeValue(XML_TYPE));
                intent.setSource(fileName);
                parseIntent(intent, x);
                for (String rule : List.of(RULE_TYPE_PUMP_PATH, RULE_TYPE_PUMP_CATEGORY, RULE_TYPE_PUMP_TYPE)) {
                    if (x.getAttributeValue(rule) != null) {
                        intents.put(rule + "/" + x.getAttributeValue(rule) + "/" + intent.getName(), intent);
                    }
                }
            }
        } catch (IOException | JDOMException e) {
            throw new IllegalArgumentException("Cannot read intents file " + fileName, e);
        }
    }

    /**
     * Looks up to see if an intent exists for the provided key. If so, returns it.  Otherwise, returns null.
     */
    public PumpIntent lookupIntent(String ruleType, String pumpId, String intentType) {
        return intents.get(ruleType + "/" + pumpId + "/" + intentType);
    }

    /**
     * Follows the PumpIntentFactory contract, which returns null when no intent exists for the
     * name and pump.
     * The intent for the pump's path wins over the one for its category, which wins over the one
     * for its type; the pump gets a copy with its ops bound to it.
     */
    @Override
    public PumpIntent getIntent(String name, Pump<?> pump) {
        PumpIntent intent = lookupIntent(RULE_TYPE_PUMP_PATH, pump.getHandle().getPath(), name);
        if (intent == null) {
            intent = lookupIntent(RULE_TYPE_PUMP_CATEGORY, pump.getCategory(), name);
        }
        if (intent == null) {
            intent = lookupIntent(RULE_TYPE_PUMP_TYPE, pump.getType(), name);
        }
        if (intent == null) {
            return null;
        }
        try {
            intent = (PumpIntent) intent.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        intent.getOps().forEach(op -> op.setPump(pump));
        return intent;
    }

    /**
     * Create a new empty PumpIntent
     *
     * @param name name of intent
     * @return new empty pump intent
     */
    public PumpIntent newPumpIntent(String name) {
        return new PumpIntent(name);
    }

    /**
     * Turns the Element into a PumpIntent by parsing the children and evaluating them to sequences of pump ops
     *
     * @param root root of intent tree
     */
    public void parseIntent(PumpIntent intent, Element root) {
        for (Element x : root.getChildren("op")) {
            PumpOp op = toPumpOp(x.getAttributeValue(XML_TYPE), x);
            if (op == null) {
                throw new IllegalArgumentException("Unknown pump op type " + x.getAttributeValue(XML_TYPE));
            }
            setBaseProperties(op, x);
            if (Boolean.parseBoolean(x.getAttributeValue(XML_INHERIT_GRANTS))) {
                grants(root).forEach(op::addGrant);
            }
            intent.add(op);
        }
    }

    /**
     * Override this method to add parsing of custom ops
     *
     * @param root the translation in xml
     * @return return pump op
     */
    public PumpOp toPumpOp(String pumpOpId, Element root) {
        // Hook for subclasses that add their own op kinds to the XML format.
        // They hand the built-in kinds here; unknown kinds give null.
        switch (pumpOpId) {
            case TpourOp.TYPE:
                TpourOp tpour = new TpourOp();
                tpour.setDuration(Integer.parseInt(root.getAttributeValue(XML_DURATION)));
                return tpour;
            case VpourOp.TYPE:
                VpourOp vpour = new VpourOp();
                vpour.setVolume(Double.parseDouble(root.getAttributeValue(XML_VOLUME)));
                return vpour;
            case DelayOp.TYPE:
                DelayOp delay = new DelayOp();
                delay.setDuration(Integer.parseInt(root.getAttributeValue(XML_DURATION)));
                return delay;
            default:
                return null;
        }
    }

    /**
     * Reads the rate, the diluted flag and the grants of an op element.
     */
    public void setBaseProperties(PumpOp op, Element x) {
        if (x.getAttributeValue(XML_RATE) != null) {
            op.setRate(Double.parseDouble(x.getAttributeValue(XML_RATE)));
        }
        op.setDiluted(Boolean.parseBoolean(x.getAttributeValue(XML_DILUTED)));
        grants(x).forEach(op::addGrant);
    }

    /**
     * The texts of the XML_GRANTS elements (grants, then grant) under an element.
     */
    private static List<String> grants(Element x) {
        String[] path = XML_GRANTS.split("\\.");
        Element grants = x.getChild(path[0]);
        return grants == null ? List.of() : grants.getChildren(path[1]).stream().map(Element::getTextTrim).toList();
    }
}
