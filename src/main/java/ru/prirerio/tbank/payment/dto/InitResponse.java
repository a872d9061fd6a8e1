/*
 * Holds the outcome of creating a payment. The order id, success flag and message are fixed by the
 * constructor, while the payment form link and the bank payment id are filled in afterwards
 * through setters, so both stay null until set.
 */
package ru.prirerio.tbank.payment.dto;

/**
 * Результат создания платежа, возвращается из {@link ru.prirerio.tbank.payment.service.BankApi#createOrder}.
 */
public class InitResponse {

	private final String	OrderId;
	private final boolean	Success;
	private final String	Message;

	/** Ссылка на платежную форму. */
	private String			PaymentUrl;
	/** Идентификатор платежа в банке. */
	private String			PaymentId;

	public InitResponse(String orderId, boolean success, String message) {
		this.OrderId = orderId;
		this.Success = success;
		this.Message = message;
	}

	public String getOrderId() {
		return OrderId;
	}

	public boolean isSuccess() {
		return Success;
	}

	public String getMessage() {
		return Message;
	}

	public String getPaymentUrl() {
		return PaymentUrl;
	}

	public void setPaymentUrl(String paymentUrl) {
		PaymentUrl = paymentUrl;
	}

	public String getPaymentId() {
		return PaymentId;
	}

	public void setPaymentId(String paymentId) {
		PaymentId = paymentId;
	}
}
