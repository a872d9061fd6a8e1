/*
 * Checked base error for failed calls to the bank API; it carries no message.
 */
package ru.prirerio.tbank.payment.exception;

public class BankException  extends Exception {

    public BankException() {
        super();
    }
}
