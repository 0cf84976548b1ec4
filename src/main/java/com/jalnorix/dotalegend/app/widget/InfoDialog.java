/*
 * A centered dialog that shows a name and a text value. A tap outside the dialog closes it.
 */
package com.jalnorix.dotalegend.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.dotalegend.app.R;

public class InfoDialog extends Dialog {

    private WindowManager.LayoutParams layoutParams;
    private TextView nameView;
    private TextView valueView;

    public InfoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_info);
        setCanceledOnTouchOutside(true);
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.alpha = 1;
        getWindow().setAttributes(layoutParams);

        nameView = (TextView) findViewById(R.id.tv_info_name);
        valueView = (TextView) findViewById(R.id.tv_info_value);
    }

    public void setInfo(String name, String value) {
        nameView.setText(name);
        // For a value that StringUtils.isEmpty reports as empty, the dialog shows the placeholder
        // "暂无数据" instead. The shown value is prefixed with a tab, which indents it.
        value = StringUtils.isEmpty(value) ? "暂无数据" : value;
        valueView.setText("\t" + value);
    }

}
