/*
 * Sends SOAP 1.1 calls to the leave service and returns each reply as plain text. Each method
 * wraps its string arguments as named properties under the tempuri namespace and serializes them
 * in .NET style. It then posts them to Login.asmx or Leave.asmx, with a SOAPAction of the
 * namespace plus the caller's method name. The remote operation is chosen entirely by webMethName,
 * so methods that take the same arguments differ at most in which endpoint they hit. Endpoint URLs
 * are fixed when this class loads, from Data.GetURL(), so leave.url must be set before Users is
 * first touched. Exceptions from the call and the response handling are caught and returned as an
 * error string, not thrown.
 */
package com.elnoria.webservices;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Users {

	/**
	 * Namespace of every request element; it must match the namespace the service declares, or the
	 * server will not recognise the parameters.
	 */
	private static String NAMESPACE = "http://tempuri.org/";
	private static String URLLogin = Data.GetURL() + "/Login.asmx";
	private static String SOAP_ACTION = "http://tempuri.org/";
	/**
	 * Endpoint for every method except invokeLoginWS.
	 */
	private static String URLLeave = Data.GetURL() + "/Leave.asmx";

	/**
	 * Sends the client ID, user ID and password as _sClientID, _sUserID and _sPassword to the
	 * login endpoint. Callers can tell success from failure only by checking for the "Error
	 * occured: " prefix on the returned text.
	 */
	public static String invokeLoginWS(String clientID, String userName, String password, String webMethName) {

		// The request element is named after webMethName, which is how the service knows which
		// operation to run.
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		PropertyInfo ClientID = new PropertyInfo();
		ClientID.setName("_sClientID");
		ClientID.setValue(clientID);
		ClientID.setType(String.class);
		request.addProperty(ClientID);

		PropertyInfo User = new PropertyInfo();
		User.setName("_sUserID");
		User.setValue(userName);
		User.setType(String.class);
		request.addProperty(User);
		
		
		PropertyInfo Password = new PropertyInfo();
		Password.setName("_sPassword");
		Password.setValue(password);
		Password.setType(String.class);
		request.addProperty(Password);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Serializes parameters the way ASP.NET ASMX services expect; without it the server may
		// not bind the _s-prefixed values.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URLLogin);

		String resTxt = null;

		try {
			// Blocking HTTP round trip; on Android it must run off the main thread or the platform
			// rejects the network access.
			androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
			// Assumes the reply is a single simple value: a complex result fails the cast and a
			// missing one fails at toString, and both land in the catch below.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Covers network errors, SOAP faults and cast failures alike; a null exception message
			// yields "Error occured: null".
			resTxt = "Error occured: " + e.getMessage();
		}
		return resTxt;
	}
	
	
	// get Leave type list
	public static String invokeGetLeavetype(String clientID, String userName, String password, String webMethName) {

		// Same three credentials as the login call, but posted to the Leave endpoint.
		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		PropertyInfo ClientID = new PropertyInfo();
		ClientID.setName("_sClientID");
		ClientID.setValue(clientID);
		ClientID.setType(String.class);
		request.addProperty(ClientID);

		PropertyInfo User = new PropertyInfo();
		User.setName("_sUserID");
		User.setValue(userName);
		User.setType(String.class);
		request.addProperty(User);
		
		
		PropertyInfo Password = new PropertyInfo();
		Password.setName("_sPassword");
		Password.setValue(password);
		Password.setType(String.class);
		request.addProperty(Password);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URLLeave);

		String resTxt = null;

		try {
			androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured: " + e.getMessage();
		}
		return resTxt;
	}
	
	/**
	 * Applies for a single-day leave: besides the credentials it sends the leave type name, the
	 * start date and the remarks, plus two fixed values the caller cannot change.
	 */
	public static String invokeApplyLeave(String clientID, String userName, String password, String leaveType
			, String fromDate, String remarks, String webMethName) {

		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		PropertyInfo ClientID = new PropertyInfo();
		ClientID.setName("_sClientID");
		ClientID.setValue(clientID);
		ClientID.setType(String.class);
		request.addProperty(ClientID);

		PropertyInfo User = new PropertyInfo();
		User.setName("_sUserID");
		User.setValue(userName);
		User.setType(String.class);
		request.addProperty(User);
		
		
		PropertyInfo Password = new PropertyInfo();
		Password.setName("_sPassword");
		Password.setValue(password);
		Password.setType(String.class);
		request.addProperty(Password);
		
		PropertyInfo LeaveTypeName = new PropertyInfo();
		LeaveTypeName.setName("_sLeaveTypeName");
		LeaveTypeName.setValue(leaveType);
		LeaveTypeName.setType(String.class);
		request.addProperty(LeaveTypeName);
		
		PropertyInfo Duration = new PropertyInfo();
		Duration.setName("_sDuration");
		// Duration is always "SingleDay" and no end date is sent, so this method cannot request a
		// multi-day leave.
		Duration.setValue("SingleDay");
		Duration.setType(String.class);
		request.addProperty(Duration);
		
		PropertyInfo FromDate = new PropertyInfo();
		FromDate.setName("_sFromDate");
		// Passed through as given; its format must already be one the service parses.
		FromDate.setValue(fromDate);
		FromDate.setType(String.class);
		request.addProperty(FromDate);
		
		PropertyInfo FromPara = new PropertyInfo();
		FromPara.setName("_sFromPara");
		// Always sent as the string "6", whatever the other arguments are.
		FromPara.setValue("6");
		FromPara.setType(String.class);
		request.addProperty(FromPara);
		
		PropertyInfo Remark = new PropertyInfo();
		Remark.setName("_sRemark");
		Remark.setValue(remarks);
		Remark.setType(String.class);
		request.addProperty(Remark);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URLLeave);

		String resTxt = null;

		try {
			androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured: " + e.getMessage();
		}
		return resTxt;
	}

	/**
	 * Its body is identical to invokeGetLeavetype; which list comes back depends only on the
	 * webMethName the caller supplies.
	 */
	public static String invokeGetLeaveRequestByApprover(String clientID, String userName, String password, String webMethName) {

		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		PropertyInfo ClientID = new PropertyInfo();
		ClientID.setName("_sClientID");
		ClientID.setValue(clientID);
		ClientID.setType(String.class);
		request.addProperty(ClientID);

		PropertyInfo User = new PropertyInfo();
		User.setName("_sUserID");
		User.setValue(userName);
		User.setType(String.class);
		request.addProperty(User);
		
		
		PropertyInfo Password = new PropertyInfo();
		Password.setName("_sPassword");
		Password.setValue(password);
		Password.setType(String.class);
		request.addProperty(Password);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URLLeave);

		String resTxt = null;

		try {
			androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured: " + e.getMessage();
		}
		return resTxt;
	}


	/**
	 * Sends the credentials plus the form ID, level code and leave type code. Nothing in the
	 * payload says approve or reject, so that choice rests on webMethName alone.
	 */
	public static String invokeApproveOrRejectLeaveApplicationByFormID(String clientID, String userName, String password, String formId
			, String levelCode, String leaveTypeCode, String webMethName) {

		SoapObject request = new SoapObject(NAMESPACE, webMethName);
		PropertyInfo ClientID = new PropertyInfo();
		ClientID.setName("_sClientID");
		ClientID.setValue(clientID);
		ClientID.setType(String.class);
		request.addProperty(ClientID);

		PropertyInfo User = new PropertyInfo();
		User.setName("_sUserID");
		User.setValue(userName);
		User.setType(String.class);
		request.addProperty(User);
		
		
		PropertyInfo Password = new PropertyInfo();
		Password.setName("_sPassword");
		Password.setValue(password);
		Password.setType(String.class);
		request.addProperty(Password);
		
		// Identifies the leave application being acted on; the value is forwarded unchecked.
		PropertyInfo FormID = new PropertyInfo();
		FormID.setName("_sFormID");
		FormID.setValue(formId);
		FormID.setType(String.class);
		request.addProperty(FormID);
		
		PropertyInfo LevelCode = new PropertyInfo();
		LevelCode.setName("_sLevelCode");
		LevelCode.setValue(levelCode);
		LevelCode.setType(String.class);
		request.addProperty(LevelCode);
		
		PropertyInfo LeaveTypeCode = new PropertyInfo();
		LeaveTypeCode.setName("_sLeaveTypeCode");
		LeaveTypeCode.setValue(leaveTypeCode);
		LeaveTypeCode.setType(String.class);
		request.addProperty(LeaveTypeCode);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URLLeave);

		String resTxt = null;

		// Same call and error handling as the other methods: the reply text, or the error string
		// on any exception.
		try {
			androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			resTxt = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured: " + e.getMessage();
		}
		return resTxt;
	}

}
