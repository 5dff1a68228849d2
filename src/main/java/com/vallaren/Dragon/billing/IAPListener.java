/*
 * Receives the SMS purchase result, builds a log message, and reports success or failure to the
 * native game through Dragon's native methods using the stored Dragon.orderTag, then closes the
 * progress dialog.
 */
package com.vallaren.Dragon.billing;

import android.content.Context;
import android.util.Log;

import com.vallaren.Dragon.Dragon;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener{
    private Dragon context;
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    
    public IAPListener(Context context, IAPHandler iapHandler){
        // The context passed in must be a Dragon, or this cast throws ClassCastException.
        this.context = (Dragon) context;
        this.iapHandler = iapHandler;
    }
    
    @Override
    public void onBillingFinish(int statusCode, HashMap map) {
        Log.d(TAG, "billing finish, status code = " + statusCode);
        String result = "订购结果：订购成功";
        iapHandler.obtainMessage(10001);

        // 1001: purchase succeeded, 1214: billed but user info failed
        if (statusCode == 1001 || statusCode == 1214 ){
            // With a null map on a success code, neither native callback runs.
            if (map != null) {
                String Paycode = (String) map.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) {
                    result += ",Paycode:" + Paycode;
                }
                String Tradeid = (String) map.get("TradeID");
                if (Tradeid != null && Tradeid.trim().length() != 0) {
                    result += ",tradeid:" + Tradeid;
                }
                Dragon.nativePaySuccess(Dragon.orderTag);
            }
        }
        else {
            // Any other status code counts as failure, with SMSPurchase supplying the reason text.
            result = "订购结果：" + SMSPurchase.getReason(statusCode);		
            Dragon.nativePayFaile(Dragon.orderTag);
        }
        // Runs for every outcome and relies on Dragon.actInstance.sms being set.
        Dragon.actInstance.sms.dismissProgressDialog();
        
        System.out.println(result);
    }

	@Override
	public void onInitFinish(int arg0) {
	}
}
