/*
 * Interface that declares no methods or constants of its own.
 */
package com.jaltevel.kos.ext.freestyle;

public interface FreestylePumpIntents {

}
