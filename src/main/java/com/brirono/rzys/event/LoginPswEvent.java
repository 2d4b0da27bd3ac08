/*
 * Carries one phone number string, fixed at construction and read back unchanged.
 */
package com.brirono.rzys.event;

public class LoginPswEvent {
	private String phone;
	
	public LoginPswEvent(String phone) {
		this.phone =phone;
	}
	
	public String getPhone(){
		return phone;
	}
}
