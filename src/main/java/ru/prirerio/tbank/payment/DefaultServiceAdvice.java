package ru.prirerio.tbank.payment;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import ru.prirerio.tbank.payment.exception.BankException;
import ru.prirerio.tbank.payment.exception.InvalidTokenException;
import ru.prirerio.tbank.payment.exception.RequiredFieldNotSetException;

/**
 * Applies to every REST controller. Each exception handled here becomes a 422 response with a
 * fixed Russian text.
 */
@RestControllerAdvice
public class DefaultServiceAdvice {

	/**
	 * Обработчик исключения {@link InvalidTokenException}.
	 * @return {@link ResponseEntity} с кодом <code>422 Unprocessable Entity</code>.
	 */
	@ExceptionHandler(InvalidTokenException.class)
	public ResponseEntity<String> handleException(InvalidTokenException e) {

		// Neither the exception nor its message reaches the client.
		return ResponseEntity.unprocessableEntity().body("Не верный токен");
	}

	/**
	 * Обработчик исключения {@link RequiredFieldNotSetException}.
	 * @return {@link ResponseEntity} с кодом <code>422 Unprocessable Entity</code>.
	 */
	@ExceptionHandler(RequiredFieldNotSetException.class)
	public ResponseEntity<String> handleException(RequiredFieldNotSetException e) {

		return ResponseEntity.unprocessableEntity().body("Не все обязательные поля заполнены");
	}

	/**
	 * Обработчик исключения {@link BankException}.
	 * @return {@link ResponseEntity} с кодом <code>422 Unprocessable Entity</code>.
	 */
	@ExceptionHandler(BankException.class)
	public ResponseEntity<String> handleException(BankException e) {

		// Also covers any BankException subclass that has no more specific handler.
		return ResponseEntity.unprocessableEntity().body("Ошибка при обращении в банк");
	}
}
