package com.jaltevel.kos.ddk.service.cui;

import com.jaltevel.kos.commons.core.context.BeanContext;

/**
 * The four hooks run in the order cuiLoad, cuiStart, cuiStarted, then cuiStop when the app goes
 * inactive.
 */
public interface CuiApp {

    /**
     * This method gets called before the browser starts, and
     * it is the last time to interact with the GlobalpageContext
     * before the browser hook up the page context to various
     * page spaces.
     *
     */
    void cuiLoad(BeanContext ctx);

    /** This method gets called after the page contexts and Java Script have be connected.
     * This is the first time this app should interact with any Java Script bindings.
     * 
     * This is where you might want to invoke showApp() to begin interacting with client.
     */
    void cuiStart(BeanContext ctx);

    /** This is the last time you can interact with KOS in until you stop being active */
    void cuiStarted(BeanContext ctx);

    /** KOS calls cuiStop when this app is about to be inactive */
    void cuiStop(BeanContext ctx);
}
