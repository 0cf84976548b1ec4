/*
 * Opens HeroInfoActivity for the tapped grid item, passing the hero's name under the "str_name"
 * extra.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class HeroListItemClickListener implements AdapterView.OnItemClickListener {

    final HeroListFragment2 owner;

    HeroListItemClickListener(HeroListFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes heroList directly, which holds only while the adapter shows that same
        // list in the same order.
        HeroInfo info = owner.heroList.get(position);

        Intent intent = new Intent(owner.context, HeroInfoActivity.class);
        intent.putExtra("str_name", info.name);

        owner.context.startActivity(intent);
    }
}
