/*
 * Payment form languages, each written by Jackson as its code through @JsonValue, so Ru becomes
 * "ru".
 */
package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/** Язык локализации платежной формы. */
public enum Language {

	/** Русский. */
	Ru		("ru");

	final String code;
	
	private Language(String code) {
		this.code = code;
	}
	@JsonValue
	public String getCode() {
		return code;
	}
}
