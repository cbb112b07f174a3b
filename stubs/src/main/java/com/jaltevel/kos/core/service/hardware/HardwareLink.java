/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.hardware;

/**
 * The link of a board to its hardware; here it only marks the board linked.
 */
public class HardwareLink {
    private final Board board;

    public HardwareLink(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }
}
