package com.jaltevel.kos.commons.core.service;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.ready.ReadyBean;

/**
 * Base of the services; BeanContext.start gives each one the context it belongs to.
 */
public abstract class AbstractService extends ReadyBean {
    private BeanContext ctx;

    public BeanContext getCtx() {
        return ctx;
    }

    public void setCtx(BeanContext ctx) {
        this.ctx = ctx;
    }
}
