package com.bravelix.response;

/**
 * One line of a ticket; position is "right" for the user's own lines.
 */
public class SupportViewDataLogResponse {
    private String time;
    private String sender;
    private String message;
    private String position;

    public String getTime() {
        return time;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getPosition() {
        return position;
    }
}
