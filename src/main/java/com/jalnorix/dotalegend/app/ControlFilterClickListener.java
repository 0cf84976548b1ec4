/*
 * Handles the "控制" check box (box 10) of the hero filter dialog. A click sets tertiaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ControlFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    ControlFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox10.isChecked()) {
            dialog.tertiaryFilter = "控制";
        } else {
            dialog.tertiaryFilter = "";
        }
        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 7 to 11 share tertiaryFilter, so clearing the other four keeps only one tertiary
        // box ticked.
        dialog.filterCheckBox7.setChecked(false);
        dialog.filterCheckBox8.setChecked(false);
        dialog.filterCheckBox9.setChecked(false);
        dialog.filterCheckBox11.setChecked(false);
    }

}
