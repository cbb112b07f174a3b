package com.jaltevel.kos.commons.core.service.state;

/**
 * Object whose state is kept in a StateBean of type T.
 */
public interface StateAware<T extends StateBean> {

    T getState();
}
