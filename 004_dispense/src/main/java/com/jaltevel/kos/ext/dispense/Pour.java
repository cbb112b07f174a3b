/*
 * Terminable pour that carries user data; getGroup returns null unless overridden.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.UserDataAware;

public interface Pour extends Terminable, UserDataAware {

	default Object getGroup() {
		return null;
	}

}
