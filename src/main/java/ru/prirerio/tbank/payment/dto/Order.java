/*
 * Read-only order data: it has getters only, and no setter or constructor assigns the fields.
 */
package ru.prirerio.tbank.payment.dto;

public class Order {
	
	private String id;
	private float amount;
    private String purpose;
	private String email;
 
	public String getId() { return id; }
	public float getAmount() { return amount; }
	public String getPurpose() { return purpose; }
	public String getEmail() { return email; }

}
