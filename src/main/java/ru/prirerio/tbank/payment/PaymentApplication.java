/*
 * Starts the payment module as a Spring Boot application and defines its bank client. The client
 * is a TBank built from the terminal key property and the context's TokenGenerator, with an
 * optional bank address.
 */
package ru.prirerio.tbank.payment;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import ru.prirerio.tbank.payment.service.BankApi;
import ru.prirerio.tbank.payment.service.TBank;
import ru.prirerio.tbank.payment.service.TokenGenerator;

@SpringBootApplication
public class PaymentApplication {

	public static void main(String[] args) {
		SpringApplication.run(PaymentApplication.class, args);
	}

	/**
	 * Клиент API банка. <code>bank-api.tbank.url</code>, если задан, заменяет адрес банка.
	 */
	@Bean
	public BankApi bankApi(@Value("${bank-api.tbank.terminalKey}") String terminalKey,
			@Value("${bank-api.tbank.url:#{null}}") String url, TokenGenerator tokenGenerator) {
		TBank bank = new TBank(terminalKey, tokenGenerator);
		// Called even when the property is absent, and then url is null; BankApiTest and the
		// example set this property to reach a local server.
		bank.setUrl(url);
		return bank;
	}
}
