/*
 * Empty Handler subclass that IAPListener is built with; binds to its constructing thread's
 * looper.
 */
package com.vallaren.Dragon.billing;

import android.os.Handler;

public class IAPHandler extends Handler {
}
