package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.handle.HandleAware;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;

/**
 * HandleAware unit tied to a nozzle; the prefix passed in is what getTopicPrefix returns.
 */
public class NozzlePipeline implements HandleAware {

    /**
     * Constructor for the NozzlePipeline with parameter of the topic prefix
     */
    public NozzlePipeline(String prefix) {
    }

    /**
     * Start a Pump Pour
     */
    public void start() {
        //do nothing
    }

    /**
     * Stop the current Assembly's pouring activity
     */
    public void stop() {
        //do nothing
    }

    /**
     * Sends a message out under the given topic
     */
    public void send(String topic) {
        //do nothing
    }

    /**
     * Adds a message body; the next overload also takes a view class.
     */
    public void send(String topic, Object body) {
        //do nothing
    }

    /**
     * The view class selects the serialization view used for the body.
     */
    public void send(String topic, Object body, Class<?> view) {
        //do nothing
    }

    /**
     * Gets PumpEventService of the Nozzle Pipeline
     */
    public PumpEventService getPumpEventService() {
        return null;
    }

    /**
     * Gets the Handle of the Nozzle Pipeline
     */
    public Handle getHandle() {
        return null;
    }

    /**
     * Gets the Nozzle Pipeline Context
     */
    public BeanContext getCtx() {
        return null;
    }

    /**
     * Gets the Nozzle the Nozzle Pipeline intercepts and transforms
     */
    public Nozzle getNozzle() {
        return null;
    }

    /**
     * Determines whether or not the Nozzle Pipeline is installed in the Ctx or not
     */
    public boolean isInstalled() {
        // Returns false here, so a new pipeline reads as not installed.
        return false;
    }

    /**
     * Gets the Topic Prefix associated with this Nozzle Pipeline
     */
    public String getTopicPrefix() {
        return null;
    }
}
