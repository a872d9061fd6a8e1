/*
 * Declares no constants. Item stores its unit as a plain String instead.
 */
package ru.prirerio.tbank.payment.enums;

public enum MeasurementUnit {
	;
}
