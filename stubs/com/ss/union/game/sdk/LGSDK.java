// Stand-in for the LG SDK's entry point (an ad and sign-in service, not served here):
// keeps the config it is given and hands out the ad and real-name managers.
package com.ss.union.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.ss.union.gamecommon.LGConfig;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.realname.LGRealNameManager;

public class LGSDK
{
	public static LGConfig config = null;
	
	static final LGAdManager adManager = new LGAdManager();
	static final LGRealNameManager realNameManager = new LGRealNameManager();
	
	public static void init(Context context, LGConfig config)
	{
		LGSDK.config = config;
	}
	
	// the stand-in has no permission to ask for
	public static void requestPermissionIfNecessary(Activity activity)
	{
	}
	
	public static LGAdManager getAdManager()
	{
		return adManager;
	}
	
	public static LGRealNameManager getRealNameManager()
	{
		return realNameManager;
	}
}
