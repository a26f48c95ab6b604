// Stand-in for the LG SDK's error (not served here): a code and a message.
package com.ss.union.login.sdk;

public class LGException extends Exception
{
	private final int error_code;
	
	public LGException(int error_code, String error_msg)
	{
		super(error_msg);
		this.error_code = error_code;
	}
	
	public int getError_code()
	{
		return error_code;
	}
	
	public String getError_msg()
	{
		return getMessage();
	}
}
