package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.util.DisplayMetrics;

class LiBaoRepositoryFactory {

    /** The screen's size as the context's display gives it. */
    static LiBaoRepository get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LiBaoRepository repository = new LiBaoRepository();
        repository.width = metrics.widthPixels;
        repository.height = metrics.heightPixels;
        return repository;
    }
}
