/*
 * Looks up a row's name and avatar views once, then on each bind fills them from the hero at that
 * position in HeroInfoSecondAdapter's list, which must hold that position.
 */
package com.jalnorix.dotalegend.app.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.R;
import com.jalnorix.dotalegend.app.db.HeroInfo;
import com.jalnorix.lib.image.ImageLoader;

public class HeroInfoSecondViewHolder {
	final HeroInfoSecondAdapter adapter;
	private Context context;
	private ImageView avatarView;
	private TextView nameView;
	private int position;
	
	public HeroInfoSecondViewHolder(HeroInfoSecondAdapter adapter,Context context, View convertView) {
		this.adapter = adapter;
		this.context = context;
		nameView = (TextView) convertView.findViewById(R.id.txtArticleList_Title);
		avatarView = (ImageView) convertView.findViewById(R.id.imgGridItem_HeroAvatar);
	}
	
	public void bind(int position) {
		this.position = position;
		HeroInfo hi=adapter.heroes.get(position);
		nameView.setText(hi.name);
		ImageLoader.loadImage(avatarView, "file:///"+Environment.getExternalStorageDirectory()+"/dotaLegend/.assets_yixiong/"+hi.avatar, R.drawable.button_icon_docanme);
	}

}
