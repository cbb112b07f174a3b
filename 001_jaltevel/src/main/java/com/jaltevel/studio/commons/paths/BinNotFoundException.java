/*
 * Unchecked error raised when a platform binary can't be resolved or found.
 */
package com.jaltevel.studio.commons.paths;

public class BinNotFoundException extends RuntimeException {
    public BinNotFoundException(final String message) {
        super(message);
    }
}
