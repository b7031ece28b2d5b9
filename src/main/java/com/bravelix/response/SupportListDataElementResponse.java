/*
 * Holds one ticket's id, title, message, status and display date as strings.
 */
package com.bravelix.response;

/**
 * One ticket; status is OPEN or ANSWERED.
 */
public class SupportListDataElementResponse {
    private String id;
    private String title;
    private String message;
    /**
     * Kept as text, so a status check must match the exact string the server sends.
     */
    private String status;
    private String showDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getShowDate() {
        return showDate;
    }
}
