// Stand-in for the LG SDK's anti-addiction notice (not served here).
package com.ss.union.sdk.realname.result;

public class LGAntiAddictionGlobalResult
{
	public boolean exitApp;
	private final int errNo;
	private final String errMsg;
	
	public LGAntiAddictionGlobalResult(boolean exitApp, int errNo, String errMsg)
	{
		this.exitApp = exitApp;
		this.errNo = errNo;
		this.errMsg = errMsg;
	}
	
	public int getErrNo()
	{
		return errNo;
	}
	
	public String getErrMsg()
	{
		return errMsg;
	}
}
