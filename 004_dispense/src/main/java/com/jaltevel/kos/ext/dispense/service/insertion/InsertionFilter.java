package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;

/**
 * Base for insert checks, configured through a T that extends InsertionFilterConfig, whose enabled
 * flag decides whether the filter runs.
 */
public abstract class InsertionFilter<T extends InsertionFilterConfig> implements ConfigAware<T> {
    /**
     * Set by InsertionService.addFilter.
     */
    double group;
    double position;
    private T config;
    private Handle handle;

    /**
     * Constructor of InsertionFilter Object
     */
    public InsertionFilter(String name) {
        handle = new Handle(null, name);
    }

    /**
     * Abstract function that subclasses will perform checks on each insert request. If the filter fails the check it can
     * block the requests. <br>
     * <br>
     * Subclasses only need to implement this function. This function will only be invoked if the filter is enabled.
     */
    public abstract void checkRequest(InsertRequest request);

    /**
     * Implementations of the service will call this each time a container is being inserted into the pump.
     * <br><br>
     * Implementations can perform there checks here. Implementations should assume the the filters is enable during this
     * call. This function will not be called if the filter is disabled.
     *
     * @param request Insert request that contains pump being inserted into and other metadata on inserted container.
     */
    public void checkPumpRequest(InsertPumpRequest request) {
        //do nothing
    }

    /**
     * Gets the group in which this filter will be used. Groups are run in ascending order. Filters in the same group are
     * run from smallest to largest position. If two filters has the same group and position the algorithm for deciding which
     * is run first is undefined.
     *
     * @return Group the filter will be run in.
     */
    public double getGroup() {
        // Uses double so a new group can be placed between existing ones, e.g. 1.5 between 1 and
        // 2. Set by InsertionService.addFilter, 0 until then.
        return group;
    }

    /**
     * Gets the position in which this filter will be run in the assigned group. Filters in the same group are run from
     * smallest to largest position. If two filters has the same group and position the algorithm for deciding which is
     * run first is undefined. The position does not takes precedence over the group.
     *
     * @return Position of the filter the given group.
     */
    public double getPosition() {
        // Position orders filters only within one group. Filters with equal group and position
        // have no fixed order, so give distinct values when order matters.
        return position;
    }

    /**
     * Gets the config of this Object
     */
    @Override
    public T getConfig() {
        // Null until set; a filter without config runs.
        return config;
    }

    /**
     * Sets the config of this Object to the Config of the parameterized type
     */
    @Override
    public void setConfig(T conf) {
        config = conf;
    }

    /**
     * Gets the Handle of the InsertionFilter
     */
    public Handle getHandle() {
        return handle;
    }

    /**
     * Sets the handle of the InsertionFilter
     */
    public void setHandle(Handle handle) {
        this.handle = handle;
    }
}
