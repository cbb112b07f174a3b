package com.jaltevel.kos.ext.dispense.service.nozzle;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.handle.HandleAware;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;

/**
 * HandleAware unit tied to a nozzle; the prefix passed in is what getTopicPrefix returns.
 */
public class NozzlePipeline implements HandleAware {

    private final String prefix;
    private Nozzle nozzle;

    /**
     * Constructor for the NozzlePipeline with parameter of the topic prefix
     */
    public NozzlePipeline(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Set by Nozzle.add and cleared by Nozzle.remove.
     */
    void setNozzle(Nozzle nozzle) {
        this.nozzle = nozzle;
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
        send(topic, null);
    }

    /**
     * Adds a message body; the next overload also takes a view class.
     */
    public void send(String topic, Object body) {
        send(topic, body, null);
    }

    /**
     * The view class selects the serialization view used for the body.
     * The broker passes bodies as objects, so the view is not used here.
     */
    public void send(String topic, Object body, Class<?> view) {
        getCtx().getBean(MessageBroker.class).publish(topic, body);
    }

    /**
     * Gets PumpEventService of the Nozzle Pipeline
     */
    public PumpEventService getPumpEventService() {
        return getCtx().getBean(PumpEventService.class);
    }

    /**
     * Gets the Handle of the Nozzle Pipeline
     */
    public Handle getHandle() {
        return new Handle(nozzle.getHandle(), prefix);
    }

    /**
     * Gets the Nozzle Pipeline Context
     */
    public BeanContext getCtx() {
        return nozzle == null ? null : nozzle.getCtx();
    }

    /**
     * Gets the Nozzle the Nozzle Pipeline intercepts and transforms
     */
    public Nozzle getNozzle() {
        return nozzle;
    }

    /**
     * Determines whether or not the Nozzle Pipeline is installed in the Ctx or not
     */
    public boolean isInstalled() {
        // A pipeline is installed while its nozzle's assembly is installed.
        return getCtx() != null;
    }

    /**
     * Gets the Topic Prefix associated with this Nozzle Pipeline
     */
    public String getTopicPrefix() {
        return prefix;
    }
}
