/*
 * Mutable holder for a payment status query: terminal key, payment id, token and IP. Each field is
 * set independently through its setter, with no defaults and no validation.
 */
package ru.prirerio.tbank.payment.dto;

public class StatusRequest {	
    private String TerminalKey;
    private String PaymentId;
    private String Token;
    private String IP;
    
	public String getTerminalKey() {
		return TerminalKey;
	}
	public void setTerminalKey(String terminalKey) {
		TerminalKey = terminalKey;
	}
	public String getPaymentId() {
		return PaymentId;
	}
	public void setPaymentId(String paymentId) {
		PaymentId = paymentId;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
}
