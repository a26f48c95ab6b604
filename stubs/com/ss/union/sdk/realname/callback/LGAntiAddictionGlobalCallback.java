// Stand-in for the LG SDK's anti-addiction callback (not served here).
package com.ss.union.sdk.realname.callback;

import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

public interface LGAntiAddictionGlobalCallback
{
	void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result);
}
