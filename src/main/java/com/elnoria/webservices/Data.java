package com.elnoria.webservices;

public class Data {
	
	private static String url = "http://leave-service.example";
	private static String nameSpace= "http://tempuri.org/";
	
	public static String GetURL()
	{
		return url;
	}

	public static String GetNameSpace()
	{
		return nameSpace;
	}
}
