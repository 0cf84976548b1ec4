/*
 * Records which hero row was tapped in the filter dialog. It marks the view selected, prints the
 * position and stores it in selectedIndex, which the OK button later uses to pick from heroList.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.widget.AdapterView;

class HeroItemClickListener2 implements AdapterView.OnItemClickListener {
    final HeroFilterDialog dialog;

    HeroItemClickListener2(HeroFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        System.out.println("arg2==" + position);
        dialog.selectedIndex = position;
    }

}
