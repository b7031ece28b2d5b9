/*
 * Pairs a reply body, possibly null, with the classTag of the presenter that sent it, so one
 * callback can serve several presenters.
 */
package com.bravelix.actions;

public class Result {
    private Object data;
    private Integer tag;

    public Result(Object data, Integer tag) {
        this.data = data;
        this.tag = tag;
    }

    public Object getData() {
        return data;
    }

    public Integer getTag() {
        return tag;
    }
}
