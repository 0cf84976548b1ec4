/*
 * A TextView whose setLinkText sets a string, then has Linkify turn the web addresses in that text
 * into tappable links.
 */
package com.liux.app.widget;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that shows a web link, which a tap opens. */
public class LinkView extends TextView {

	public LinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLinkText(String link) {
		setText(link);
		Linkify.addLinks(this, Linkify.WEB_URLS);
	}
}
