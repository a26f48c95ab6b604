// Stand-in for the LG SDK's device real-name info callback (not served here).
package com.ss.union.sdk.realname.callback;

public interface LGCheckDeviceRealNameCallback
{
	void onSuc(boolean isRealNameValid, boolean isAdult);
	void onFail(int code, String msg);
}
