/*
 * Declares an empty Leave type with no fields and only a no-argument constructor.
 */
package com.elnoria.webservices;

public class Leave {

	public Leave() {
	}
}
