/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.time;

/**
 * Told when the system time is changed.
 */
public interface TimeChangeListener {

    void onTimeChanged();
}
