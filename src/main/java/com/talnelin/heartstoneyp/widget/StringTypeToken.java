package com.talnelin.heartstoneyp.widget;

class StringTypeToken extends com.b.a.a.a.a<String> {
	final DanmakuView view;

	StringTypeToken(DanmakuView danmakuview) {
		view = danmakuview;
	}
}
