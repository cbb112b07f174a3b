/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.core.service.broker.MessageBroker;

/**
 * The host's part of starting: a bean context with the host services and the given extension
 * services, started, with the assembly installed and its boards linked.
 */
public final class KosHost {

    private KosHost() {
    }

    public static BeanContext boot(Assembly assembly, Class<?>... services) {
        BeanContext ctx = new BeanContext();
        ctx.create(MessageBroker.class);
        ctx.create(TroubleService.class);
        ctx.create(AssemblyService.class);
        for (Class<?> service : services) {
            ctx.create(service);
        }
        ctx.start();
        ctx.getBean(AssemblyService.class).install(assembly);
        return ctx;
    }
}
