/*
 * Reuses LiBaoInfoCallback for the display and adds the dialog.
 */
package com.jalnorix.bbs.ui.libao;

/**
 * Shows the gift anew after a claim or a tao, then the codes that the user now holds of it in a
 * CodesDialog.
 */
class InfoRefreshCallback extends LiBaoInfoCallback {

    InfoRefreshCallback(LiBaoInfoActivity activity) {
        super(activity);
    }

    @Override
    public void onResponse(Object result) {
        // super runs first so activity.info holds the new gift before its Codes are read; a null
        // result leaves the old info in place, hence the result check.
        super.onResponse(result);
        if (result != null && activity.info.Codes != null && activity.info.Codes.length > 0) {
            CodesDialog dialog = new CodesDialog(activity);
            dialog.setCodes(activity.info.Codes);
            dialog.show();
        }
    }
}
