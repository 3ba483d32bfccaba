/*
 * Initializes the OpenFeint library when the application process starts. It passes an empty
 * delegate and settings built from the constants below.
 */
package com.bradera.pwjz;

import android.app.Application;
import android.util.Log;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class PumpkinApp extends Application {

	// OpenFeint Settings
	static final String Client_Application_ID = "YOUR_CLIENT_APPLICATION_ID";
	static final String Product_Key = "YOUR_PRODUCT_KEY";
	static final String Product_Secret = "YOUR_PRODUCT_SECRET";
	static final String AppName = "南瓜大叔历险记";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("M", "app.............");
		// The settings take the name, key, secret and client ID in that order, which differs from
		// the order the fields are declared in.
		OpenFeintSettings settings = new OpenFeintSettings(AppName,
				Product_Key, Product_Secret, Client_Application_ID);
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
		});
	}
}
