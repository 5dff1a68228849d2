/*
 * Bridges the native game library and SMS billing: native code calls showOrder, which posts the
 * order to a Handler bound to the thread that ran onCreate. The handler saves the order number in
 * the static orderTag and passes it to sms.order for operator type 1, otherwise shows a toast.
 * IAPListener reads actInstance and orderTag to report the result back through the two native
 * methods.
 */
package com.vallaren.Dragon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.vallaren.Dragon.billing.mmsms;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Dragon extends Cocos2dxActivity {
	/**
	 * Last order number taken from showOrder; IAPListener reads it back when reporting the result
	 * to native code.
	 */
	public static int orderTag = 0;
	public static Dragon actInstance = null;
	public static Object rtnActivity() {
		return actInstance;
	}
	static {
		// Must load before any native method in this class is called.
		System.loadLibrary("game");
	}

	// 返回订购结果
	public static native void nativePaySuccess(int orderNum);
	public static native void nativePayFaile(int orderCode);

	Handler handler;
	public mmsms sms = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// sms is created only for operator type 1, the only type the handler bills.
		if (getPlmnType() == 1) {
			sms = new mmsms(this);
		}
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					ArrayList<String> par = (ArrayList<String>) msg.obj;
					// The second element is the pay string, so "3" becomes orderTag 3; a
					// non-numeric value throws NumberFormatException.
					orderTag = Integer.valueOf(par.get(1));
					Log.e("--------", "" + orderTag);
					if (getPlmnType() == 1) {
						sms.order(orderTag);
					} else {
						Toast.makeText(actInstance, "目前只支持移动支付", Toast.LENGTH_LONG)
								.show();
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Can be called from any thread, but only after onCreate has created handler.
	 */
	public void showOrder(String tips, String pay) {
		Log.e("_______", tips + "___" + pay);
		Message msg = new Message();
		msg.what = 1;
		ArrayList<String> par = new ArrayList<String>();
		par.add(tips);
		par.add(pay);
		msg.obj = par;
		handler.sendMessage(msg);

	}

	public boolean XHCGetActiveSim() {
		boolean nRet = false;
		TelephonyManager telManager = (TelephonyManager) actInstance
				.getSystemService(TELEPHONY_SERVICE);
		if (telManager != null) {
			if (TelephonyManager.SIM_STATE_READY == telManager.getSimState())
				nRet = true;
		}
		return nRet;
	}

	// 国家，运营商简码
	public int getPlmnType() {
		int nRet = 0;
		String strOperator = "";
		TelephonyManager mncManager = (TelephonyManager) actInstance.getSystemService(TELEPHONY_SERVICE);
		if (mncManager != null && TelephonyManager.SIM_STATE_READY == mncManager.getSimState())
			strOperator = mncManager.getSimOperator();
		// With no ready SIM, strOperator stays empty and matches nothing, giving 0; for example
		// "46002" gives 1, "46006" gives 2 and "46005" gives 3.
		if (strOperator.equals("46000") || 
			strOperator.equals("46002") || 
			strOperator.equals("46007"))
			nRet = 1;
		else if (strOperator.equals("46001") || 
				strOperator.equals("46010") || 
				strOperator.equals("46006"))
			nRet = 2;
		else if (strOperator.equals("46003") || strOperator.equals("46005"))
			nRet = 3;
		return nRet;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
