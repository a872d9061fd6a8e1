/*
 * Signs orders and hashes strings into request tokens for the bank API.
 */
package ru.prirerio.tbank.payment.service;

import ru.prirerio.tbank.payment.dto.Order;

public interface TokenGenerator {
    public String createToken(Order order);
    public String encodeToken(String token);

}
