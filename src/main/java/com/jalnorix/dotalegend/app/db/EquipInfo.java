/*
 * Holds one equipment entry in public fields and lets it cross a Parcel. writeToParcel writes id,
 * three strings, chshdj, then five strings, and CREATOR reads them back in that same order, so a
 * field added, removed or moved in one place must change in the other or every later value lands
 * in the wrong field.
 */
package com.jalnorix.dotalegend.app.db;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipInfo implements Parcelable {

	public int id;
	/** 装备图片 */
	public String equipimg;
	/** 装备名称 */
	public String equipname;
	/** 装备效果 */
	public String equipeffect;
	/** 出售单价 */
	public int chshdj;
	/** 获取途径 */
	public String hqtj;
	/** 物品描述 */
	public String wpmsh;
	/** 合成材料 */
	public String hchcl;
	public String kehech;
	public String kzhbyx;

	@Override
	public int describeContents() {
		// Zero because the parcel holds only ints and Strings, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.equipimg);
		dest.writeString(this.equipname);
		dest.writeString(this.equipeffect);
		dest.writeInt(this.chshdj);
		dest.writeString(this.hqtj);
		dest.writeString(this.wpmsh);
		dest.writeString(this.hchcl);
		dest.writeString(this.kehech);
		dest.writeString(this.kzhbyx);
	}

	/**
	 * Leaves the Strings null and both ints 0 until CREATOR or a caller assigns the fields
	 * directly.
	 */
	public EquipInfo() {
	}

	public static final Parcelable.Creator<EquipInfo> CREATOR = new Parcelable.Creator<EquipInfo>() {
		@Override
		public EquipInfo createFromParcel( Parcel source) {
			EquipInfo equip = new EquipInfo();
			equip.id = source.readInt();
			equip.equipimg = source.readString();
			equip.equipname = source.readString();
			equip.equipeffect = source.readString();
			equip.chshdj = source.readInt();
			equip.hqtj = source.readString();
			equip.wpmsh = source.readString();
			equip.hchcl = source.readString();
			equip.kehech = source.readString();
			equip.kzhbyx = source.readString();
			return equip;
		}

		@Override
		public EquipInfo[] newArray(int size) {
			return new EquipInfo[size];
		}
	};
}
