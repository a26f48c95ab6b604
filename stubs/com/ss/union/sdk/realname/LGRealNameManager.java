// Stand-in for the LG SDK's real-name and anti-addiction service (a sign-in service, not
// rebuilt here). Before LGSDK.init every call fails. The device is not verified until a test
// sets it, standing for the person who fills in the service's form; a test fires the
// anti-addiction notice, standing for the service.
package com.ss.union.sdk.realname;

import android.app.Activity;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.sdk.realname.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.sdk.realname.callback.LGCheckDeviceRealNameCallback;
import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

public class LGRealNameManager
{
	static final int NOT_INITIALIZED = -1;
	static final int NOT_VERIFIED = -5001;
	
	static boolean deviceVerified = false;
	static boolean deviceAdult = false;
	
	LGAntiAddictionGlobalCallback antiAddictionCallback = null;
	
	// for tests only
	public static void setDeviceRealName(boolean verified, boolean adult)
	{
		deviceVerified = verified;
		deviceAdult = adult;
	}
	
	public void realNameAuth(Activity activity, LGRealNameAuthCallback callback)
	{
		if (LGSDK.config == null)
			callback.onFail(new LGException(NOT_INITIALIZED, "LGSDK not initialized"));
		else if (deviceVerified)
			callback.onSuccess(true, deviceAdult);
		else
			callback.onFail(new LGException(NOT_VERIFIED, "not verified"));
	}
	
	public void checkDeviceRealName(LGCheckDeviceRealNameCallback callback)
	{
		if (LGSDK.config == null)
			callback.onFail(NOT_INITIALIZED, "LGSDK not initialized");
		else
			callback.onSuc(deviceVerified, deviceAdult);
	}
	
	public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback)
	{
		antiAddictionCallback = callback;
	}
	
	// for tests only
	public void triggerAntiAddiction(LGAntiAddictionGlobalResult result)
	{
		if (antiAddictionCallback != null)
			antiAddictionCallback.onTriggerAntiAddiction(result);
	}
}
