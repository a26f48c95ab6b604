/*
 * Shows a UnityPlayer view, built on this activity, as the activity's whole content on creation.
 */
package com.elletix.motorcycle;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(new UnityPlayer(this));
	}
}
