package com.liux.app;

import android.app.Activity;

/** The gift-code screen. So far only the target that the app starts; its page is still to come. */
public class LiBaoActivity extends Activity {
}
