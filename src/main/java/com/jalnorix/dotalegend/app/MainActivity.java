/*
 * Startup activity that initializes app configuration, opens the home screen and finishes itself,
 * so Back from home does not return here.
 */
package com.jalnorix.dotalegend.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        AppConfig.initConfig();
         
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
	}
}
