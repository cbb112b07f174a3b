/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.core.service.firmware.FirmwareService;
import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.core.service.region.XmlRegionFactory;
import org.jdom2.Element;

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
        ctx.create(FirmwareService.class);
        for (Class<?> service : services) {
            ctx.create(service);
        }
        ctx.start();
        ctx.getBean(AssemblyService.class).install(assembly);
        return ctx;
    }

    /**
     * Makes the active region from its XML element through the extension's region factory and puts
     * it into the context in place of the region active before.
     */
    public static BaseRegion activateRegion(BeanContext ctx, XmlRegionFactory factory, Element elmRegion) {
        BaseRegion region = factory.newRegion();
        factory.parseRegion(region, elmRegion);
        ctx.getBeans(BaseRegion.class).forEach(ctx::remove);
        return ctx.add(region);
    }
}
