package ru.prirerio.tbank.payment.dto;

/**
 * Состояние платежа, полученное от банка.
 */
public class StateResponse {

	/** Статус платежа. */
	private String			Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
