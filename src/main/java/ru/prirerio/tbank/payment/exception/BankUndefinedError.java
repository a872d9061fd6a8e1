/*
 * BankException thrown by TBank for any other HTTP client error status.
 */
package ru.prirerio.tbank.payment.exception;

public class BankUndefinedError extends BankException {
    public BankUndefinedError() {
        super();
    }
}
