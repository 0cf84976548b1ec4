/*
 * Handles the "辅助" check box (box 9) of the hero filter dialog. A click sets tertiaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class SupportFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    SupportFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.filterCheckBox9.isChecked()) {
            dialog.tertiaryFilter = "辅助";
        } else {
            dialog.tertiaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 7 to 11 share tertiaryFilter, so the other four are unchecked to keep a single
        // tertiary choice.
        dialog.filterCheckBox7.setChecked(false);
        dialog.filterCheckBox8.setChecked(false);
        dialog.filterCheckBox10.setChecked(false);
        dialog.filterCheckBox11.setChecked(false);
    }

}
