package com.jaltevel.kos.ext.dispense.service.soldout;

/**
 * A {@link Trouble} that causes a slice/container to be marked as sold out (see {@link SoldOutService}).
 *
 */
public interface SoldOutAware {

	/**
	 * Implementors that do not override this report false.
	 */
	default boolean isSoldOut() {
		return false;
	}
}
