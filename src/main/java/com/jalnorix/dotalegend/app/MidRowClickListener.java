/*
 * Handles the "中排" check box (box 5) of the hero filter dialog. A click sets secondaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class MidRowClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    MidRowClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox5.isChecked()) {
            dialog.secondaryFilter = "中排";
        } else {
            dialog.secondaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 4 to 6 share secondaryFilter, so unchecking boxes 4 and 6 keeps one secondary
        // choice.
        dialog.filterCheckBox4.setChecked(false);
        dialog.filterCheckBox6.setChecked(false);
    }

}
