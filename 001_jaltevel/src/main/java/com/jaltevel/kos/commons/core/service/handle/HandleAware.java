package com.jaltevel.kos.commons.core.service.handle;

public interface HandleAware {

    Handle getHandle();
}
