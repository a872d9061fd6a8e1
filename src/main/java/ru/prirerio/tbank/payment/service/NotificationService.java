/*
 * Handles an incoming notification in two ordered steps. NotificationValidateService checks its
 * token first. Only if no exception is thrown is an OrderNotificationEvent published for listeners
 * elsewhere in the application.
 */
package ru.prirerio.tbank.payment.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

import ru.prirerio.tbank.payment.dto.Notification;
import ru.prirerio.tbank.payment.event.OrderNotificationEvent;
import ru.prirerio.tbank.payment.exception.InvalidTokenException;
import ru.prirerio.tbank.payment.exception.RequiredFieldNotSetException;

@Service
public class NotificationService {
    final Logger log = LoggerFactory.getLogger(NotificationService.class);

    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;

    @Autowired
    private NotificationValidateService notificationValidateService;

    public void confirm(Notification notification) throws InvalidTokenException, RequiredFieldNotSetException {
        /**
         * Valida token
         */
        notificationValidateService.validate(notification);

        // Reached only after validate returns, so an invalid or incomplete notification throws
        // first and no event is published for it.
        applicationEventPublisher.publishEvent(new OrderNotificationEvent(notification));

    }


}
