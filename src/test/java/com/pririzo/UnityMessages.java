package com.pririzo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

// what a log tag got in this test: the UnityPlayer stand-in logs each message to Unity
// under "Unity", the AppLog stand-in each event under "AppLog"
final class UnityMessages
{
	static List<String> of(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg.replace("__yhapplication__.", ""));
		return messages;
	}
	
	static List<String> sent()
	{
		return of("Unity");
	}
}
