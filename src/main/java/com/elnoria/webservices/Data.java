/*
 * Holds the service base URL, the photo URL and the SOAP namespace; the two URLs are read once, at
 * class load, from the leave.url and leave.photo.url system properties, falling back to built-in
 * defaults.
 */
package com.elnoria.webservices;

public class Data {
	
	private static String url = System.getProperty("leave.url", "http://leave-service.example");
	private static String photoUrl = System.getProperty("leave.photo.url", "http://test.leaveportal.example/Photo/");
	private static String nameSpace= "http://tempuri.org/";
	
	public static String GetURL()
	{
		return url;
	}

	public static String GetPhotoURL()
	{
		return photoUrl;
	}

	public static String GetNameSpace()
	{
		return nameSpace;
	}
}
