package tech.gartafen.androidapp.vendor.api.util;

public class InstanceFactory {
    /**
     * Each call returns a new empty instance, which ApiRequest posts as the event for token and
     * user errors.
     */
    public static InstanceFactory create() {
        return new InstanceFactory();
    }
}
