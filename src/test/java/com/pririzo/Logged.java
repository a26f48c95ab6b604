package com.pririzo;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

// what went to the log in this test: the UnityPlayer stand-in logs each message to Unity
// under "Unity", the AppLog stand-in each event under "AppLog"
final class Logged
{
	static List<String> under(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg.replace("__yhapplication__.", ""));
		return messages;
	}
	
	static List<String> toUnity()
	{
		return under("Unity");
	}
	
	// AppsFlyer sends on a thread of its own and, with its debug log on, logs each event it sends
	static void awaitAppsFlyer(String... events) throws InterruptedException
	{
		for (String event : events)
		{
			for (int tries = 0; !sentByAppsFlyer(event); tries++)
			{
				if (tries == 50)
					fail("AppsFlyer did not send " + event);
				Thread.sleep(100);
			}
		}
	}
	
	static boolean sentByAppsFlyer(String event)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.startsWith("AppsFlyer") && item.msg.endsWith("sendTrackingWithEvent: " + event))
				return true;
		return false;
	}
}
