package ru.prirerio.tbank.payment.dto;

/**
 * Declares no fields, so an instance carries no data.
 */
public class StateResponse {
}
