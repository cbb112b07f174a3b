/*
 * Keeps calibration storages by id; the service passes the board name and micro pump count.
 */
package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.commons.util.ready.Ready;

public interface MicroCalibrationStorageMgr extends Ready {

	MicroCalibrationStorage getStorage(String id);

	MicroCalibrationStorage createStorage(String id, int capacity);

	void deleteStorage(String id);
}
