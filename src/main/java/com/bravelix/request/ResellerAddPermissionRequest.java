/*
 * Wraps one service type id per right, and builds the rights list for ResellerAddEditRequest from
 * plain integers.
 */
package com.bravelix.request;

import java.util.ArrayList;
import java.util.List;

/**
 * One service right granted to a reseller: the dashboard service type.
 */
public class ResellerAddPermissionRequest {
    private Integer id;

    public ResellerAddPermissionRequest(Integer id) {
        this.id = id;
    }

    /**
     * Makes one wrapper per id in the list's order, keeping duplicates and nulls; an empty list
     * gives an empty list, and a null list throws NullPointerException.
     */
    public static List<ResellerAddPermissionRequest> integerListToResellerAddPermissionRequestList(List<Integer> ids) {
        List<ResellerAddPermissionRequest> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(new ResellerAddPermissionRequest(id));
        }
        return list;
    }
}
