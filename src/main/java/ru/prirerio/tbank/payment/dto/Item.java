/*
 * Holds one line of a receipt: name, price, quantity, tax, payment method and subject. The
 * constructor is the only place that assigns the fields, and there are no setters. The total
 * amount is computed once at construction, and the unit of measure always starts as "шт".
 */
package ru.prirerio.tbank.payment.dto;

import ru.prirerio.tbank.payment.enums.PaymentMethod;
import ru.prirerio.tbank.payment.enums.PaymentObject;
import ru.prirerio.tbank.payment.enums.Tax;

public class Item {
	
	String			Name;
	float 			Price;
	int				Quantity;
	float 			Amount;
	Tax 			Tax;
	
	PaymentMethod 	PaymentMethod;
	PaymentObject 	PaymentObject;
	
	String			MeasurementUnit = "шт";

	public Item(String name, float price, int quantity, Tax tax, PaymentMethod paymentMethod,
			PaymentObject paymentObject) {
		super();
		Name = name;
		Price = price;
		Quantity = quantity;
		// The int quantity is promoted to float and multiplied without rounding. For example,
		// price 2.5 and quantity 4 give 10.0, and a quantity of 0 gives 0.0. Changing Price or
		// Quantity later does not update this value.
		Amount = quantity * price;
		Tax = tax;
		PaymentMethod = paymentMethod;
		PaymentObject = paymentObject;
	}

	public String getName() {
		return Name;
	}

	public float getPrice() {
		return Price;
	}

	public int getQuantity() {
		return Quantity;
	}

	public float getAmount() {
		return Amount;
	}

	public Tax getTax() {
		return Tax;
	}

	public PaymentMethod getPaymentMethod() {
		return PaymentMethod;
	}

	public PaymentObject getPaymentObject() {
		return PaymentObject;
	}

	public String getMeasurementUnit() {
		return MeasurementUnit;
	}
}
