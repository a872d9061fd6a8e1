/*
 * Carries a payment status notification received from the bank, with Jackson filling the fields
 * through the setters. The Bean Validation annotations only record constraints, and they are
 * checked only where a caller asks for validation of this object. Status is bound to a PayStatus
 * constant by its exact name, so a value such as "CONFIRMED" maps directly.
 */
package ru.prirerio.tbank.payment.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import ru.prirerio.tbank.payment.enums.PayStatus;

@JsonDeserialize
public class Notification {

	@NotNull
	@NotBlank
	@JsonDeserialize
	String TerminalKey;
	
    /**
     * Amount stays as the received text. Compare it with the int kopeck amount of InitRequest only
     * after parsing it.
     */
    @NotBlank
	@JsonDeserialize
	String Amount;

	@NotNull
	@NotBlank
	@JsonDeserialize
	private String			OrderId;

	@NotNull
	@JsonDeserialize
	private boolean			Success;

	@NotNull
	@JsonDeserialize
	private PayStatus			Status;

	@NotBlank
	@NotNull
	@JsonDeserialize
	private String			PaymentId;

	@NotBlank
	@JsonDeserialize
	private String			ErrorCode;
	
	/**
	 * Message and RebillId carry no constraints and may be null or missing.
	 */
	@JsonDeserialize
	private String	Message;

	@JsonDeserialize
	private String     RebillId;

	@NotBlank
	@JsonDeserialize
	private String          CardId;

	@NotBlank
	@JsonDeserialize
	private String        	Pan;

	@NotBlank
	@JsonDeserialize
	private String       	ExpDate;
	
	@NotBlank
	@JsonDeserialize
	private String		    Token;

	public String getTerminalKey() {
		return TerminalKey;
	}

	public void setTerminalKey(String terminalKey) {
		TerminalKey = terminalKey;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public boolean getSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public PayStatus getStatus() {
		return Status;
	}

	public void setStatus(PayStatus status) {
		Status = status;
	}

	public String getPaymentId() {
		return PaymentId;
	}

	public void setPaymentId(String paymentId) {
		PaymentId = paymentId;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getRebillId() {
		return RebillId;
	}

	public void setRebillId(String rebillId) {
		RebillId = rebillId;
	}

	public String getCardId() {
		return CardId;
	}

	public void setCardId(String cardId) {
		CardId = cardId;
	}

	public String getPan() {
		return Pan;
	}

	public void setPan(String pan) {
		Pan = pan;
	}

	public String getExpDate() {
		return ExpDate;
	}

	public void setExpDate(String expDate) {
		ExpDate = expDate;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
}
