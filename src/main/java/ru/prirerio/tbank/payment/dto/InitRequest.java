package ru.prirerio.tbank.payment.dto;

import java.util.Map;

import ru.prirerio.tbank.payment.enums.Language;
import ru.prirerio.tbank.payment.enums.PayType;

/**
 * Request body for starting a payment. TerminalKey, Amount, OrderId and Token are fixed at
 * construction. The other fields are optional and stay null, except language, which defaults to
 * Ru.
 */
public class InitRequest {
	
	private final String TerminalKey;
	
	/** Сумма в копейках. */
	private final int               Amount; // сумма в копейках
	private final String            OrderId;
	private final String            Token;
	
	// Optional
	/** Текст с описанием товаров или услуг. */
	private String                  Description;
	private String                  CustomerKey;
	/** Если передается Y, будет выполнена попытка безакцептного списания по ранее полученному RebillId. */
	private String                  Recurrent;
	
	/** Схема проведения платежа: одностадийная или двухстадийная. */
	private PayType 				PayType;
	
	/** Язык локализации платежной формы. */
	private 						Language 			language 			= Language.Ru;
	
	/** URL, на который будет отправлено уведомление о статусе операции. */
	private String                  NotificationURL;
	/** URL, на который будет переведен клиент после успешной оплаты. */
	private String                  SuccessURL;
	/** URL, на который будет переведен клиент в случае неуспешно оплаты. */
	private String                  FailURL;
	/** Срок жизни ссылки в формате ISO 8601. */
	private String                  RedirectDueDate;
	/** Дополнительные параметры в виде "Ключ":"Значение". */
	private Map<String, String>     DATA;
	/**  Данные чека. */
	private Receipt					Receipt;
	/**  Номер магазина. */
	private String 					Shops = null;
	/**  Имя с описанием операции. */
	private String 					Descriptor = null;

	public InitRequest(String terminalKey, float amount, String orderId, String token) { 
		this.TerminalKey = terminalKey;
		// Converts roubles to kopecks, rounded to the nearest kopeck: 1.05 is held as a little less,
		// and becomes 105. Amounts above about 21.4 million roubles clamp to Integer.MAX_VALUE.
		this.Amount = Math.round(amount * 100);
		this.OrderId = orderId;
		this.Token = token;
	}

	public String getTerminalKey() {
		return TerminalKey;
	}

	public int getAmount() {
		return Amount;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getToken() {
		return Token;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCustomerKey() {
		return CustomerKey;
	}

	public void setCustomerKey(String customerKey) {
		CustomerKey = customerKey;
	}

	public String getRecurrent() {
		return Recurrent;
	}

	public void setRecurrent(String recurrent) {
		Recurrent = recurrent;
	}

	public PayType getPayType() {
		return PayType;
	}

	public void setPayType(PayType payType) {
		PayType = payType;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public String getNotificationURL() {
		return NotificationURL;
	}

	public void setNotificationURL(String notificationURL) {
		NotificationURL = notificationURL;
	}

	public String getSuccessURL() {
		return SuccessURL;
	}

	public void setSuccessURL(String successURL) {
		SuccessURL = successURL;
	}

	public String getFailURL() {
		return FailURL;
	}

	public void setFailURL(String failURL) {
		FailURL = failURL;
	}

	public String getRedirectDueDate() {
		return RedirectDueDate;
	}

	public void setRedirectDueDate(String redirectDueDate) {
		RedirectDueDate = redirectDueDate;
	}

	public Map<String, String> getDATA() {
		return DATA;
	}

	/**
	 * Stores the caller's map reference as given, so later changes to that map show here.
	 */
	public void setDATA(Map<String, String> dATA) {
		DATA = dATA;
	}

	public Receipt getReceipt() {
		return Receipt;
	}

	public void setReceipt(Receipt receipt) {
		Receipt = receipt;
	}

	public String getShops() {
		return Shops;
	}

	public void setShops(String shops) {
		Shops = shops;
	}

	public String getDescriptor() {
		return Descriptor;
	}

	public void setDescriptor(String descriptor) {
		Descriptor = descriptor;
	}
}
