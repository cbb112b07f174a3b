package com.jaltevel.kos.ext.freestyle.service.rfid;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A collection of scanners grouped by RFID tag types (e.g. "EPC", "User Memory", etc). The group can be recurring,
 * started by the RfidService, or non-recurring and started manually by calling code.
 *
 */
public class RfidScanGroup {

	private final Set<String> scanTypes = new CopyOnWriteArraySet<>();
	private final List<RfidScanner<?>> scanners = new CopyOnWriteArrayList<>();
	private String name;

	/**
	 * Instances are created with a name through the public constructor.
	 */
	private RfidScanGroup() {
	}

	/**
	 * The name is reported by getName.
	 */
	public RfidScanGroup(String name) {
		this.name = name;
	}

	/**
	 * Add a tag type to this group.
	 *
	 * @param scanType
	 *            the type of tag to be scanned.
	 */
	public void addType(String scanType) {
		scanTypes.add(scanType);
	}

	/**
	 * Removes a tag type from this group.
	 *
	 * @param scanType
	 *            the type of tag to be removed.
	 */
	public void removeType(String scanType) {
		scanTypes.remove(scanType);
	}

	/**
	 * Adds a scanner to this group.
	 */
	public void addScanner(RfidScanner<?> scanner) {
		scanners.add(scanner);
	}

	public List<RfidScanner<?>> getScanners() {
		return scanners;
	}

	public String getName() {
		return name;
	}

	/**
	 * The tag types scanned in this group, such as EPC or User Memory.
	 */
	public Set<String> getScanTypes() {
		return scanTypes;
	}
}
