/*
 * BankException that records in fieldCode the first required notification field found null during
 * signing.
 */
package ru.prirerio.tbank.payment.exception;

public class RequiredFieldNotSetException extends BankException {
    final protected String fieldCode;

    public RequiredFieldNotSetException(String param) {
        super();
        this.fieldCode = param;
    }
}
