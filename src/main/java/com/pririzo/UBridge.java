package com.pririzo;

// Unity's scripts reach the activity through this field
public class UBridge
{
	public static BaseActivity activity = null;
	
	public static void Start(BaseActivity activity)
	{
		UBridge.activity = activity;
	}
}
