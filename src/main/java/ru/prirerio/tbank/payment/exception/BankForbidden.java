/*
 * BankException thrown by TBank when the bank answers HTTP 403.
 */
package ru.prirerio.tbank.payment.exception;

public class BankForbidden extends BankException {
    public BankForbidden() {
        super();
    }
}
