/*
 * Handles the OK and cancel buttons of the hero filter dialog. OK copies the hero at selectedIndex
 * from heroList into HeroInfoContrastActivity.firstHero when dialogType is 1, or into secondHero
 * when it is 2. It then calls bindSecondHero on the dialog's activity and dismisses the dialog.
 * Cancel only dismisses.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class HeroPickDialogListener implements View.OnClickListener {

    final HeroFilterDialog dialog;

    HeroPickDialogListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_ok:
                // With a null or empty list neither static slot changes, but bindSecondHero and
                // dismiss still run.
                if (dialog.heroList != null && dialog.heroList.size() > 0) {
                    if (dialog.dialogType == 1) {
                        // selectedIndex must be a valid index into heroList; it is the position
                        // last stored by HeroItemClickListener2.
                        HeroInfoContrastActivity.firstHero = (HeroInfo) dialog.heroList
                                .get(dialog.selectedIndex);
                    } else if (dialog.dialogType == 2) {
                        HeroInfoContrastActivity.secondHero = (HeroInfo) dialog.heroList
                                .get(dialog.selectedIndex);
                    }
                }
                dialog.activity.bindSecondHero();
                dialog.dismiss();
                break;
            case R.id.dialog_btn_cancel:
                // 取消
                dialog.dismiss();
                break;

        }
    }

}
