/*
 * Checks how AppActivity turns the LG SDK's real-name and anti-addiction answers into messages for
 * Unity. Each test calls Login first, because before it the real-name manager fails its calls. The
 * device's verification is set directly on LGRealNameManager. Anti-addiction notices are fired
 * through its trigger once the activity has registered for them.
 */
package com.pririzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.sdk.realname.LGRealNameManager;
import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest
{
	AppActivity activity = Robolectric.setupActivity(AppActivity.class);
	
	@Test
	public void realNameCheckReportsAdultMinorOrNotVerified()
	{
		activity.Login();
		// Not verified gives -1, a verified minor gives 2, and a verified adult gives 1, as
		// asserted below.
		LGRealNameManager.setDeviceRealName(false, false);
		activity.DealRealNameVerified();
		LGRealNameManager.setDeviceRealName(true, false);
		activity.DealRealNameVerified();
		LGRealNameManager.setDeviceRealName(true, true);
		activity.DealRealNameVerified();
		
		assertEquals(Arrays.asList("callback_realNameVerified(-1)", "callback_realNameVerified(2)",
				"callback_realNameVerified(1)"), Logged.toUnity());
	}
	
	@Test
	public void realNameInfoReportsTheDevice()
	{
		activity.Login();
		LGRealNameManager.setDeviceRealName(true, false);
		// A verified minor is reported as 1#%#0, the two flags joined by #%#.
		activity.GetRealNameVerifiedInfo();
		
		assertEquals(Arrays.asList("callback_realNameVerifiedInfoGetted(1#%#0)"), Logged.toUnity());
	}
	
	@Test
	public void antiAddictionNoticeReportsModeAndAge()
	{
		activity.Login();
		// Notices reach the activity only after this registration.
		activity.RegisterAntiAddictionService();
		// Code -5001 gives 0#%#2#%#1, -5003 gives 0#%#4#%#3 and 0 gives 0#%#2#%#2, and none of
		// them finishes the activity.
		LGSDK.getRealNameManager().triggerAntiAddiction(new LGAntiAddictionGlobalResult(false, -5001, "not verified"));
		LGSDK.getRealNameManager().triggerAntiAddiction(new LGAntiAddictionGlobalResult(false, -5003, "age"));
		LGSDK.getRealNameManager().triggerAntiAddiction(new LGAntiAddictionGlobalResult(false, 0, "other"));
		
		assertEquals(Arrays.asList("callback_antiAddictionNotified(0#%#2#%#1)",
				"callback_antiAddictionNotified(0#%#4#%#3)", "callback_antiAddictionNotified(0#%#2#%#2)"),
				Logged.toUnity());
		assertFalse(activity.isFinishing());
	}
	
	@Test
	public void antiAddictionExitFinishesTheActivity() throws Exception
	{
		activity.Login();
		activity.RegisterAntiAddictionService();
		LGSDK.getRealNameManager().triggerAntiAddiction(new LGAntiAddictionGlobalResult(true, 0, "time is up"));
		
		// The test waits in real time and then runs the main looper before checking that the exit
		// notice finished the activity, and that notice sends Unity nothing.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(0, Logged.toUnity().size());
	}
}
