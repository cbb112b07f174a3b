/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.assembly;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.core.service.hardware.Board;

import java.util.ArrayList;
import java.util.List;

/**
 * The hardware of a dispenser: a named set of boards, installed into a bean context by
 * AssemblyService.
 */
public class Assembly {
    private final String name;
    private final List<Board> boards = new ArrayList<>();
    private BeanContext ctx;

    public Assembly(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addBoard(Board board) {
        boards.add(board);
    }

    public List<Board> getBoards() {
        return boards;
    }

    /**
     * The context the assembly is installed in, or null when it is not installed.
     */
    public BeanContext getCtx() {
        return ctx;
    }

    void setCtx(BeanContext ctx) {
        this.ctx = ctx;
    }
}
