// Stand-in for the carrier's SMS purchase SDK: the billing service is not rebuilt here, and every
// order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	public static final int UNPAID = 1299;
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int code) {
		return code == UNPAID ? "未付费" : "订购失败：" + code;
	}
}
