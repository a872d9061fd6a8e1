/*
 * Client for the bank's HTTP API, configured through setters before use. Each call builds a fresh
 * RestClient, whose base address depends on the test flag and an optional override. It signs the
 * order through the injected TokenGenerator and posts JSON. createOrder goes through
 * createBankOrder, which adds a one-item receipt, and then makeRequest, which posts to Init.
 * getState posts to GetState and returns only the status. HTTP 403 maps to BankForbidden, and
 * other client errors map to BankUndefinedError.
 */
package ru.prirerio.tbank.payment.service;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestClient;

import ru.prirerio.tbank.payment.dto.InitRequest;
import ru.prirerio.tbank.payment.dto.InitResponse;
import ru.prirerio.tbank.payment.dto.Item;
import ru.prirerio.tbank.payment.dto.Order;
import ru.prirerio.tbank.payment.dto.Receipt;
import ru.prirerio.tbank.payment.dto.StateResponse;
import ru.prirerio.tbank.payment.dto.StatusRequest;
import ru.prirerio.tbank.payment.dto.StatusResponse;
import ru.prirerio.tbank.payment.enums.Language;
import ru.prirerio.tbank.payment.enums.PayType;
import ru.prirerio.tbank.payment.enums.PaymentMethod;
import ru.prirerio.tbank.payment.enums.PaymentObject;
import ru.prirerio.tbank.payment.enums.Tax;
import ru.prirerio.tbank.payment.enums.Taxation;
import ru.prirerio.tbank.payment.exception.BankException;
import ru.prirerio.tbank.payment.exception.BankForbidden;
import ru.prirerio.tbank.payment.exception.BankUndefinedError;

public class TBank implements BankApi {
    final Logger log = LoggerFactory.getLogger(TBank.class);

    /**
     * These fields are read when each request is built, so a setter takes effect on the next call.
     */
    protected boolean test = false;
    protected String successUrl = null;
    protected String failUrl = null;
    protected String notificationUrl = null;
    protected TokenGenerator tokenGenerator;

    /**
     * Sent in each request body to identify the terminal.
     */
    protected String terminalKey;

    /** When set, replaces the bank's fixed URL. */
    protected String url = null;



    /**
     * Stores the terminal key and the generator that signs every request; neither is replaced
     * afterwards.
     */
    public TBank(String terminalKey, TokenGenerator tokenGenerator) {
        this.terminalKey = terminalKey;
        this.tokenGenerator = tokenGenerator;
    }

    @Override
    public void setTest(boolean test) {
        this.test = test;
    }

    @Override
    public void setSuccessUrl(String url) {
        this.successUrl = url;
    }

