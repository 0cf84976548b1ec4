/*
 * Opens a hero's detail screen from the hero grid. The tapped position indexes the fragment's
 * heroes list, and that hero's name goes to HeroInfoActivity as the "str_name" extra.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class HeroGridClickListener implements AdapterView.OnItemClickListener {

    final HeroGridFragment fragment;

    HeroGridClickListener(HeroGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // initGrid gives the grid's adapter this same list, so grid positions match list indexes.
        HeroInfo heroInfo = fragment.heroes.get(position);
        Intent intent = new Intent(fragment.context, HeroInfoActivity.class);
        intent.putExtra("str_name", heroInfo.name);
        fragment.context.startActivity(intent);
    }

}
