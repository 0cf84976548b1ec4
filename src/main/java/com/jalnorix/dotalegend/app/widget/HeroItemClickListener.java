/*
 * Handles a tap in the hero search grid. It looks up the tapped hero by position, hands it over
 * through HeroInfoActivity's static field, signals the dialog's handler with message 0, and closes
 * the dialog.
 */
package com.jalnorix.dotalegend.app.widget;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.dotalegend.app.HeroInfoActivity;
import com.jalnorix.dotalegend.app.db.HeroInfo;

class HeroItemClickListener implements AdapterView.OnItemClickListener {

    final HeroSearchDialog dialog;

    HeroItemClickListener(HeroSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HeroInfo info = dialog.heroes.get(position);
        if (info != null) {
            // The static field is assigned before the message is sent, so whoever handles message
            // 0 can already read the chosen hero.
            HeroInfoActivity.heroInfo = info;
            dialog.handler.sendEmptyMessage(0);
            dialog.dismiss();
        }
    }

}
