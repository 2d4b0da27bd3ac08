/*
 * Carries one message string, fixed at construction and exposed read-only.
 */
package com.brirono.rzys.event;

public class EventUtil {
	private String msg;
	
	public EventUtil(String msg){
		this.msg=msg;
	}
	
	public String getMsg(){
		return msg;
	}
}
