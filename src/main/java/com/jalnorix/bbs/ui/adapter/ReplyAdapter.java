/*
 * getView fills a recycled or new adapter_reply row from the Replay at its position, and binds the
 * action button to the ReplayItemListener given at construction, which decides what the button
 * does.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The floors of a topic: author, floor, time, votes, body and pictures, and a button for the floor's menu. */
public class ReplyAdapter extends BaseAdapter {
	private final Context context;
	private List<Replay> replays;
	private final ReplayItemListener listener;

	/** threadId names the topic whose floors these are. */
	public ReplyAdapter(Context context, List<Replay> replays, String threadId, ReplayItemListener listener) {
		this.context = context;
		this.replays = replays;
		this.listener = listener;
	}

	/** loaded: whether the list came from the server; the rows show the same either way. */
	public void setData(List<Replay> replays, boolean loaded) {
		// Does not refresh; call notifyDataSetChanged afterwards.
		this.replays = replays;
	}

	public void addReplay(Replay replay) {
		// Appends to the current list, so that list must be non-null and mutable; the caller must
		// refresh the rows.
		replays.add(replay);
	}

	@Override
	public int getCount() {
		return replays == null ? 0 : replays.size();
	}

	@Override
	public Replay getItem(int position) {
		return replays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_reply, parent, false);
		}
		final Replay replay = getItem(position);
		// Author, Images and LastUpdateTime are used without null checks; the T between the time's
		// date and clock parts becomes two spaces in the info line.
		ImageLoader.getInstance().displayImage(replay.Author.Avatar, (ImageView) view.findViewById(R.id.img_reply_avatar));
		((TextView) view.findViewById(R.id.tv_reply_name)).setText(replay.Author.Nickname);
		((TextView) view.findViewById(R.id.tv_reply_info)).setText(context.getString(R.string.reply_info,
				replay.FloorName, replay.LastUpdateTime.replace("T", "  "), replay.VoteGoodCount));
		((TextView) view.findViewById(R.id.tv_reply_body)).setText(Html.fromHtml(replay.Body));
		LinearLayout images = (LinearLayout) view.findViewById(R.id.layout_reply_images);
		// Rows are recycled, so the previous floor's pictures are cleared before this floor's are
		// added, each as a square of photo_thumbnail_small.
		images.removeAllViews();
		int size = context.getResources().getDimensionPixelSize(R.dimen.photo_thumbnail_small);
		for (String image : replay.Images) {
			ImageView picture = new ImageView(context);
			images.addView(picture, new LinearLayout.LayoutParams(size, size));
			ImageLoader.getInstance().displayImage(image, picture);
		}
		// A new listener per bind captures this row's position and floor, so a recycled row never
		// reports the floor it showed before.
		view.findViewById(R.id.btn_reply_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onReplyAction(position, v, replay);
			}
		});
		return view;
	}
}
