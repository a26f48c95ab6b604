// Stand-in for the LG SDK's config (not served here): keeps what the builder is given.
package com.ss.union.gamecommon;

public class LGConfig
{
	public String appID;
	public int loginMode;
	public String channel;
	public boolean showFailToast;
	public String appName;
	
	public static class Builder
	{
		private final LGConfig config = new LGConfig();
		
		public Builder appID(String appID) { config.appID = appID; return this; }
		public Builder loginMode(int loginMode) { config.loginMode = loginMode; return this; }
		public Builder mChannel(String channel) { config.channel = channel; return this; }
		public Builder showFailToast(boolean showFailToast) { config.showFailToast = showFailToast; return this; }
		public Builder appName(String appName) { config.appName = appName; return this; }
		
		public LGConfig build()
		{
			return config;
		}
	}
}
