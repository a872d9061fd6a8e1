/*
 * Payment method flags. Because of @JsonValue on getCode, Jackson writes each constant as its
 * code, so FullPayment becomes "full_payment".
 */
package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/** Признак способа расчета. */
public enum PaymentMethod {
	
	/** Предоплата 100% */
	FullPrepayment		("full_prepayment"),
	/** Полный расчёт */
	FullPayment			("full_payment");

	final String code;
	
	private PaymentMethod(String code) {
		this.code = code;
	}
	@JsonValue	
	public String getCode() {
		return code;
	}
}
