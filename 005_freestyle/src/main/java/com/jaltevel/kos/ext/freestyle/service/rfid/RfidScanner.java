package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.commons.util.ListenerList;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Scans the positions of one antenna and builds tags of type T with the given factory.
 */
public class RfidScanner<T extends RfidTag> {

	private final RfidAntenna antenna;
	private final RfidTagFactory<T> factory;
	private final Map<Integer, RfidPositionInfo<T>> positions = new ConcurrentSkipListMap<>();
	private final ListenerList<RfidTagListener<T>> listeners = new ListenerList<>();
	private int verifyReadCount = 1;
	private int scanCount = 1;

	public RfidScanner(RfidAntenna antenna, RfidTagFactory<T> factory) {
		this.antenna = antenna;
		this.factory = factory;
	}

	/**
	 * Adds a position to this scanner.
	 *
	 * @param pos
	 *            the position number of this antenna.
	 * @param userData
	 *            optional caller-provided data.
	 */
	public RfidPositionInfo<T> addPosition(int pos, Object userData) {
		RfidPositionInfo<T> info = new RfidPositionInfo<>(this, pos, userData);
		positions.put(pos, info);
		return info;
	}

	/**
	 * Returns the info of the position that was removed.
	 */
	public RfidPositionInfo<T> removePosition(int pos) {
		return positions.remove(pos);
	}

	public void enablePosition(int pos, boolean enabled) {
		positions.get(pos).enabled = enabled;
	}

	/**
	 * The positions in ascending order.
	 */
	public Collection<RfidPositionInfo<T>> getPositions() {
		return positions.values();
	}

	/**
	 * Returns this scanner so calls can be chained.
	 */
	public RfidScanner<T> addListener(RfidTagListener<T> listener) {
		listeners.add(listener);
		return this;
	}

	public void removeListener(RfidTagListener<T> listener) {
		listeners.remove(listener);
	}

	/**
	 * The number of reads used to verify a tag.
	 */
	public int getVerifyReadCount() {
		return verifyReadCount;
	}

	public void setVerifyReadCount(int verifyReadCount) {
		this.verifyReadCount = verifyReadCount;
	}

	/**
	 * The number of tries one scan of a position makes to read a tag.
	 */
	public int getScanCount() {
		return scanCount;
	}

	/**
	 * Scans the given position and returns a boolean outcome.
	 */
	public synchronized boolean scanPosition(RfidPositionInfo<?> posInfo) {
		// True when a tag was read. A tag read, or no tag, in verifyReadCount reads in a row
		// replaces the tag reported at the position: the listeners hear of the removed and added one.
		RfidPositionInfo<T> info = positions.get(posInfo.getPosition());
		if (info != posInfo || !info.isEnabled()) {
			return false;
		}
		T tag = read(info.getPosition());
		info.readCount = Objects.equals(tag, info.lastRead) ? info.readCount + 1 : 1;
		info.lastRead = tag;
		T prev = info.tag;
		if (info.readCount == verifyReadCount && !Objects.equals(tag, prev)) {
			info.tag = tag;
			if (prev != null) {
				listeners.forEach(l -> l.tagRemoved(info, prev.getReadDescriptor().getMoType(), prev, info.readCount));
			}
			if (tag != null) {
				listeners.forEach(l -> l.tagAdded(info, tag.getReadDescriptor().getMoType(), tag, info.readCount));
			}
		}
		return tag != null;
	}

	/**
	 * The tag of the first read of the factory that builds one, in up to scanCount tries.
	 */
	private T read(int pos) {
		for (int i = 0; i < scanCount; i++) {
			for (RfidReadDescriptor descriptor : factory.getReadDescriptors()) {
				short[][] banks = antenna.read(pos, descriptor);
				T tag = banks == null ? null : factory.createTag(antenna, pos, banks[0], banks[1], banks[2], descriptor);
				if (tag != null) {
					return tag;
				}
			}
		}
		return null;
	}

	public RfidAntenna getAntenna() {
		return antenna;
	}

	public void setScanCount(int scanCount) {
		this.scanCount = scanCount;
	}
}
