/*
 * Wraps a bank Notification as a Spring application event, with the notification as its source.
 */
package ru.prirerio.tbank.payment.event;

import org.springframework.context.ApplicationEvent;

import ru.prirerio.tbank.payment.dto.Notification;

public class OrderNotificationEvent extends ApplicationEvent {

    public OrderNotificationEvent(Notification source) {
        super(source);
    }
}
