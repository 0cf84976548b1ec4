/*
 * Gson TypeToken capturing the String type, kept with its owning view.
 */
package com.talnelin.heartstoneyp.widget;

import com.google.gson.reflect.TypeToken;

class StringTypeToken extends TypeToken<String> {
	final DanmakuView view;

	StringTypeToken(DanmakuView danmakuview) {
		view = danmakuview;
	}
}
