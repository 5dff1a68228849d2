// Stand-in for the carrier's SMS purchase SDK (see SMSPurchase).
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int statusCode, HashMap map);

	void onInitFinish(int statusCode);
}
