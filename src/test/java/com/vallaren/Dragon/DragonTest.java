/*
 * Robolectric tests for the Dragon activity. One helper sets the SIM operator and state; another
 * launches Dragon through the package's launcher intent. The tests check the setup done at launch
 * and how operator codes map to a PLMN type.
 */
package com.vallaren.Dragon;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DragonTest {
	static void sim(String operator, int state) {
		Context app = RuntimeEnvironment.getApplication();
		// Operator and state live on the shadow of the app's TelephonyManager, so calling this
		// later changes what an already running Dragon reads.
		ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
		sim.setSimOperator(operator);
		sim.setSimState(state);
	}

	// starts Dragon as Android does, from the manifest's launcher entry
	static Dragon launch(String operator) {
		sim(operator, SIM_STATE_READY);
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Dragon.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Dragon.class, launcher).setup().get();
	}

	@Test
	public void launcherStartsDragon() {
		Dragon dragon = launch("46000");
		assertNotEquals(0, dragon.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertSame(dragon, Dragon.rtnActivity());
		assertNotNull(dragon.sms);
		// A second launch on operator 46001 gives an activity whose sms is null, whereas 46000
		// gave one.
		assertNull(launch("46001").sms);
	}

	@Test
	public void simQueries() {
		Dragon dragon = launch("46001");
		// Each entry is an expected type followed by the operator codes that must map to it; "3
		// 46003 46005" expects getPlmnType() to return 3 for both codes.
		String[] types = { "0 46004", "1 46000 46002 46007", "2 46001 46010 46006", "3 46003 46005" };
		for (String type : types) {
			String[] codes = type.split(" ");
			for (int i = 1; i < codes.length; i++) {
				sim(codes[i], SIM_STATE_READY);
				assertEquals(codes[i], Integer.parseInt(codes[0]), dragon.getPlmnType());
			}
		}
		assertTrue(dragon.XHCGetActiveSim());
		sim("46000", SIM_STATE_ABSENT);
		assertEquals(0, dragon.getPlmnType());
		// With the SIM absent, even operator 46000 yields type 0 and no active SIM.
		assertFalse(dragon.XHCGetActiveSim());
	}
}
