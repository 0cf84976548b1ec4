/*
 * Handles the "坦克" check box (box 7) of the hero filter dialog. A click sets tertiaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class TankFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    TankFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox7.isChecked()) {
            dialog.tertiaryFilter = "坦克";
        } else {
            dialog.tertiaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 7 to 11 share tertiaryFilter, so boxes 8 to 11 are unchecked to keep a single
        // tertiary choice.
        dialog.filterCheckBox8.setChecked(false);
        dialog.filterCheckBox9.setChecked(false);
        dialog.filterCheckBox10.setChecked(false);
        dialog.filterCheckBox11.setChecked(false);
    }

}