    @Override
    public void setFailUrl(String url) {
        this.failUrl = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Адрес для http(s) нотификаций
     */
    @Override
    public void setNotificationUrl(String url) {
        this.notificationUrl = url;
    }

    /**
     * Получение статуса транзакции
     */
    @Override
    public StateResponse getState(Order order) throws BankException {
        log.info("get state for order " + order.getId().toString());
        // The status query is signed with the same order-based token used for Init, obtained
        // through createToken.
        String token = createToken(order);
        log.info("get token for order " + order.getId().toString());
        StatusRequest request = new StatusRequest();
        request.setTerminalKey(terminalKey);
        request.setToken(token);
        StatusResponse response = null;

        RestClient client = createClient();

        try {
            response = client.post()
                .uri("/GetState")
                .contentType(MediaType.APPLICATION_JSON)
                .body(request)
                .retrieve()
                .body(StatusResponse.class);

        } catch(HttpClientErrorException e) {
            // Only 4xx responses are caught here. Server errors and connection failures propagate
            // as Spring runtime exceptions.
            if(e.getStatusCode().value() == 403) {
                throw new BankForbidden();
            }

            throw new BankUndefinedError();
        }

        StateResponse stateResponse = new StateResponse();
        // Only the status from the bank's answer is copied into the result.
        stateResponse.setStatus(response.getStatus());
        return stateResponse;
    }

    /**
     * Base address priority: the url field if set, otherwise the test address when test is true,
     * otherwise the production address.
     */
    protected RestClient createClient() {
        String url = "https://securepay.tinkoff.ru/v2";
        if(this.test) {
            url = "https://rest-api-test.tinkoff.ru/v2/";
        }
        if(this.url != null) {
            url = this.url;
        }

        return RestClient.builder()
            .baseUrl(url)
            .defaultHeader("Content-Type", "application/json")
            .build();
    }

    /**
     * Single point where tokens are produced, so getState and createBankOrder sign in the same
     * way.
     */
    protected String createToken(Order order) {
        return tokenGenerator.createToken(order);
    }

    /**
     * Создать заказ для выставить счет пользователю на оплату
     */
    @Override
    public InitResponse createOrder(Order order) throws BankException, JsonProcessingException {
        log.info("bank request for order {}", order.getId());
        // Any BankException or runtime error from the request propagates unchanged, and no
        // response object is built for it.
        StatusResponse bankOrder = createBankOrder(order);
        // This map exists only for the log line below; the returned InitResponse is built
        // separately.
        Map<String, String> data =  new HashMap<>();
        if(bankOrder.isSuccess()) {
            data.put("isSuccess", "true");
        } else {
            data.put("isSuccess", "false");
        }
        data.put("status", bankOrder.getStatus());
        data.put("paymentURL", bankOrder.getPaymentURL());
        data.put("paymentId", bankOrder.getPaymentId());
        data.put("errorCode", bankOrder.getErrorCode());
        data.put("message", bankOrder.getMessage());
        data.put("details", bankOrder.getDetails());

        log.info("bank response {}", data);

        // The success flag and message come straight from the bank's answer, so an unsuccessful
        // Init still returns normally with isSuccess false.
        InitResponse resp = new InitResponse(bankOrder.getOrderId(), bankOrder.isSuccess(), bankOrder.getMessage());
        resp.setPaymentUrl(bankOrder.getPaymentURL());
        resp.setPaymentId(bankOrder.getPaymentId());
        return resp;
    }

    /**
     * Создать заказ в банке
     */
    public StatusResponse createBankOrder(Order order) throws BankForbidden, BankUndefinedError, JsonProcessingException {
        String token = createToken(order);
        // InitRequest converts the order amount to kopecks; for example, 12.5 becomes 1250.
        InitRequest request = new InitRequest(terminalKey, order.getAmount(), order.getId(), token);
        request.setLanguage(Language.Ru);
        request.setPayType(PayType.SingleStage);
        request.setDescription(  order.getPurpose() );

        // Each redirect or notification address is sent only when configured; otherwise the
        // request leaves it unset.
        if(failUrl != null)     request.setFailURL(failUrl);
        if(successUrl != null)  request.setSuccessURL(successUrl);
        if(notificationUrl != null) request.setNotificationURL(notificationUrl);

        Receipt receipt = new Receipt();
        receipt.setTaxation(Taxation.UsnIncomeOutcome);
        receipt.setEmail(order.getEmail());
        ArrayList<Item> items = new ArrayList<>();
        // The single receipt line uses the request's converted amount with quantity 1, so one line
        // covers the whole payment.
        Item item = new Item("Услуга", request.getAmount(), 1, Tax.None, PaymentMethod.FullPrepayment,
            PaymentObject.Service);
        items.add(item);
        receipt.setItems(items);
        request.setReceipt(receipt);
        return makeRequest(request);
    }

    public StatusResponse makeRequest(InitRequest request) throws BankForbidden, BankUndefinedError, JsonProcessingException {
        StatusResponse response = null;
        RestClient client = createClient();

        try {
            response = client.post()
                .uri(uriBuilder -> uriBuilder.path("/Init")
                    .build())
                .contentType(MediaType.APPLICATION_JSON)
                .accept(MediaType.APPLICATION_JSON)
                .body(request)
                .retrieve()
                .body(StatusResponse.class);
        } catch(HttpClientErrorException e) {
            System.out.println(e.getStatusText());
            System.out.println(e.toString());
            // Same mapping as in getState: 403 becomes BankForbidden, and any other 4xx becomes
            // BankUndefinedError.
            if(e.getStatusCode().value() == 403) {
                throw new BankForbidden();
            }
            throw new BankUndefinedError();
        }
        return response;
    }
}
