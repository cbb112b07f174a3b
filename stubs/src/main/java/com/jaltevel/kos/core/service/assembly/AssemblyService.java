/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.assembly;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.hardware.Board;

/**
 * Installs an assembly into the context of this service: the assembly and its boards become
 * beans, the AssemblyListener beans are told, and the boards are linked.
 */
public class AssemblyService extends AbstractService {

    public void install(Assembly assembly) {
        BeanContext ctx = getCtx();
        assembly.setCtx(ctx);
        ctx.add(assembly);
        assembly.getBoards().forEach(ctx::add);
        ctx.getBeans(AssemblyListener.class).forEach(listener -> listener.onInstall(assembly));
        assembly.getBoards().forEach(Board::link);
        ctx.getBeans(AssemblyListener.class).forEach(listener -> listener.onPostInstall(assembly));
    }

    public void uninstall(Assembly assembly) {
        BeanContext ctx = getCtx();
        ctx.getBeans(AssemblyListener.class).forEach(listener -> listener.onUninstall(assembly));
        for (Board board : assembly.getBoards()) {
            board.unlink();
            ctx.remove(board);
        }
        ctx.remove(assembly);
        assembly.setCtx(null);
        ctx.getBeans(AssemblyListener.class).forEach(listener -> listener.onPostUninstall(assembly));
    }
}
