package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;

import java.util.Set;

/**
 * Manages reading of RFID tags on scanners.
 * <p>
 * Scanners are organized into scan groups, which is a list of scan types and scanners. For more information, see
 * RfidScanGroup.
 *
 */
public class RfidService extends AbstractService {

	private RfidService() {
	}

	/**
	 * Scanners added through addScanner join this group.
	 */
	public RfidScanGroup getDefaultGroup() {
		return null;
	}

	/**
	 * Add a scanner to the default group.
	 */
	public void addScanner(RfidScanner<?> scanner) {
	}

	public void addGroup(RfidScanGroup group) {
	}

	public void removeGroup(RfidScanGroup group) {
	}

	/**
	 * Start recurring scanning on the default group.
	 */
	public void startRecurringDefaultGroup() {
	}

	/**
	 * Start recurring scanning for the given scan type.
	 *
	 * @param scanType
	 *            the type of scan to perform (e.g. EPC, User Memory, etc)
	 */
	public synchronized void startRecurring(String scanType) {
	}

	/**
	 * Stops recurring scanning; abortRecurring is the separate synchronized path.
	 */
	public void stopRecurring() {
	}

	/**
	 * Aborts recurring scanning.
	 */
	public synchronized void abortRecurring() {
	}

	/**
	 * @param scanType
	 *            the type of tag to scan for (e.g. EPC, User Memory, etc).
	 * @param gather
	 *            the set that collects the scanned tags.
	 */
	public void performSingleScan(String scanType, Set<RfidTag> gather) {
	}
}
