/*
 * Stand-in for the HtmlTextView library (org.sufficientlysecure:html-textview), whose 1.x version
 * that the project calls no registry here serves. It is a TextView that shows HTML through
 * Android's own Html parser.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML; pictures in it are left out. */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        // useLocalDrawables is ignored; links aren't made clickable, unlike the library.
        setText(Html.fromHtml(html));
    }
}
