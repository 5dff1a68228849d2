/*
 * Tests Dragon's purchase flow with the SMSPurchase shown here, whose smsOrder always reports
 * UNPAID. A shadow of Dragon records the native success and failure callbacks as text. The order
 * helper calls showOrder on a separate thread and then runs the main looper, and the tests check
 * the recorded calls, toasts, dialogs and printed billing results.
 */
package com.vallaren.Dragon;

import static org.junit.Assert.*;

import com.vallaren.Dragon.billing.IAPHandler;
import com.vallaren.Dragon.billing.IAPListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.ShadowDragon.class)
public class PurchaseTest {
	// records the calls into the game's native code
	@Implements(Dragon.class)
	public static class ShadowDragon extends ShadowActivity {
		/**
		 * Static, so each order resets it; entries get a leading space, e.g. " faile5".
		 */
		static String calls = "";

		@Implementation
		protected static void nativePaySuccess(int orderNum) {
			calls += " success" + orderNum;
		}

		@Implementation
		protected static void nativePayFaile(int orderCode) {
			calls += " faile" + orderCode;
		}
	}

	static void orderFromNativeThread(String operator) throws InterruptedException {
		ShadowDragon.calls = "";
		Dragon dragon = DragonTest.launch(operator);
		Thread game = new Thread(() -> dragon.showOrder("tips", "5"));
		game.start();
		game.join();
		// Runs whatever the order posted to the main looper, so the assertions see its toast,
		// dialog and calls.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void orders() throws InterruptedException {
		orderFromNativeThread("46001");
		assertEquals("目前只支持移动支付", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", ShadowDragon.calls);

		orderFromNativeThread("46000");
		assertEquals(" faile5", ShadowDragon.calls);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	static String finish(int code, HashMap<String, String> map) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures System.out as UTF-8 to compare the listener's Chinese output; finally restores
		// the console even if the listener throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new IAPListener(Dragon.actInstance, new IAPHandler()).onBillingFinish(code, map);
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8").trim();
	}

	@Test
	public void billingResults() throws Exception {
		orderFromNativeThread("46000");
		HashMap<String, String> map = new HashMap<>();
		map.put("Paycode", "00000000000005");
		map.put("TradeID", " ");
		assertEquals("订购结果：订购成功,Paycode:00000000000005", finish(1001, map));
		map.put("TradeID", "T1");
		assertEquals("订购结果：订购成功,Paycode:00000000000005,tradeid:T1", finish(1214, map));
		finish(1001, null);
		assertEquals("订购结果：" + SMSPurchase.getReason(1), finish(1, map));
		// The order adds faile5, codes 1001 and 1214 add success5 each, code 1 adds faile5, and
		// the null map adds nothing.
		assertEquals(" faile5 success5 success5 faile5", ShadowDragon.calls);
	}
}
