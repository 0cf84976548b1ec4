/*
 * A seven-column emoji grid that writes into an EditText. setInputEditText must come first: it
 * reads the names, looks up one numbered drawable per name and only then installs the adapter, so
 * the grid is empty and can't be tapped before that. A tap wraps the name in brackets and covers
 * it with an ImageSpan of the same drawable, so the field shows the picture while its text keeps
 * the name.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnorix.bbs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a text field: the forum's emoji (drawables f_001 on, named by the array
 * expression_names); a tap puts the emoji, as "[name]", where the field's cursor is.
 */
public class ExpressionLayout extends GridView implements AdapterView.OnItemClickListener {
	private EditText input;
	private final List<Integer> icons = new ArrayList<Integer>();
	private String[] names;

	public ExpressionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(7);
		setOnItemClickListener(this);
	}

	public void setInputEditText(EditText input) {
		this.input = input;
		names = getResources().getStringArray(R.array.expression_names);
		for (int i = 1; i <= names.length; i++) {
			// The index starts at 1, so names[0] pairs with f_001 and names[6] with f_007;
			// getIdentifier gives 0 for a drawable that can't be found.
			icons.add(getResources().getIdentifier(String.format("f_%03d", i), "drawable", getContext().getPackageName()));
		}
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return icons.size();
			}

			@Override
			public Object getItem(int position) {
				return icons.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				ImageView icon = view == null ? new ImageView(getContext()) : (ImageView) view;
				icon.setImageResource(icons.get(position));
				return icon;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SpannableString emoji = new SpannableString("[" + names[position] + "]");
		emoji.setSpan(new ImageSpan(getContext(), icons.get(position)), 0, emoji.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Editable text = input.getText();
		// getSelectionStart is -1 when the field has no cursor, so the emoji then goes to the
		// start. Selected text is kept, and the emoji goes in front of it.
		text.insert(Math.max(input.getSelectionStart(), 0), emoji);
	}
}
