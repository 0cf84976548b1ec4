/*
 * Handles the "输出" check box (box 8) of the hero filter dialog. A click sets tertiaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class OutputFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    OutputFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.filterCheckBox8.isChecked()) {
            dialog.tertiaryFilter = "输出";
        } else {
            dialog.tertiaryFilter = "";
        }
        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);
        // Boxes 7 to 11 share tertiaryFilter, so the other four are unchecked after filtering to
        // keep a single tertiary choice.
        dialog.filterCheckBox7.setChecked(false);
        dialog.filterCheckBox9.setChecked(false);
        dialog.filterCheckBox10.setChecked(false);
        dialog.filterCheckBox11.setChecked(false);
    }

}
