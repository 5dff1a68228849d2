/*
 * Wraps the SMS purchase SDK for the Dragon activity. The constructor registers the app id and key
 * and initialises the SDK with one shared IAPListener. order() shows a progress dialog and submits
 * a pay code, and dismissProgressDialog() closes that dialog if it is still showing.
 */
package com.vallaren.Dragon.billing;

import android.app.ProgressDialog;

import com.vallaren.Dragon.Dragon;

import mm.sms.purchasesdk.SMSPurchase;

public class mmsms {
	// The publisher's own id and key are not in this repository: these are placeholders.
	public static final String APPID = "000000000000";
	public static final String APPKEY = "0000000000000000";
	private Dragon context;
	private IAPListener listener;
	private SMSPurchase purchase;
	private ProgressDialog progressDialog;

	public mmsms(Dragon context) {
		this.context = context;
		listener = new IAPListener(context, new IAPHandler());
		purchase = SMSPurchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		purchase.smsInit(context, listener);
	}

	public void order(int orderTag) {
		progressDialog = ProgressDialog.show(context, null, "正在订购，请稍候...");
		// The pay code is APPID followed by the tag zero-padded to two digits: tag 5 gives APPID +
		// "05", a 14-digit code. A tag of 100 or more gives three digits.
		purchase.smsOrder(context, APPID + String.format("%02d", orderTag), listener);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
