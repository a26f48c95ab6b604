// Stand-in for the ad SDK's constants (not served here): only the ad scene the game names.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant
{
	public enum RitScenes
	{
		CUSTOMIZE_SCENES
	}
}
