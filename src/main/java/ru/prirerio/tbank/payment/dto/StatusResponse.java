package ru.prirerio.tbank.payment.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Ответ банка на запросы Init и GetState.
 */
@JsonDeserialize
public class StatusResponse {

	@JsonDeserialize
	private boolean			Success;

	@JsonDeserialize
	private String			ErrorCode;

	@JsonDeserialize
	private String			Message;

	@JsonDeserialize
	private String			Details;

	@JsonDeserialize
	private String			Status;

	/**
	 * The bank may send it as a number; it is read as text.
	 */
	@JsonDeserialize
	private String			PaymentId;

	@JsonDeserialize
	private String			OrderId;

	@JsonDeserialize
	private String			PaymentURL;

	public boolean isSuccess() {
		return Success;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getMessage() {
		return Message;
	}

	public String getDetails() {
		return Details;
	}

	public String getStatus() {
		return Status;
	}

	public String getPaymentId() {
		return PaymentId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getPaymentURL() {
		return PaymentURL;
	}
}
