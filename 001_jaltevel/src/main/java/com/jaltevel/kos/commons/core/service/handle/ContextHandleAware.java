package com.jaltevel.kos.commons.core.service.handle;

import com.jaltevel.kos.commons.core.context.BeanContext;

/**
 * A handle owner that also knows the bean context it lives in.
 */
public interface ContextHandleAware extends HandleAware {

    BeanContext getCtx();
}
