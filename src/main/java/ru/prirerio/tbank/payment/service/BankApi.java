/*
 * Contract for a bank client. Setters configure test mode and the redirect and notification URLs
 * before use. createOrder then registers a payment, and getState queries its status.
 */
package ru.prirerio.tbank.payment.service;

import com.fasterxml.jackson.core.JsonProcessingException;

import ru.prirerio.tbank.payment.dto.InitResponse;
import ru.prirerio.tbank.payment.dto.Order;
import ru.prirerio.tbank.payment.dto.StateResponse;
import ru.prirerio.tbank.payment.exception.BankException;

/**
 * Интерфейс для взаимодействия с API банка-эквайера
 */
public interface BankApi {
    void setTest(boolean test);

    void setSuccessUrl(String url);

    void setFailUrl(String url);

    void setNotificationUrl(String url);

    public StateResponse getState(Order order) throws BankException;

    public InitResponse createOrder(Order order) throws BankException, JsonProcessingException;
}
