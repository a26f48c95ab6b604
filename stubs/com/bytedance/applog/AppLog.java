// Stand-in for the AppLog analytics service (not served here):
// each event, with its values, goes to the log under the tag "AppLog".
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog
{
	public static void onEventV3(String event)
	{
		Log.d("AppLog", event);
	}
	
	public static void onEventV3(String event, JSONObject params)
	{
		Log.d("AppLog", event + " " + params);
	}
}
