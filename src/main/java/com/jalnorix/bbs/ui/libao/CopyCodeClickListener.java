/*
 * Copies the text shown in a code row to the system clipboard when the row's button is clicked,
 * then shows a toast with that text followed by a fixed suffix.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnorix.lib.util.ToastUtils;

class CopyCodeClickListener implements android.view.View.OnClickListener {

    CopyCodeClickListener(TaohaoCodeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) holder.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is fixed, and the text is read from codeText when the click happens, so a
        // recycled row copies the code it shows at that moment.
        ClipData clip = ClipData.newPlainText("simple text", holder.codeText.getText().toString());
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(holder.context,
                holder.codeText.getText().toString() + "已复制到剪贴板");
    }

    final TaohaoCodeHolder holder;
}
