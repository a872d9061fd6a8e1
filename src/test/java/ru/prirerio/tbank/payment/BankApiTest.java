/*
 * Runs the whole Spring context against a JDK HttpServer in this process that plays the bank. The
 * server stores each request's path and body in static fields and replies with the static
 * answerCode and answer. Each test sets the reply, calls BankApi, then checks both what was sent
 * and what came back. Because these fields are shared statics, each test that reaches the server
 * sets its own answer before calling.
 */
package ru.prirerio.tbank.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import ru.prirerio.tbank.payment.dto.InitResponse;
import ru.prirerio.tbank.payment.dto.Order;
import ru.prirerio.tbank.payment.exception.BankForbidden;
import ru.prirerio.tbank.payment.exception.BankUndefinedError;
import ru.prirerio.tbank.payment.service.BankApi;
import ru.prirerio.tbank.payment.service.TokenGenerator;

/**
 * The BankApi bean of the context, pointed at a local server that records what it gets.
 */
@SpringBootTest
class BankApiTest {

	static final HttpServer bank;
	static String path;
	static String body;
	static int answerCode = 200;
	static String answer;

	static {
		try {
			// Port 0 lets the system choose a free port, and backlog 0 takes the system default.
			bank = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		} catch (IOException e) {
			// A static initializer cannot throw a checked IOException, so it is wrapped.
			throw new IllegalStateException(e);
		}
		bank.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// answer is null until a test sets it, so a request that arrives before then fails in
			// this handler.
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// The length is the UTF-8 byte count, not the character count, so non-ASCII answers
			// keep a correct Content-Length.
			exchange.sendResponseHeaders(answerCode, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		// The server starts while the class initializes, so its port is known before bankUrl reads
		// it.
		bank.start();
	}

	@DynamicPropertySource
	static void bankUrl(DynamicPropertyRegistry registry) {
		// Overrides bank-api.tbank.url, so the bankApi bean receives this server's address through
		// setUrl.
		registry.add("bank-api.tbank.url", () -> "http://localhost:" + bank.getAddress().getPort() + "/v2");
	}

	@Autowired
	BankApi bankApi;

	@Autowired
	TokenGenerator tokenGenerator;

	final ObjectMapper mapper = new ObjectMapper();

	Order order() throws Exception {
		// The amount is 1.05; the Init test expects 105 in the request, that is 1.05 × 100.
		return mapper.readValue("{\"id\":\"A-1\",\"amount\":1.05,\"purpose\":\"Test\",\"email\":\"a@b.example\"}", Order.class);
	}

	@Test
	void createOrderPostsInitInKopecksAndReadsAnswer() throws Exception {
		answerCode = 200;
		// PaymentId is sent as the number 7001, and the response is expected to hold it as the
		// text "7001".
		answer = "{\"Success\":true,\"ErrorCode\":\"0\",\"Status\":\"NEW\",\"PaymentId\":7001,\"OrderId\":\"A-1\","
			+ "\"PaymentURL\":\"http://pay.example/7001\",\"Amount\":105}";
		Order order = order();

		InitResponse response = bankApi.createOrder(order);

		assertEquals("/v2/Init", path);
		JsonNode sent = mapper.readTree(body);
		assertEquals(105, sent.get("amount").asInt());
		assertEquals("A-1", sent.get("orderId").asText());
		// The expected token comes from the same bean, so this checks only that createOrder signs
		// with it, not the hash itself.
		assertEquals(tokenGenerator.createToken(order), sent.get("token").asText());
		assertEquals("usn_income_outcome", sent.get("receipt").get("taxation").asText());
		assertTrue(response.isSuccess());
		assertEquals("7001", response.getPaymentId());
		assertEquals("http://pay.example/7001", response.getPaymentUrl());
		assertEquals("A-1", response.getOrderId());
	}

	@Test
	void getStatePostsGetStateAndReturnsStatus() throws Exception {
		answerCode = 200;
		answer = "{\"Success\":true,\"ErrorCode\":\"0\",\"Status\":\"CONFIRMED\",\"PaymentId\":\"7001\"}";

		assertEquals("CONFIRMED", bankApi.getState(order()).getStatus());
		assertEquals("/v2/GetState", path);
	}

	@Test
	void clientErrorsMapToBankExceptions() throws Exception {
		Order order = order();
		answer = "{}";
		answerCode = 403;
		// A 403 reply maps to BankForbidden, while a 400 maps to BankUndefinedError.
		assertThrows(BankForbidden.class, () -> bankApi.createOrder(order));
		answerCode = 400;
		assertThrows(BankUndefinedError.class, () -> bankApi.getState(order));
	}

	@Test
	void createTokenSignsInitFields() throws Exception {
		// SHA-256 of 105 Test A-1 DemoPassword DemoTerminal, joined.
		assertEquals("920bff9d7ca490bd6a1de083017531628cc61940e6cfff1b84a4e83096aaf3ac",
			tokenGenerator.createToken(order()));
	}
}
