/*
 * Tax type with the single constant None, which Jackson writes as "none".
 */
package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/** Тип налога. */
public enum Tax {

	None		("none");

	final String code;
	
	private Tax(String code) {
		this.code = code;
	}
	@JsonValue
	public String getCode() {
		return code;
	}
}
