/*
 * Receives the bank's payment notifications over HTTP. A POST to /api/tbank/notification with a
 * JSON body is bound to Notification and bean-validated. It is then handed to NotificationService,
 * which checks the token and publishes the event. A 200 response with the body OK is returned only
 * if that completes; token and field exceptions propagate to Spring's error handling.
 */
package ru.prirerio.tbank.payment.http.controller;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.prirerio.tbank.payment.dto.Notification;
import ru.prirerio.tbank.payment.exception.InvalidTokenException;
import ru.prirerio.tbank.payment.exception.RequiredFieldNotSetException;
import ru.prirerio.tbank.payment.service.NotificationService;

@RestController
@RequestMapping("/api/tbank")
public class TBankController {
    @Autowired
    NotificationService notificationService;

    /**
     * Method for gateways
     */
    @PostMapping(path="/notification", consumes = "application/json", name = "notification")
    public ResponseEntity<String> sendConfirm(@Valid @RequestBody Notification notification, HttpServletRequest request)
        throws InvalidTokenException, RequiredFieldNotSetException {

        notificationService.confirm(notification);
        return ResponseEntity.ok("OK");
    }




}
