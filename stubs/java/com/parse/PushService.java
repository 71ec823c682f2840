// Stand-in for the push service (see README): no pushes arrive.
package com.parse;

import android.content.Context;

public class PushService {
	public static void setDefaultPushCallback(Context context, Class<?> cls) {
	}
}
