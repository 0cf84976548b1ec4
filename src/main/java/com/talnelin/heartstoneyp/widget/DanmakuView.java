/*
 * Transparent overlay that shows danmaku over video. Danmaku arrive from a DanmakuSocket through
 * EventCallback into danmakuByTime, keyed by whole second. Each second PlaybackTask calls
 * dispatchDanmaku, which places that second's items into ten scrolling lanes or the top and bottom
 * stacks. Every 40 ms ScrollTask calls update to move and expire the items, and DrawTask repaints.
 * These entry points are synchronized on the view, so they never interleave.
 */
package com.talnelin.heartstoneyp.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talnelin.heartstoneyp.json.ClientInfo;
import com.talnelin.heartstoneyp.json.JsonUtil;
import com.talnelin.heartstoneyp.listener.DanmakuListener;
import com.talnelin.heartstoneyp.socket.DanmakuCallback;
import com.talnelin.heartstoneyp.socket.DanmakuSocket;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹幕视图控件
 *
 *
 */
@SuppressWarnings("deprecation")
public class DanmakuView extends SurfaceView {

	private Paint textPaint;
	private Paint strokePaint;
	private SurfaceHolder surfaceHolder;

	private float density;
	/**
	 * Sizes and widths are multiplied by this, e.g. size 25 draws at 50 px at density 2.
	 */
	private float scale;
	int viewWidth;
	int viewHeight;
	int lineHeight;
	private String videoId;
	private String videoLength;

	boolean enabled = false;
	int colorIndex = 1;
	DanmakuSocket socket;
	public DanmakuCallback callback = new EventCallback(this);
	JsonObject pendingDanmaku = null;

	/**
	 * 弹幕播放
	 */
	// 弹幕播放定时任务
	private Timer playTimer = null;
	private TimerTask playbackTask = new PlaybackTask(this);

	/**
	 * 刷新
	 */
	// 弹幕刷新定时任务
	private Timer refreshTimer = null;
	private TimerTask scrollTask = new ScrollTask(this);

	private TypeToken<String> typeToken = new StringTypeToken(this);

	int count = 0;

	private TimerTask drawTask = new DrawTask(this);

	DanmakuListener danmakuListener = null;

	/**
	 * Key is the whole second of stime; entries stay after dispatch, so seeking back shows them
	 * again.
	 */
	HashMap<Long, ArrayList<DanmakuItem>> danmakuByTime = new HashMap<Long, ArrayList<DanmakuItem>>();
	/**
	 * Ten rows after resetLanes; items are appended on entry, so a lane's last item is its newest,
	 * which the fit test checks.
	 */
	private ArrayList<ArrayList<DanmakuItem>> lanes = new ArrayList<ArrayList<DanmakuItem>>();
	private ArrayList<DanmakuItem> bottomDanmaku = new ArrayList<DanmakuItem>();
	private ArrayList<DanmakuItem> topDanmaku = new ArrayList<DanmakuItem>();

	/**
	 * View-wide level, not a danmaku's own mode: above 1 draws the scrolling lanes, above 2 also
	 * the top and bottom stacks.
	 */
	private int mode = 3;
	boolean running = false;
	boolean started = false;
	boolean ready = false;

	/**
	 * Playback position in ms; PlaybackTask adds 1000 after each dispatch.
	 */
	long playTime = 0;

	/**
	 * DanmakuSocket posts decoded messages here, so danmaku callbacks run on this handler's looper
	 * thread.
	 */
	Handler handler = new MessageHandler(this);

	public DanmakuView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.density = context.getResources().getDisplayMetrics().density;
		this.scale = this.density;

		if (!super.isInEditMode()) {
			// Keeps this surface above a regular SurfaceView such as the video's; skipped in
			// layout-editor preview.
			super.setZOrderMediaOverlay(true);
		}
		this.surfaceHolder = super.getHolder();
		this.surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		this.surfaceHolder.addCallback(new SurfaceCallback(this));

