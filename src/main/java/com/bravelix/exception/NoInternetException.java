/*
 * IOException raised when there is no connectivity, carrying a default message for display.
 */
package com.bravelix.exception;

import java.io.IOException;

public class NoInternetException extends IOException {

    public NoInternetException() {
        this("No Internet Connectivity. Please check your Wifi or Data connection.");
    }

    public NoInternetException(String message) {
        super(message);
    }

}
