/*
 * Stand-in for the ksoap2 SOAP client library (see org.ksoap2.SoapEnvelope): writes the request
 * as a SOAP 1.1 envelope and reads the reply, whose Response element holds one result as text.
 */
package org.ksoap2.serialization;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Parameters in the operation's namespace, as .NET services expect; else unqualified. */
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    /**
     * The version argument is ignored here and the envelope is always written as SOAP 1.1, unlike
     * ksoap2, which uses the version to choose the envelope's SOAP namespace.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The result of the last call, or null when there was none. */
    public Object getResponse() {
        return response;
    }

    public String toXml() {
        String tag = dotNet ? request.name : "n0:" + request.name;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            sb.append('<').append(p.name).append('>');
            sb.append(p.value == null ? "" : escape(p.value.toString()));
            sb.append("</").append(p.name).append('>');
        }
        sb.append("</").append(tag).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    /** Reads a reply envelope; a SOAP fault or a reply that is not SOAP throws. */
    public void parseResponse(InputStream in) throws IOException {
        response = null;
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (SAXException | ParserConfigurationException e) {
            throw new IOException("Not a SOAP reply: " + e.getMessage(), e);
        }
        Element body = firstChild(envelope);
        while (body != null && !"Body".equals(body.getLocalName())) {
            body = nextSibling(body);
        }
        Element reply = body == null ? null : firstChild(body);
        if (reply == null) {
            throw new IOException("Not a SOAP reply: no body");
        }
        if ("Fault".equals(reply.getLocalName())) {
            String reason = reply.getTextContent().trim();
            for (Element e = firstChild(reply); e != null; e = nextSibling(e)) {
                if ("faultstring".equals(e.getLocalName())) {
                    reason = e.getTextContent();
                }
            }
            throw new IOException("SOAP fault: " + reason);
        }
        Element result = firstChild(reply);
        response = new SoapPrimitive(result == null ? "" : result.getTextContent());
    }

    private static Element firstChild(Element parent) {
        Node n = parent.getFirstChild();
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static Element nextSibling(Element e) {
        Node n = e.getNextSibling();
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
