/*
 * Holds one hero's record as public fields and flattens it into an Android Parcel so it can be
 * passed between components. HeroInfoCreator rebuilds the object by reading the fields back. A
 * Parcel stores values by position only, with no field names. So every value written in
 * writeToParcel must be read back at the same position and with the same type, and the write order
 * here follows its own sequence rather than the declaration order.
 */
package com.jalnorix.dotalegend.app.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 英雄详细信息
 */
public class HeroInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR to unparcel a HeroInfo; it delegates to
     * HeroInfoCreator, whose read sequence has to mirror writeToParcel exactly.
     */
    public static final Parcelable.Creator<HeroInfo> CREATOR = new HeroInfoCreator();

    public int id; //英雄标识id
    public int zi;
    public String name; //英雄名字
    public String avatar; //英雄头像
    public String avatar_bg; //英雄头像（背景）
    public String type; //英雄类型
    public int force; //力量
    public int agile; //敏捷
    public int intelligence; //智力
    public int shcnl;
    public int ttnl;
    public int zhqnl;
    public int yzhnl;
    public int qqnl;
    public int hqnl;
    public int rshnd;
    public int pynd;
    public int wlshch;
    public int mfshch;
    public int aoeshch;
    public int kzhnl;
    public int fzhnl;
    public int yxshl;
    public String hero_team;
    public int wlgj; //物理攻击
    public int wlhj; //物理护甲
    public int wlbj;
    public int zdsmzh; //最大生命值
    public int mfqd;
    public int mfkx; //魔法抗性
    /**
     * Three groups of six float fields (ll*, zhl*, mj*) are parceled with writeFloat/readFloat;
     * switching any of them to int on one side only would shift every later value.
     */
    public float llchzhone;
    public float llchzhtwo;
    public float llchzhthree;
    public float llchzhfour;
    public float llchzhfive;
    public float llwxmj;
    public float zhlchzhone;
    public float zhlchzhtwo;
    public float zhlchzhthree;
    public float zhlchzhfour;
    public float zhlchzhfive;
    public float zhlwxmj;
    public float mjchzhone;
    public float mjchzhtwo;
    public float mjchzhthree;
    public float mjchzhfour;
    public float mjchzhfive;
    public float mjwxmj;
    public String sphqtj;
    public String yxjj; //英雄简介
    public String jntpone; //技能1图片
    public String jnmchone; //技能1名称
    public String jnmshone; //技能1描述
    public String jnpjone; //技能1评价
    public String jntptwo; //技能2图片
    public String jnmchtwo; //技能2名称
    public String jnmshtwo; //技能2描述
    public String jnpjtwo; //技能2评价
    public String jntpthree; //技能3图片
    public String jnmchthree; //技能3名称
    public String jnmshthree; //技能3描述
    public String jnpjthree; //技能3评价
    public String jntpfour; //技能4图片
    public String jnmchfour; //技能4名称
    public String jnmshfour; //技能4描述
    public String jnpjfour; //技能4评价
    public String jxjnt;
    public String jxjnmch;
    public String jxjnmsh;
    public String jxjnpj;
    public String jnpj; //技能评价
    public String blue;
    public String blueone;
    public String bluetwo;
    public String purple;
    public String purpleone;
    public String purpletwo;
    public String purplethree;
    public String purplefour;
    public String orange;
    public String jdshx;
    public String yxjp;
    public String zhpj;
    public String yxdp; //英雄点评
    public int chshxj;
    public String gjc;
    public int cheng;
    public String preadd;
    public String lateadd;
    public int pvp;
    public String hero_same; //相似英雄
    public String beginskill;
    public String followskill;
    public int lan;
    public int lanone;
    public int lantwo;
    public int zione;
    public int zitwo;
    public int zithree;
    public int zifour;
    public String yxzhw;
    public String yxdw;

    /**
     * The no-argument constructor leaves ints and floats at 0 and strings at null; the creator
     * starts from this state and then assigns every parceled field.
     */
    public HeroInfo() {}

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field declared above is written once, in a fixed order unrelated to declaration
        // order. To add a field, write it here and read it in HeroInfoCreator at the same
        // position. Null strings are allowed, because writeString and readString carry null
        // through. The flags argument is not used.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(avatar_bg);
        dest.writeString(type);
        dest.writeInt(force);
        dest.writeInt(agile);
        dest.writeInt(intelligence);
        // Starting from this point, the stats are written in a different order from their
        // declarations: zdsmzh comes before wlgj, and mfqd sits between wlgj and wlhj.
        dest.writeInt(zdsmzh);
        dest.writeInt(wlgj);
        dest.writeInt(mfqd);
        dest.writeInt(wlhj);
        dest.writeInt(mfkx);
        dest.writeInt(wlbj);
        dest.writeFloat(llchzhone);
        dest.writeFloat(llchzhtwo);
        dest.writeFloat(llchzhthree);
        dest.writeFloat(llchzhfour);
        dest.writeFloat(llchzhfive);
        dest.writeFloat(llwxmj);
        dest.writeFloat(zhlchzhone);
        dest.writeFloat(zhlchzhtwo);
        dest.writeFloat(zhlchzhthree);
        dest.writeFloat(zhlchzhfour);
        dest.writeFloat(zhlchzhfive);
        dest.writeFloat(zhlwxmj);
        dest.writeFloat(mjchzhone);
        dest.writeFloat(mjchzhtwo);
        dest.writeFloat(mjchzhthree);
        dest.writeFloat(mjchzhfour);
        dest.writeFloat(mjchzhfive);
        dest.writeFloat(mjwxmj);
        dest.writeString(sphqtj);
        dest.writeString(yxjj);
        dest.writeString(jntpone);
        dest.writeString(jnmchone);
        dest.writeString(jnmshone);
        dest.writeString(jnpjone);
        dest.writeString(jntptwo);
        dest.writeString(jnmchtwo);
        dest.writeString(jnmshtwo);
        dest.writeString(jnpjtwo);
        dest.writeString(jntpthree);
        dest.writeString(jnmchthree);
        dest.writeString(jnmshthree);
        dest.writeString(jnpjthree);
        dest.writeString(jntpfour);
        dest.writeString(jnmchfour);
        dest.writeString(jnmshfour);
        dest.writeString(jnpjfour);
        dest.writeString(jxjnt);
        dest.writeString(jxjnmch);
        dest.writeString(jxjnmsh);
        dest.writeString(jxjnpj);
        dest.writeString(jnpj);
        dest.writeString(blue);
        dest.writeString(blueone);
        dest.writeString(bluetwo);
        dest.writeString(purple);
        dest.writeString(purpleone);
        dest.writeString(purpletwo);
        dest.writeString(purplethree);
        dest.writeString(purplefour);
        dest.writeString(orange);
        dest.writeString(jdshx);
        dest.writeString(yxjp);
        dest.writeString(zhpj);
        dest.writeString(yxdp);
        dest.writeInt(chshxj);
        dest.writeString(gjc);
        // The int ratings declared near the top of the class (shcnl through yxshl) are written
        // only here, after gjc, and in a different order: rshnd and pynd come first, and shcnl,
        // ttnl and yzhnl come near the end.
        dest.writeInt(rshnd);
        dest.writeInt(pynd);
        dest.writeInt(qqnl);
        dest.writeInt(zhqnl);
        dest.writeInt(hqnl);
        dest.writeInt(wlshch);
        dest.writeInt(mfshch);
        dest.writeInt(aoeshch);
        dest.writeInt(kzhnl);
        dest.writeInt(fzhnl);
        dest.writeInt(shcnl);
        dest.writeInt(ttnl);
        dest.writeInt(yzhnl);
        dest.writeInt(yxshl);
        dest.writeInt(pvp);
        dest.writeString(hero_team);
        dest.writeString(hero_same);
        dest.writeString(beginskill);
        dest.writeString(followskill);
        dest.writeString(preadd);
        dest.writeString(lateadd);
        dest.writeInt(lan);
        dest.writeInt(lanone);
        dest.writeInt(lantwo);
        // Although zi is declared second, it is written here, between lantwo and zione, and the
        // creator reads it at the same point.
        dest.writeInt(zi);
        dest.writeInt(zione);
        dest.writeInt(zitwo);
        dest.writeInt(zithree);
        dest.writeInt(zifour);
        dest.writeInt(cheng);
        dest.writeString(yxzhw);
        dest.writeString(yxdw);
    }

}
