/*
 * Handles the "前排" check box (box 4) of the hero filter dialog. A click sets secondaryFilter to
 * that text, or clears it when unchecked, and reruns applyFilter with all three slots.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class FrontRowClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    FrontRowClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox4.isChecked()) {
            dialog.secondaryFilter = "前排";
            dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);
        } else {
            dialog.secondaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        // Boxes 4 to 6 share secondaryFilter, so unchecking boxes 5 and 6 keeps a single secondary
        // choice.
        dialog.filterCheckBox5.setChecked(false);
        dialog.filterCheckBox6.setChecked(false);
    }

}
