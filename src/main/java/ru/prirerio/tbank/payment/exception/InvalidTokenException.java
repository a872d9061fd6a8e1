/*
 * Checked error raised when a notification's token differs from the recomputed one.
 */
package ru.prirerio.tbank.payment.exception;

public class InvalidTokenException extends Exception {

    public InvalidTokenException() {
        super();
    }
}
