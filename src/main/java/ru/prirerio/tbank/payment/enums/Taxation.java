/*
 * Taxation systems. @JsonValue on getCode makes Jackson write the code, so UsnIncomeOutcome
 * becomes "usn_income_outcome".
 */
package ru.prirerio.tbank.payment.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/** Система налогообложения. */
public enum Taxation {

	OSN 		("osn"),
	UsnIncome 	("usn_income"),
	UsnIncomeOutcome ("usn_income_outcome"),
	Esn 		("esn"),
	Patent 		("patent");

	final String code;
	
	private Taxation(String code) {
		this.code = code;
	}

	@JsonValue
	public String getCode() {
		return code;
	}
}
