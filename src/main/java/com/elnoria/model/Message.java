package com.elnoria.model;

/**
 * One message for the mobile user. Gson fills it from the JSON key "Message".
 */
public class Message {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
