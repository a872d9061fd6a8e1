/*
 * Payment subject flags. Jackson writes each through getCode, so Service is sent as "service"
 * rather than its constant name.
 */
package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/** Признак предмета расчета. */
public enum PaymentObject {
	
	/** Товар. */
	Commodity	("commodity"),
	
	/** Услуга. */
	Service		("service");

	final String code;
	
	private PaymentObject(String code) {
		this.code = code;
	}
	@JsonValue
	public String getCode() {
		return code;
	}
}
