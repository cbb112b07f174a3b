package com.jaltevel.kos.ext.dispense.service.nozzle;

public class IncorrectNozzleException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; the path argument is the message.
     */
    public IncorrectNozzleException(String nozzlePath) {
        super(nozzlePath);
    }
}
