/*
 * Holds the Android Context given to its constructor and does nothing else with it.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;

public class JSUMSAgent {
	Context context;
	public JSUMSAgent(Context context) {
		this.context = context;
	}
}
