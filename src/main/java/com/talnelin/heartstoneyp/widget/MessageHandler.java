/*
 * Shows the outcome of sending a danmaku as a Toast: -2 and -1 report failure, and 0 reports
 * success and also broadcasts the returned text under action danmupostok. Other codes are ignored.
 */
package com.talnelin.heartstoneyp.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
	final DanmakuView view;

	MessageHandler(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case -2:
			// -2 means a failure with no reason; -1 carries the reason in "Desc".
			Toast.makeText(view.getContext(), "弹幕发送失败！", Toast.LENGTH_LONG).show();
			break;
		case -1:
			String desc = message.getData().getString("Desc");
			System.out.println("进入登录失败handler，错误原因为："+desc);
			Toast.makeText(view.getContext(), "弹幕发送失败！错误原因为："+desc, Toast.LENGTH_LONG).show();
			break;
		case 0:
			// Read from the message's data Bundle under the key message.
			String msg = message.getData().getString("message");
			view.broadcast(msg, "danmupostok");
			Toast.makeText(view.getContext(), msg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
