/*
 * Carries one string command posted on the EventBus to views.
 */
package com.cynebex.videolocker.events;

public class EventMessage {
    public final String message;

    public EventMessage(String s) {
        message = s;
    }
}
