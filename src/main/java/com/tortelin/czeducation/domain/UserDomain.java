/*
 * An empty class whose only constructor takes no arguments and does nothing.
 */
package com.tortelin.czeducation.domain;

public class UserDomain {
	
	public UserDomain(){}
	
}
