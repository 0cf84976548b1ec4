/*
 * Handles the agility check box of the hero filter dialog. A click stores "敏捷" as the primary
 * filter, or an empty string when the box is unchecked. It then reruns applyFilter with all three
 * filter slots, so choices from the other groups stay in force.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class AgilityFilterClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    AgilityFilterClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox2.isChecked()) {
            dialog.primaryFilter = "敏捷";
        } else {
            dialog.primaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 1 to 3 all write primaryFilter, so unchecking the other two keeps one primary
        // choice ticked and needs no field change.
        dialog.filterCheckBox1.setChecked(false);
        dialog.filterCheckBox3.setChecked(false);
    }

}
