/*
 * Stand-in for the ksoap2 SOAP client library, which no registry serves: only the members that
 * com.elnoria.webservices.Users calls. This class names the SOAP version.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
}
