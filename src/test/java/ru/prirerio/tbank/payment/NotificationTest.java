/*
 * Posts the bank's JSON notification through MockMvc to /api/tbank/notification. It checks the
 * HTTP answer together with the OrderNotificationEvent instances recorded for each test, so event
 * counts start from zero in every test. NOTIFICATION carries a TOKEN computed from its other
 * values, so editing any field needs a matching new token, as the RebillId test shows.
 */
package ru.prirerio.tbank.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import ru.prirerio.tbank.payment.dto.Notification;
import ru.prirerio.tbank.payment.event.OrderNotificationEvent;
import ru.prirerio.tbank.payment.exception.RequiredFieldNotSetException;
import ru.prirerio.tbank.payment.service.NotificationValidateService;

/**
 * The bank's notification, through the controller and the token rule of the running context.
 */
@SpringBootTest
@AutoConfigureMockMvc
@RecordApplicationEvents
class NotificationTest {

	/** SHA-256 of 1250 7 0 1230 A-1 430000******0777 DemoPassword 42 99 CONFIRMED true DemoTerminal, joined. */
	static final String TOKEN = "071c3a0b1e2d8ad683c5732d4bb4df2b933a32aa750126908fa90556957b5e15";

	/**
	 * PaymentId, Amount, CardId and RebillId are JSON numbers here, yet the published notification
	 * gives PaymentId as the text "42".
	 */
	static final String NOTIFICATION = "{\"TerminalKey\":\"DemoTerminal\",\"OrderId\":\"A-1\",\"Success\":true,"
		+ "\"Status\":\"CONFIRMED\",\"PaymentId\":42,\"ErrorCode\":\"0\",\"Amount\":1250,\"CardId\":7,"
		+ "\"Pan\":\"430000******0777\",\"ExpDate\":\"1230\",\"RebillId\":99,\"Token\":\"" + TOKEN + "\"}";

	@Autowired
	MockMvc mvc;

	@Autowired
	ApplicationEvents events;

	@Autowired
	NotificationValidateService validateService;

	ResultActions send(String json) throws Exception {
		// Returns ResultActions so that each test can chain its own status and body expectations.
		return mvc.perform(post("/api/tbank/notification").contentType(MediaType.APPLICATION_JSON).content(json));
	}

	@Test
	void signedNotificationIsAcceptedAndPublished() throws Exception {
		send(NOTIFICATION).andExpect(status().isOk()).andExpect(content().string("OK"));

		Notification published = (Notification) events.stream(OrderNotificationEvent.class)
			.findFirst().orElseThrow().getSource();
		assertEquals("A-1", published.getOrderId());
		assertEquals("42", published.getPaymentId());
	}

	@Test
	void oneTimeNotificationWithoutRebillIdIsAccepted() throws Exception {
		// SHA-256 of the values above without RebillId 99.
		send(NOTIFICATION.replace(",\"RebillId\":99", "")
			.replace(TOKEN, "7dc0e593432aa678e5b51f56a71078825455775772553a0fedaddd9394618a38"))
			.andExpect(status().isOk()).andExpect(content().string("OK"));
		// RebillId is optional: with it removed and the token recomputed, the notification is
		// still accepted and one event is published.
		assertEquals(1, events.stream(OrderNotificationEvent.class).count());
	}

	@Test
	void wrongTokenIsRefusedWithoutEvent() throws Exception {
		// Turning every '0' into '1' keeps a 64-character hex string, so only the token comparison
		// fails and the answer is 422 with that message.
		send(NOTIFICATION.replace(TOKEN, TOKEN.replace('0', '1')))
			.andExpect(status().isUnprocessableEntity()).andExpect(content().string("Не верный токен"));
		assertEquals(0, events.stream(OrderNotificationEvent.class).count());
	}

	@Test
	void blankRequiredFieldIsBadRequest() throws Exception {
		// An empty Pan is rejected with 400, not the 422 of a wrong token, and no event is
		// published.
		send(NOTIFICATION.replace("\"Pan\":\"430000******0777\"", "\"Pan\":\"\"")).andExpect(status().isBadRequest());
		assertEquals(0, events.stream(OrderNotificationEvent.class).count());
	}

	@Test
	void tokenOfMapSkipsTokenEntryAndNeedsRequiredFields() throws Exception {
		// Map.of takes at most ten pairs, so RebillId and Token are added afterwards with put.
		Map<String, String> fields = new HashMap<>(Map.of("TerminalKey", "DemoTerminal", "OrderId", "A-1",
			"Success", "true", "Status", "CONFIRMED", "PaymentId", "42", "ErrorCode", "0", "Amount", "1250",
			"CardId", "7", "Pan", "430000******0777", "ExpDate", "1230"));
		fields.put("RebillId", "99");
		fields.put("Token", "ignored");
		// The result still equals TOKEN although the Token entry holds "ignored", so getToken
		// leaves that entry out. A HashMap has no fixed order, and the TOKEN comment lists the
		// values by key in alphabetical order, with the password in its place.
		assertEquals(TOKEN, validateService.getToken(fields));

		fields.remove("Pan");
		// Removing Pan makes getToken throw, whereas removing RebillId did not.
		assertThrows(RequiredFieldNotSetException.class, () -> validateService.getToken(fields));
	}
}
