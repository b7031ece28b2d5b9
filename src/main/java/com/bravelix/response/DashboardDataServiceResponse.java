/*
 * Describes one service tile: its key, title, enable flag, PIN rule, sort order, type, and amount
 * and length limits. Server tiles come in through the public no-argument constructor. The static
 * factories build fixed local tiles through the private constructor with sort values 101 to 108.
 * Local tiles are always enabled with no PIN required, and they leave type and all limits null.
 */
package com.bravelix.response;

import java.io.Serializable;

/**
 * One dashboard service tile; the static factories give the app's own tiles, sorted after the
 * server's services.
 */
public class DashboardDataServiceResponse implements Serializable {
    /**
     * Fixed at 1 for Java serialization; change it when the stored field set changes, or older
     * stored instances will no longer read back.
     */
    private static final long serialVersionUID = 1L;

    private String spaceUri;
    private String title;
    /**
     * A string flag rather than a boolean; the local tiles set it to "1".
     */
    private String enable;
    private Integer requirePin;
    private Integer sort;
    private Integer type;
    private Integer minAmount;
    private Integer maxAmount;
    private Integer minLength;
    private Integer maxLength;

    /**
     * Leaves every field null, including enable and requirePin, which only the private constructor
     * fills in.
     */
    public DashboardDataServiceResponse() {
    }

    /**
     * Sets enable to "1" and requirePin to 0 for every local tile. The other fields stay null, so
     * code reading getType or the limits must allow for null.
     */
    private DashboardDataServiceResponse(String spaceUri, String title, Integer sort) {
        this.spaceUri = spaceUri;
        this.title = title;
        this.sort = sort;
        this.enable = "1";
        this.requirePin = 0;
    }

    public static DashboardDataServiceResponse getPurchasePackage() {
        // Each factory returns a new object; sort values rise by one, from 101 here to 108 in
        // getAddResellerDirect.
        return new DashboardDataServiceResponse("purchasepackage", "Purchase Package", 101);
    }

    public static DashboardDataServiceResponse getReport() {
        return new DashboardDataServiceResponse("report", "Report", 102);
    }

    public static DashboardDataServiceResponse getSupport() {
        return new DashboardDataServiceResponse("support", "Support", 103);
    }

    public static DashboardDataServiceResponse getHistory() {
        return new DashboardDataServiceResponse("history", "History", 104);
    }

    public static DashboardDataServiceResponse getHistoryPreviousMonth() {
        return new DashboardDataServiceResponse("history_previous_month", "Previous Month History", 105);
    }

    public static DashboardDataServiceResponse getBillpayHistory() {
        return new DashboardDataServiceResponse("billpay_history", "Bill Pay History", 106);
    }

    public static DashboardDataServiceResponse getAddReseller() {
        return new DashboardDataServiceResponse("add_reseller", "Resellers", 107);
    }

    public static DashboardDataServiceResponse getAddResellerDirect() {
        return new DashboardDataServiceResponse("d_reseller", "Add Reseller", 108);
    }

    public String getSpaceUri() {
        return spaceUri;
    }

    public String getTitle() {
        return title;
    }

    public String getEnable() {
        return enable;
    }

    public Integer getRequirePin() {
        return requirePin;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getType() {
        return type;
    }

    public Integer getMinAmount() {
        return minAmount;
    }

    public Integer getMaxAmount() {
        return maxAmount;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }
}
