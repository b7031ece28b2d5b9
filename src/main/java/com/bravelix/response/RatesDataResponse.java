/*
 * Holds one rate row (service id and name, prefix, type and enable flag) as strings. It is
 * Serializable, so a whole row can be stored or passed along.
 */
package com.bravelix.response;

import java.io.Serializable;

/**
 * One rate: a service and prefix with its type and enable flag.
 */
public class RatesDataResponse implements Serializable {
    /**
     * Fixed at 1; change it when the stored field set changes.
     */
    private static final long serialVersionUID = 1L;

    private String serviceId;
    private String serviceName;
    private String prefix;
    private String type;
    private String enable;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getType() {
        return type;
    }

    public String getEnable() {
        return enable;
    }
}
