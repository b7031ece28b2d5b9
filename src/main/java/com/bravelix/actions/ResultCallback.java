/*
 * Receives each presenter's tagged reply; getTag tells which presenter it came from.
 */
package com.bravelix.actions;

public interface ResultCallback {
    void onResult(Result result);
}