		this.strokePaint = new Paint();
		this.strokePaint.setColor(Color.BLACK);
		// One dp of black outline, e.g. 2 px at density 2, drawn under each scrolling danmaku's
		// coloured text.
		this.strokePaint.setStrokeWidth(density);
		this.strokePaint.setStyle(Style.STROKE);
		this.textPaint = new Paint();
	}

	/*
	 * 计算字符串哈希
	 */

	private static int computeHash(String str) {
		int hash = 0;
		for (int i = 0; i < str.length(); i++) {
			// Each step is hash * 33 + char, wrapping on overflow: "ab" gives 97, then 97 * 33 +
			// 98 = 3299.
			hash += (hash << 5) + str.charAt(i);
		}
		return hash;
	}

	/*
	 * 生成握手用的客户端校验值
	 */

	private static String hashString(String str) {
		// Decimal hash of the string with a fixed suffix appended; it may start with a minus sign
		// after overflow.
		return String.valueOf(computeHash(str
				+ "CLIENT_SALT"));
	}

	private void drawDanmaku(Canvas canvas) {
		// 滚动弹幕
		for (int i = 0; i < lanes.size(); i++) {
			if (!this.running)
				break;
			ArrayList<DanmakuItem> lane = lanes.get(i);
			if (lane != null && lane.size() > 0) {
				for (int j = 0; j < lane.size(); j++) {
					if (!this.running)
						break;
					DanmakuItem d = lane.get(j);
					// Outline first, then fill at the same baseline, so the text gets a dark edge.
					if (this.mode > 1) {
						float size = d.getSize() * scale;
						strokePaint.setTextSize(size);
						canvas.drawText(d.getMessage(), d.x, d.y, strokePaint);
						textPaint.setTextSize(size);
						textPaint.setColor(d.getColor());
						canvas.drawText(d.getMessage(), d.x, d.y, textPaint);
					}
				}
			}
		}
	}

	/**
	 * 顶部/底部弹幕
	 */

	private void drawLane(Canvas canvas, ArrayList<DanmakuItem> list) {
		if (list == null || list.size() <= 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			if (!this.running)
				break;
			DanmakuItem d = list.get(i);
			// No outline here, and these items show only when the view mode is above 2.
			if (this.mode > 2) {
				textPaint.setTextSize(d.getSize() * scale);
				textPaint.setColor(d.getColor());
				canvas.drawText(d.getMessage(), d.x, d.y, textPaint);
			}
		}
	}

	/**
	 * 发送广播
	 */
	void broadcast(String message, String action) {
		// The text goes in the "content" extra.
		Intent intent = new Intent(action);
		intent.putExtra("content", message);
		this.getContext().sendBroadcast(intent);
		System.out.println("DanmakuView 976 发送广播的内容为：" + message);
	}

	/*
	 * 用来删除失效弹幕
	 */

	private void removeExpired(ArrayList<DanmakuItem> items) {
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			if (!this.running)
				break;
			DanmakuItem d = items.get(i);
			// A 3000 ms item hits 0 after 75 ticks, reaches -40 on the 76th and is removed on the
			// 77th; i-- avoids skipping the next item.
			if (d.remaining <= -40)
				items.remove(i--);
			else
				d.remaining -= 40;
		}
	}

	/**
	 * 播放定时间生成弹幕
	 */

	final synchronized void dispatchDanmaku() {
		// e.g. 12500 ms gives second 12, matching the truncated key EventCallback stores.
		long second = this.playTime / 1000;
		ArrayList<DanmakuItem> list = danmakuByTime.get(second);
		if (list == null || list.size() <= 0)
			return;

		ArrayList<DanmakuItem> lane = null;
		for (int i = 0; i < list.size(); i++) {
			DanmakuItem d = list.get(i);

			switch (d.getMode()) {
			// Mode 2 items are never placed, so they never show.
			case 2:
				break;
			case 3: {
				d.x = viewWidth;
				d.remaining = 6000;
				// Width is size times characters, e.g. 25 * 4 * 2 = 200 px; speed lets the item
				// cross in about 150 ticks: (1080 + 200) / 150 = 8 px per tick.
				d.width = (int) (d.getSize() * d.getMessage().length() * scale);
				d.speed = (viewWidth + d.width) / 150;

				int laneIndex = -1;
				// The search never stops at a fitting lane: laneIndex ends at the last fitting lane
				// before the first blocking one.
				for (int z = 0; z < 10; z++) {
					// Needs the ten lanes that start builds through setTiming.
					lane = lanes.get(z);
					if (lane.size() > 0) {
						DanmakuItem d2 = lane.get(lane.size() - 1);
						// The lane's newest item still covers the right edge, so the new one would
						// overlap at once.
						if (d.x <= d2.getRight()) {
							break;
						} else {
							// The new item is no faster than the one ahead, so it can never catch
							// it.
							if (d.speed <= d2.speed) {
								laneIndex = z;
							} else {
								// t is ticks to close the gap, t2 ticks to cross the view; gap
								// 200, speeds 10 and 8 and width 1000 give t = 100 = t2, so the
								// lane blocks.
								int t = (d.x - d2.getRight()) / (d.speed - d2.speed);
								int t2 = viewWidth / d.speed;
								if (t > t2) {
									laneIndex = z;
								} else {
									break;
								}
							}
						}
					} else {
						laneIndex = z;
					}
				}

				if (laneIndex > -1) {// 这条弹幕可以出现
					// Baseline sits one text height below the row top: lineHeight 72, lane 2 and
					// size 50 px give 194.
					d.y = (int) (lineHeight * laneIndex + d.getSize() * scale);
					lanes.get(laneIndex).add(d);
				}
				break;
			}
			// Modes other than 2 to 5 share mode 3's lane search but stack rows up from the
			// bottom.
			default: {
				d.x = viewWidth;
				d.remaining = 6000;
				d.width = (int) (d.getSize() * d.getMessage().length() * scale);
				d.speed = (viewWidth + d.width) / 150;

				int laneIndex = -1;
				for (int z = 0; z < 10; z++) {
					lane = lanes.get(z);
					if (lane.size() > 0) {
						DanmakuItem d2 = lane.get(lane.size() - 1);
						if (d.x <= d2.getRight()) {
							d.y += z * 50;
							break;
						} else {
							if (d.speed <= d2.speed) {
								laneIndex = z;
							} else {
								int t = (d.x - d2.getRight()) / (d.speed - d2.speed);
								int t2 = viewWidth / d.speed;
								if (t > t2) {
									laneIndex = z;
								} else {
									break;
								}
							}
						}
					} else {
						laneIndex = z;
					}
				}

				if (laneIndex > -1) {// 这条弹幕可以出现
					// Lane 0 is lowest: height 720 and size 50 px give 670, then 690 after the
					// +20.
					d.y = viewHeight
							- (int) (lineHeight * laneIndex + d.getSize()
									* scale);
					d.y += 20;

					// colorIndex 在 1 到 5 之间循环
					if (colorIndex == 5) {
						colorIndex = 1;
					} else {
						colorIndex = colorIndex + 1;
					}
					lanes.get(laneIndex).add(d);
				}
				break;
			}
			case 4:
				d.remaining = 3000;
				d.width = (int) (d.getSize() * d.getMessage().length() * scale);
				// Centred: (1080 - 200) / 2 = 440; the item never moves, only ages.
				d.x = (viewWidth - d.width) / 2;
				// Stacks upward from the bottom edge by one lineHeight per item already in
				// bottomDanmaku.
				d.y = viewHeight - (int) (bottomDanmaku.size() * lineHeight + d.getSize() * scale);
				bottomDanmaku.add(d);
				break;
			case 5:
				d.remaining = 3000;
				d.width = (int) (d.getSize() * d.getMessage().length() * scale);
				d.x = (viewWidth - d.width) / 2;
				// Stacks downward from the top edge by one lineHeight per item already in
				// topDanmaku.
				d.y = (int) (topDanmaku.size() * lineHeight + d.getSize() * scale);
				topDanmaku.add(d);
				break;
			}
		}
	}

	synchronized void sortByTime(ArrayList<DanmakuItem> arraylist) {
		// Re-sorts the whole list ascending by stime after each insert.
		Collections.sort(arraylist, new StimeComparator(this));
	}

	final synchronized void update() {
		moveLanes();
		removeExpired(this.topDanmaku);
		removeExpired(this.bottomDanmaku);
	}

	/**
	 * 滚动弹幕坐标移动
	 */
	private void moveLanes() {
		for (int i = 0; i < this.lanes.size(); i++) {
			if (!this.running)
				break;
			ArrayList<DanmakuItem> lane = lanes.get(i);
			if (lane != null && lane.size() > 0) {
				for (int j = 0; j < lane.size(); j++) {
					if (!this.running)
						break;
					DanmakuItem d = lane.get(j);
					// A 6000 ms item moves 151 times and is removed on tick 152.
					if (d.remaining <= -40) {
						lane.remove(j--);
					} else {
						d.remaining -= 40;
						d.x -= d.speed;
					}
				}
			}
		}
	}

	/**
	 * 清空弹幕
	 */
	private void resetLanes() {
		// danmakuByTime is kept, so later seconds still dispatch after a reset.
		this.lanes.clear();
		for (int i = 0; i < 10; i++)
			this.lanes.add(new ArrayList<DanmakuItem>());
		this.topDanmaku = new ArrayList<DanmakuItem>();
		this.bottomDanmaku = new ArrayList<DanmakuItem>();
	}

	/**
	 * 用户信息握手
	 */

	final String getHandshakeMessage() {
		String client = ClientInfo.getClientId();
		if (client == null)
			return null;
		JsonObject auth = new JsonObject();
		auth.addProperty("client_ck", hashString(client));
		auth.addProperty("vid", this.videoId);
		auth.addProperty("vlength", this.videoLength);
		auth.addProperty("time", String.valueOf((System.currentTimeMillis() / 1000)));
		auth.addProperty("uname", "guest");
		auth.addProperty("client", client);

		JsonObject user = new JsonObject();
		// auth is serialized first, so command holds JSON text as a string inside the outer JSON.
		user.addProperty("command", JsonUtil.toJson(auth));
		user.addProperty("action", "auth");
		return JsonUtil.toJson(user);
	}

	/**
	 * 弹幕显示循环绘制
	 */

	public synchronized void draw() {
		if (super.getVisibility() != View.VISIBLE || this.surfaceHolder == null)
			return;
		// Null when the surface is unavailable; the frame is then skipped.
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas != null) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			drawDanmaku(canvas);
			// Top, then bottom, are drawn over the scrolling lanes.
			drawLane(canvas, topDanmaku);
			drawLane(canvas, bottomDanmaku);
		}
		if (canvas != null && this.surfaceHolder != null)
			this.surfaceHolder.unlockCanvasAndPost(canvas);
	}

	public int getCount() {
		return this.count;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 设置弹幕监听器
	 */

	public void setOnDanmakuEvent(DanmakuListener danmakuEvent) {
		danmakuListener = danmakuEvent;
	}

	/**
	 * 设置视频播放位置并清空弹幕
	 */

	public synchronized void setTiming(long milliSecond) {
		// Used to seek: clears shown items, and the next dispatch reads the new second.
		this.playTime = milliSecond;
		resetLanes();
	}

	/**
	 * 连接弹幕服务器并从当前播放位置开始播放弹幕；一个控件只启动一次
	 */
	public void start(String serverUri, String videoId, String videoLength) {
		this.videoId = videoId;
		this.videoLength = videoLength;
		// Builds the ten lanes that dispatchDanmaku needs before the timers run.
		setTiming(this.playTime);
		this.socket = new DanmakuSocket(URI.create(serverUri), callback, handler);
		this.socket.connect();
		this.started = this.running = true;
		this.playTimer = new Timer();
		this.playTimer.schedule(playbackTask, 0, 1000);
		// 150 steps of 40 ms carry a scrolling danmaku across in 6 s.
		this.refreshTimer = new Timer();
		this.refreshTimer.schedule(scrollTask, 0, 40);
		// Both run on refreshTimer's single thread, one after the other.
		this.refreshTimer.schedule(drawTask, 0, 40);
	}

	public void stop() {
		this.started = this.running = false;
		// Needs a prior start, which creates the timers and socket; cancelled timers and already
		// scheduled tasks cannot be scheduled again.
		this.playTimer.cancel();
		this.refreshTimer.cancel();
		this.socket.close();
	}

}
