package com.talnelin.heartstoneyp.widget;

class StringTypeToken extends com.google.gson.reflect.TypeToken<String> {
	final DanmakuView view;

	StringTypeToken(DanmakuView danmakuview) {
		view = danmakuview;
	}
}
