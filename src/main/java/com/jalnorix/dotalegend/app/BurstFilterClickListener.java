/*
 * Handles the "爆发" check box (box 11) of the hero filter dialog. A click sets tertiaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class BurstFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    BurstFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox11.isChecked()) {
            dialog.tertiaryFilter = "爆发";
        } else {
            dialog.tertiaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 7 to 11 all write tertiaryFilter, so unchecking the other four keeps a single
        // tertiary choice.
        dialog.filterCheckBox7.setChecked(false);
        dialog.filterCheckBox8.setChecked(false);
        dialog.filterCheckBox9.setChecked(false);
        dialog.filterCheckBox10.setChecked(false);
    }

}
