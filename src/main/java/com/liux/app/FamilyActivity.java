package com.liux.app;

import android.app.Activity;

/** The family-of-apps screen. So far only the target that the app starts; its page is still to come. */
public class FamilyActivity extends Activity {
}
