/*
 * Handles the intellect check box (box 3) of the hero filter dialog. A click sets primaryFilter to
 * "智力", or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class IntellectFilterClickListener implements View.OnClickListener {

    final HeroFilterDialog dialog;

    IntellectFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox3.isChecked()) {
            dialog.primaryFilter = "智力";
        } else {
            dialog.primaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 1 to 3 share primaryFilter, so clearing the other two keeps one primary choice.
        dialog.filterCheckBox1.setChecked(false);
        dialog.filterCheckBox2.setChecked(false);
    }

}
