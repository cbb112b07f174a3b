package com.jaltevel.kos.ext.freestyle.service.rfid;

import java.util.Set;

/**
 * A collection of scanners grouped by RFID tag types (e.g. "EPC", "User Memory", etc). The group can be recurring,
 * started by the RfidService, or non-recurring and started manually by calling code.
 *
 */
public class RfidScanGroup {

	/**
	 * Instances are created with a name through the public constructor.
	 */
	private RfidScanGroup() {
	}

	/**
	 * The name is reported by getName.
	 */
	public RfidScanGroup(String name) {
	}

	/**
	 * Add a tag type to this group.
	 *
	 * @param scanType
	 *            the type of tag to be scanned.
	 */
	public void addType(String scanType) {
	}

	/**
	 * Removes a tag type from this group.
	 *
	 * @param scanType
	 *            the type of tag to be removed.
	 */
	public void removeType(String scanType) {
	}

	/**
	 * Adds a scanner to this group.
	 */
	public void addScanner(RfidScanner<?> scanner) {
	}

	public String getName() {
		return null;
	}

	/**
	 * The tag types scanned in this group, such as EPC or User Memory.
	 */
	public Set<String> getScanTypes() {
		return null;
	}
}
