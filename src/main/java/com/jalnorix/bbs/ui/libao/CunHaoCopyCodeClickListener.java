/*
 * Belongs to a CunHaoViewHolder, whose context serves both the clipboard service and the toast;
 * the code view is passed in separately.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.lib.util.ToastUtils;

/**
 * On click, copies the code view's current text to the primary clipboard as plain text and shows a
 * toast.
 */
class CunHaoCopyCodeClickListener implements View.OnClickListener {

    final CunHaoViewHolder holder;
    private final TextView codeView;

    CunHaoCopyCodeClickListener(CunHaoViewHolder cunHaoViewHolder, TextView jhmView) {
        holder = cunHaoViewHolder;
        codeView = jhmView;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) holder.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so a recycled holder copies the code it shows now;
        // "simple text" is only the clip's label.
        ClipData clip = ClipData.newPlainText("simple text",
                codeView.getText().toString());
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast(holder.context, "已复制到剪贴板");
    }
}
