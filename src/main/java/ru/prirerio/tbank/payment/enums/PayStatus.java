package ru.prirerio.tbank.payment.enums;

/**
 * No code mapping is declared, so incoming strings must match these names exactly.
 * PARTIAL_REVERSED and PARTIAL_REFUNDED are interim states.
 */
public enum PayStatus {
	/**
	 * Средства на карте клиента заблокированы.
	 */
	AUTHORIZED,
	
	/**
	 * Средства были списаны с карты клиента.
	 */
	CONFIRMED,
	
	/**
	 * Сумма транзакции была изменена в результате частичной отмены. Это промежуточный статус, пока идёт обработка платежа в Банке.
	 */
	PARTIAL_REVERSED,
	
	/**
	 * Произошла полная отмена транзакции.
	 */
	REVERSED,
	
	/**
	 * Транзакция была отменена. 
	 */
	CANCELED,
	
	/**
	 * Сумма транзакции была изменена в результате частичного возврата средств. Это промежуточный статус, пока идёт обработка платежа в Банке.
	 */
	PARTIAL_REFUNDED,
	
	/**
	 * Произошел полный возврат средств. Платёж больше не отображается в выписке клиента.
	 */
	REFUNDED,
	
	/**
	 * Списание денежных средств запрещено.
	 */
	REJECTED,
	
	/**
	 * Время на обработку платежа, обычно двухстадийного, истекло.
	 */
	DEADLINE_EXPIRED
	
	
	

}
