/*
 * Handles the strength check box (box 1) of the hero filter dialog. A click sets primaryFilter to
 * "力量", or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class StrengthFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    StrengthFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox1.isChecked()) {
            dialog.primaryFilter = "力量";
        } else {
            dialog.primaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 1 to 3 share primaryFilter, so unchecking boxes 2 and 3 keeps one primary choice.
        dialog.filterCheckBox2.setChecked(false);
        dialog.filterCheckBox3.setChecked(false);
    }

}
