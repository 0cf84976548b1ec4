/*
 * Holds the code text view and copy button of one code row, and fills them from the adapter's
 * codes array for a position.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.R;

public class TaohaoCodeHolder {
    final TaohaoCodeAdapter adapter;
    Context context;
    private View view;
    private int position;
    private TextView button;
    /**
     * Package-visible because CopyCodeClickListener reads the text to copy from it.
     */
    TextView codeText;

    public TaohaoCodeHolder(TaohaoCodeAdapter adapter, Context context, View view) {
        this.adapter = adapter;
        this.context = context;
        this.view = view;
        this.button = (TextView) view.findViewById(R.id.itemBtn);
        this.codeText = (TextView) view.findViewById(R.id.text_cunhao_jhm);
    }

    final void bind(int position) {
        this.position = position;
        String item = adapter.codes[position];

        codeText.setText(item);
        // A new listener is made on each bind. It reads codeText at click time, so it copies the
        // code the row shows at that moment.
        button.setOnClickListener(new CopyCodeClickListener(this));
    }

}
