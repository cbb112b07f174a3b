package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.stream.Collectors;

/**
 * Manages reading of RFID tags on scanners.
 * <p>
 * Scanners are organized into scan groups, which is a list of scan types and scanners. For more information, see
 * RfidScanGroup.
 *
 */
public class RfidService extends AbstractService {

	/**
	 * The pause between two passes of recurring scanning.
	 */
	private static final long SCAN_DELAY_MS = 1000;

	private final RfidScanGroup defaultGroup = new RfidScanGroup("default");
	private final List<RfidScanGroup> groups = new CopyOnWriteArrayList<>(List.of(defaultGroup));
	private ScheduledFuture<?> recurring;

	private RfidService() {
	}

	/**
	 * Scanners added through addScanner join this group.
	 */
	public RfidScanGroup getDefaultGroup() {
		return defaultGroup;
	}

	/**
	 * Add a scanner to the default group.
	 */
	public void addScanner(RfidScanner<?> scanner) {
		defaultGroup.addScanner(scanner);
	}

	public void addGroup(RfidScanGroup group) {
		groups.add(group);
	}

	public void removeGroup(RfidScanGroup group) {
		groups.remove(group);
	}

	/**
	 * Start recurring scanning on the default group.
	 */
	public void startRecurringDefaultGroup() {
		schedule(() -> scan(List.of(defaultGroup), null));
	}

	/**
	 * Start recurring scanning for the given scan type.
	 *
	 * @param scanType
	 *            the type of scan to perform (e.g. EPC, User Memory, etc)
	 */
	public synchronized void startRecurring(String scanType) {
		schedule(() -> performSingleScan(scanType, null));
	}

	/**
	 * Stops recurring scanning; abortRecurring is the separate synchronized path.
	 */
	public void stopRecurring() {
		// A pass under way ends first.
		ScheduledFuture<?> pass = recurring;
		if (pass != null) {
			pass.cancel(false);
		}
	}

	/**
	 * Aborts recurring scanning.
	 */
	public synchronized void abortRecurring() {
		if (recurring != null) {
			recurring.cancel(true);
			recurring = null;
		}
	}

	/**
	 * @param scanType
	 *            the type of tag to scan for (e.g. EPC, User Memory, etc).
	 * @param gather
	 *            the set that collects the scanned tags.
	 */
	public void performSingleScan(String scanType, Set<RfidTag> gather) {
		// One pass over the groups that scan this type.
		scan(groups.stream().filter(g -> g.getScanTypes().contains(scanType)).collect(Collectors.toList()), gather);
	}

	private synchronized void schedule(Runnable pass) {
		abortRecurring();
		recurring = KosUtil.getScheduler().scheduleCallbackWithFixedDelay(pass, 0, SCAN_DELAY_MS);
	}

	/**
	 * Scans every position of the scanners of the groups; gather, when given, collects the tags
	 * reported there.
	 */
	private void scan(List<RfidScanGroup> scanGroups, Set<RfidTag> gather) {
		for (RfidScanGroup group : scanGroups) {
			for (RfidScanner<?> scanner : group.getScanners()) {
				for (RfidPositionInfo<?> info : scanner.getPositions()) {
					scanner.scanPosition(info);
					if (gather != null && info.tag != null) {
						gather.add(info.tag);
					}
				}
			}
		}
	}
}
