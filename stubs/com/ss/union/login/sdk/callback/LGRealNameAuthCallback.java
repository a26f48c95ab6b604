// Stand-in for the LG SDK's real-name check callback (not served here).
package com.ss.union.login.sdk.callback;

import com.ss.union.login.sdk.LGException;

public interface LGRealNameAuthCallback
{
	void onSuccess(boolean isRealNameValid, boolean isAdult);
	void onFail(LGException e);
}
