package com.jaltevel.kos.commons.core.context;

/**
 * Bean told by BeanContext.start once every service has its context, before readiness.
 */
public interface CtxEventListener {

    void onCtxAutowiringCompleted();
}
