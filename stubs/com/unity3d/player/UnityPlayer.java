// Stand-in for the Unity engine's player view (the engine is not rebuilt here):
// an empty view, and messages to Unity's scripts go to the log under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context)
	{
		super(context);
	}
	
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.d("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
