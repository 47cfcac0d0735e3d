package com.prisalin.configuration.registerlibrary;

/**
 * A registration or dispatch failure of ConfigRegisterManager.
 */
public class EventException extends RuntimeException {

    public EventException(String message) {
        super(message);
    }
}
