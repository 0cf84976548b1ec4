/*
 * Rebuilds a HeroInfo from a Parcel by reading each field in the order HeroInfo.writeToParcel
 * wrote it. The two methods form a positional contract: each readInt, readFloat or readString must
 * match the write call at the same index. One missing, extra or reordered call misaligns every
 * value that follows, and the result is usually wrong data rather than an error.
 */
package com.jalnorix.dotalegend.app.db;

import android.os.Parcel;
import android.os.Parcelable;

class HeroInfoCreator implements Parcelable.Creator<HeroInfo> {
    @Override
    public HeroInfo createFromParcel(Parcel source) {
        // Starts from a blank object; every field is then overwritten from the parcel, so the
        // defaults never survive a round trip.
        HeroInfo info = new HeroInfo();
        // The id goes first because writeToParcel writes it first; the name and the three
        // image/type strings follow.
        info.id = source.readInt();
        info.name = source.readString();
        info.avatar = source.readString();
        info.avatar_bg = source.readString();
        info.type = source.readString();
        info.force = source.readInt();
        info.agile = source.readInt();
        info.intelligence = source.readInt();
        // This order mirrors the write side, where zdsmzh is written before wlgj, mfqd, wlhj, mfkx
        // and wlbj. It does not follow the declaration order.
        info.zdsmzh = source.readInt();
        info.wlgj = source.readInt();
        info.mfqd = source.readInt();
        info.wlhj = source.readInt();
        info.mfkx = source.readInt();
        info.wlbj = source.readInt();
        // These are eighteen consecutive float reads, matching the eighteen writeFloat calls;
        // mjwxmj is the last of them.
        info.llchzhone = source.readFloat();
        info.llchzhtwo = source.readFloat();
        info.llchzhthree = source.readFloat();
        info.llchzhfour = source.readFloat();
        info.llchzhfive = source.readFloat();
        info.llwxmj = source.readFloat();
        info.zhlchzhone = source.readFloat();
        info.zhlchzhtwo = source.readFloat();
        info.zhlchzhthree = source.readFloat();
        info.zhlchzhfour = source.readFloat();
        info.zhlchzhfive = source.readFloat();
        info.zhlwxmj = source.readFloat();
        info.mjchzhone = source.readFloat();
        info.mjchzhtwo = source.readFloat();
        info.mjchzhthree = source.readFloat();
        info.mjchzhfour = source.readFloat();
        info.mjchzhfive = source.readFloat();
        info.mjwxmj = source.readFloat();
        info.sphqtj = source.readString();
        info.yxjj = source.readString();
        info.jntpone = source.readString();
        info.jnmchone = source.readString();
        info.jnmshone = source.readString();
        info.jnpjone = source.readString();
        info.jntptwo = source.readString();
        info.jnmchtwo = source.readString();
        info.jnmshtwo = source.readString();
        info.jnpjtwo = source.readString();
        info.jntpthree = source.readString();
        info.jnmchthree = source.readString();
        info.jnmshthree = source.readString();
        info.jnpjthree = source.readString();
        info.jntpfour = source.readString();
        info.jnmchfour = source.readString();
        info.jnmshfour = source.readString();
        info.jnpjfour = source.readString();
        info.jxjnt = source.readString();
        info.jxjnmch = source.readString();
        info.jxjnmsh = source.readString();
        info.jxjnpj = source.readString();
        info.jnpj = source.readString();
        info.blue = source.readString();
        info.blueone = source.readString();
        info.bluetwo = source.readString();
        info.purple = source.readString();
        info.purpleone = source.readString();
        info.purpletwo = source.readString();
        info.purplethree = source.readString();
        info.purplefour = source.readString();
        info.orange = source.readString();
        info.jdshx = source.readString();
        info.yxjp = source.readString();
        info.zhpj = source.readString();
        info.yxdp = source.readString();
        // chshxj is an int between two strings, so it must stay a readInt at this exact position.
        info.chshxj = source.readInt();
        info.gjc = source.readString();
        // The int ratings are read in the write-side order: rshnd, pynd, qqnl, zhqnl, hqnl, the
        // damage values, then shcnl, ttnl, yzhnl, yxshl and pvp.
        info.rshnd = source.readInt();
        info.pynd = source.readInt();
        info.qqnl = source.readInt();
        info.zhqnl = source.readInt();
        info.hqnl = source.readInt();
        info.wlshch = source.readInt();
        info.mfshch = source.readInt();
        info.aoeshch = source.readInt();
        info.kzhnl = source.readInt();
        info.fzhnl = source.readInt();
        info.shcnl = source.readInt();
        info.ttnl = source.readInt();
        info.yzhnl = source.readInt();
        info.yxshl = source.readInt();
        info.pvp = source.readInt();
        info.hero_team = source.readString();
        info.hero_same = source.readString();
        info.beginskill = source.readString();
        info.followskill = source.readString();
        info.preadd = source.readString();
        info.lateadd = source.readString();
        info.lan = source.readInt();
        info.lanone = source.readInt();
        info.lantwo = source.readInt();
        // zi is read after lantwo and before zione, matching where writeToParcel puts it.
        info.zi = source.readInt();
        info.zione = source.readInt();
        info.zitwo = source.readInt();
        info.zithree = source.readInt();
        info.zifour = source.readInt();
        info.cheng = source.readInt();
        info.yxzhw = source.readString();
        info.yxdw = source.readString();
        // After yxdw, the last value written, the parcel position rests just past this object, so
        // a following object in the same parcel reads from there.
        return info;
    }

    @Override
    public HeroInfo[] newArray(int size) {
        // Parcel uses this when it unparcels a HeroInfo array; the slots start as null until
        // filled.
        return new HeroInfo[size];
    }
}
