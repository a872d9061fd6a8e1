/*
 * Mutable receipt data for an Init request: taxation system, buyer email and item list. Every
 * field starts null, and setItems keeps the caller's list itself, so later changes to that list
 * show here.
 */
package ru.prirerio.tbank.payment.dto;

import java.util.ArrayList;

import ru.prirerio.tbank.payment.enums.Taxation;

/**
 * Данные чека, передаются в {@link InitRequest}.
 */
public class Receipt {

	/** Система налогообложения. */
	private Taxation				Taxation;
	/** Электронная почта покупателя. */
	private String					Email;
	/** Позиции чека. */
	private ArrayList<Item>			Items;

	public Taxation getTaxation() {
		return Taxation;
	}

	public void setTaxation(Taxation taxation) {
		Taxation = taxation;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public ArrayList<Item> getItems() {
		return Items;
	}

	public void setItems(ArrayList<Item> items) {
		Items = items;
	}
}
