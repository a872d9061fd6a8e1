package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Схема проведения платежа: одностадийная (<code>O</code>) или двухстадийная (<code>T</code>).
 */
public enum PayType {
	
	/**
	 * Cписывание денежных средств после подтверждения клиентом запроса оплаты.
	 */
	SingleStage		("O"),
	
	/**
	 * Проверка платежных данных и блокировка суммы на счете покупателя. Вторым запросом нужно списать или отменить сумму, заблокированную на счете покупателя.
	 */
	TwoStage		("T");

	final String code;
	
	private PayType(String code) {
		this.code = code;
	}
	
	@JsonValue
	public String getCode() {
		return code;
	}
}
