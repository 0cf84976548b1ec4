package com.liux.app;

import android.app.Activity;

/** The article viewer: shows the page at the extra "url". So far only the target that the app starts; its page is still to come. */
public class ArticleActivity2 extends Activity {
}
