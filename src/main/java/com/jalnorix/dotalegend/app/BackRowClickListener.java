/*
 * Handles the "后排" check box (box 6) of the hero filter dialog. A click sets secondaryFilter to
 * that text or to an empty string, reapplies all three slots, then unchecks boxes 4 and 5. Boxes 4
 * to 6 share the secondary slot, so only one of them stays ticked.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class BackRowClickListener implements View.OnClickListener {
    final HeroFilterDialog dialog;

    BackRowClickListener(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.filterCheckBox6.isChecked()) {
            dialog.secondaryFilter = "后排";
        } else {
            dialog.secondaryFilter = "";
        }

        dialog.applyFilter(dialog.primaryFilter, dialog.secondaryFilter, dialog.tertiaryFilter);

        dialog.filterCheckBox4.setChecked(false);
        dialog.filterCheckBox5.setChecked(false);
    }

}
