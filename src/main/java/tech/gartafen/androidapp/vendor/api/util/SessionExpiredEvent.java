/*
 * An empty event type with a factory. It carries no fields, only its type.
 */
package tech.gartafen.androidapp.vendor.api.util;

public class SessionExpiredEvent {
    /**
     * Each call returns a new empty instance, which ApiRequest posts as the event for token and
     * user errors.
     */
    public static SessionExpiredEvent create() {
        return new SessionExpiredEvent();
    }
}
