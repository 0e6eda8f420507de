/*
 * Stand-in for the ksoap2 SOAP client library (see org.ksoap2.SoapEnvelope): one named parameter
 * of a SOAP call.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The parameters are written as text whatever their type. */
    public void setType(Object type) {
    }
}
