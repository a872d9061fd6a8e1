/*
 * Checks the signature of incoming notifications and signs outgoing orders with the terminal
 * password. For a notification, getMap collects the fields into a key-sorted map and the password
 * is added. Ten fields must be non-null, and the non-null values are concatenated in key order and
 * hashed to hex SHA-256. validate compares that hash with the notification's own token.
 * createToken applies the same sorted concatenation and hash to an order's Init fields.
 */
package ru.prirerio.tbank.payment.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import ru.prirerio.tbank.payment.dto.Notification;
import ru.prirerio.tbank.payment.dto.Order;
import ru.prirerio.tbank.payment.exception.InvalidTokenException;
import ru.prirerio.tbank.payment.exception.RequiredFieldNotSetException;

@Service
public class NotificationValidateService implements TokenGenerator {
    final Logger log = LoggerFactory.getLogger(NotificationValidateService.class);

    @Value("${bank-api.tbank.terminalKey}")
    private String tBankTerminalKey;

    @Value("${bank-api.tbank.terminalPass}")
    private String tBankTerminalPass;

    /**
     * Fields that must be present before a notification is signed. RebillId is optional and
     * Password is added by the code, so neither is listed.
     */
    final List<String> requiredFields = List.of(
        "TerminalKey", "OrderId", "Success", "Status", "PaymentId", "ErrorCode",
        "Amount", "CardId", "Pan", "ExpDate");

    public void validate(Notification notification)
        throws InvalidTokenException, RequiredFieldNotSetException {
        String expectedToken = getToken(notification);

        // The comparison is exact and case-sensitive, and encodeToken yields lowercase hex, so the
        // sent token must match character for character.
        if(expectedToken == null || !expectedToken.equals(notification.getToken())) {
            throw new InvalidTokenException();
        }
    }

    protected TreeMap<String, String> getMap(Notification notification) {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("TerminalKey", notification.getTerminalKey());
        fields.put("OrderId", notification.getOrderId());
        fields.put("Success", String.valueOf(notification.getSuccess()));
        fields.put("Status", notification.getStatus().toString());
        fields.put("PaymentId",notification.getPaymentId());
        fields.put("ErrorCode",notification.getErrorCode());
        fields.put("Amount", String.valueOf(notification.getAmount()));
        fields.put("CardId", String.valueOf(notification.getCardId()));
        fields.put("Pan", notification.getPan());
        fields.put("ExpDate", notification.getExpDate());
        fields.put("RebillId", notification.getRebillId());

        return fields;
    }

    public String getToken(Notification notification) throws RequiredFieldNotSetException {
        // getMap returns a TreeMap, so Java picks the more specific TreeMap overload here
        // directly, and the Token-filtering Map overload is not used on this path.
        return getToken(getMap(notification));
    }

    /**
     * Copies an arbitrary caller map into a fresh TreeMap and drops any Token entry, so a token
     * never signs itself and the caller's map is left unchanged.
     */
    public String getToken(Map<String, String> fields) throws RequiredFieldNotSetException {
        TreeMap<String, String> data = new TreeMap<>();

        SortedSet<String> keys = new TreeSet<>(fields.keySet());
        for (String key : keys) {
            if (key.equals("Token")) continue;
            String value = fields.get(key);
            data.put(key, value);
        }
        return getToken(data);
    }

    protected String getToken(TreeMap<String, String> fields) throws RequiredFieldNotSetException {
        // This mutates the passed map. Password then joins the sorted concatenation like any other
        // field.
        fields.put("Password", tBankTerminalPass);

        for(String requiredField : requiredFields) {
            String val = fields.get(requiredField);
            // The check stops at the first null in requiredFields order, so only that one field is
            // reported.
            if(val == null) throw new RequiredFieldNotSetException(requiredField);
        }

        StringBuilder sb = new StringBuilder();
        // Keys iterate in String natural order, with uppercase before lowercase. For example,
        // Amount=1000, OrderId=7, Password=p gives 10007p. An absent field such as RebillId is skipped.
        for (String key : fields.keySet()) {
            if(fields.get(key) != null) sb.append(fields.get(key));
        }

        return encodeToken(sb.toString());
    }

    /**
     * Signs the Init fields of an order by the same rule: values sorted by key, Password among
     * them, without the required-field check of a notification.
     */
    @Override
    public String createToken(Order order) {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("TerminalKey", tBankTerminalKey);
        // Converted to minor units and rounded. For example, 99.99 times 100 is about 9999.0 in
        // floating point, and rounding gives 9999, so a fractional residue cannot alter the signed
        // amount.
        fields.put("Amount", String.valueOf(Math.round(order.getAmount() * 100)));
        fields.put("OrderId", order.getId());
        fields.put("Description", order.getPurpose());
        fields.put("Password", tBankTerminalPass);
        // TreeMap values come in key order: Amount, Description, OrderId, Password, TerminalKey.
        return encodeToken(String.join("", fields.values()));
    }

    @Override
    public String encodeToken(String token) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this branch is not expected in
            // practice.
            throw new RuntimeException(e);
        }

        byte[] encodedHash = digest.digest(token.getBytes(StandardCharsets.UTF_8));

        // SHA-256 gives 32 bytes, so the result is 64 hex characters.
        StringBuilder hexString = new StringBuilder(2 * encodedHash.length);
        for (int i = 0; i < encodedHash.length; i++) {
            String hex = Integer.toHexString(0xff & encodedHash[i]);
            // toHexString drops leading zeros, so byte 0x0a gives a. It is padded here to 0a so
            // that every byte takes exactly two characters.
            if(hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }
}
