/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.criticaldata;

import com.jaltevel.kos.commons.util.ready.ReadyIndicator;

/**
 * A device that stores a block of critical data the host keeps copies of; sources with more
 * weight win when copies disagree.
 */
public interface CriticalDataSource {

    int getSourceMaxLength();

    byte[] getCriticalData() throws Exception;

    boolean setCriticalData(byte[] data) throws Exception;

    ReadyIndicator getCriticalDataReady();

    double getSourceWeight();

    void setSourceWeight(double sourceWeight);
}
