/*
 * Stand-in for the ksoap2 SOAP client library (see org.ksoap2.SoapEnvelope): a reply that is plain
 * text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String text;

    SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
