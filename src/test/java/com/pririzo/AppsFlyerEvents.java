package com.pririzo;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLog;

// AppsFlyer sends on a thread of its own and, with its debug log on, logs each event it sends
final class AppsFlyerEvents
{
	static void await(String... events) throws InterruptedException
	{
		for (String event : events)
		{
			for (int tries = 0; !logged(event); tries++)
			{
				if (tries == 50)
					fail("AppsFlyer did not send " + event);
				Thread.sleep(100);
			}
		}
	}
	
	static boolean logged(String event)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.startsWith("AppsFlyer") && item.msg.endsWith("sendTrackingWithEvent: " + event))
				return true;
		return false;
	}
}
