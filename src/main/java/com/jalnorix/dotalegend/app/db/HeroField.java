/*
 * Collects string keys for hero attributes as public constants, with no behaviour of its own. Each
 * value is the constant's name after the HERO_ prefix in lower case, and no two constants share a
 * value, so either form finds the other. Because these are compile-time String constants, Java
 * copies each value into code that uses it, so after changing a value every user must be
 * recompiled.
 */
package com.jalnorix.dotalegend.app.db;

public class HeroField {
	/**
	 * hero_team and hero_same show HERO_ twice in their constant names because the values
	 * themselves begin with hero_.
	 */
	public static final String HERO_ID = "id";
	public static final String HERO_NAME = "name";
	public static final String HERO_TYPE = "type";
	public static final String HERO_AVATAR_BG = "avatar_bg";
	public static final String HERO_AVATAR = "avatar";
	public static final String HERO_HERO_TEAM = "hero_team";
	public static final String HERO_HERO_SAME = "hero_same";
	public static final String HERO_AGILE = "agile";// 敏捷
	public static final String HERO_INTELLIGENCE = "intelligence";// 智力
	/**
	 * Colour-word keys form uneven series: blue with blueone and bluetwo, lan with lanone and
	 * lantwo, zi through zifour, purple through purplefour, while cheng and orange stand alone; no
	 * array is provided, so code choosing one by number must spell the suffix itself.
	 */
	public static final String HERO_BLUE = "blue";
	public static final String HERO_BLUEONE = "blueone";
	public static final String HERO_LAN = "lan";
	public static final String HERO_LANONE = "lanone";
	public static final String HERO_LANTWO = "lantwo";
	public static final String HERO_BLUETWO = "bluetwo";
	public static final String HERO_ZI = "zi";
	public static final String HERO_ZIONE = "zione";
	public static final String HERO_ZITWO = "zitwo";
	public static final String HERO_CHENG = "cheng";
	public static final String HERO_ZITHREE = "zithree";
	public static final String HERO_ZIFOUR = "zifour";
	public static final String HERO_PURPLE = "purple";
	public static final String HERO_PURPLEONE = "purpleone";
	public static final String HERO_PURPLETWO = "purpletwo";
	public static final String HERO_ORANGE = "orange";
	public static final String HERO_PURPLEFOUR = "purplefour";
	public static final String HERO_PURPLETHREE = "purplethree";
	
	/**
	 * Independent short keys; their order in the class has no effect, since each is used by its
	 * value.
	 */
	public static final String HERO_HQNL = "hqnl";
	public static final String HERO_FZHNL = "fzhnl";
	public static final String HERO_KZHNL = "kzhnl";
	public static final String HERO_TTNL = "ttnl";
	public static final String HERO_YZHNL = "yzhnl";
	public static final String HERO_SHCNL = "shcnl";
	public static final String HERO_JDSHX = "jdshx";
	public static final String HERO_LATEADD = "lateadd";
	public static final String HERO_PREADD = "preadd";
	public static final String HERO_QQNL = "qqnl";
	public static final String HERO_MFKX = "mfkx";
	public static final String HERO_MFQD = "mfqd";
	public static final String HERO_MFSHCH = "mfshch";
	public static final String HERO_GJC = "gjc";
	public static final String HERO_ZHQNL = "zhqnl";
	public static final String HERO_RSHND = "rshnd";
	public static final String HERO_MJWXMJ = "mjwxmj";
	public static final String HERO_LLWXMJ = "llwxmj";
	public static final String HERO_ZHLWXMJ = "zhlwxmj";
	/**
	 * Three prefixes, mjchzh, llchzh and zhlchzh, each take suffixes one to five, fifteen keys in
	 * all, declared four, three, two, one, five.
	 */
	public static final String HERO_MJCHZHFOUR = "mjchzhfour";
	public static final String HERO_MJCHZHTHREE = "mjchzhthree";
	public static final String HERO_MJCHZHTWO = "mjchzhtwo";
	public static final String HERO_MJCHZHONE = "mjchzhone";
	public static final String HERO_MJCHZHFIVE = "mjchzhfive";
	public static final String HERO_LLCHZHFOUR = "llchzhfour";
	public static final String HERO_LLCHZHTHREE = "llchzhthree";
	public static final String HERO_LLCHZHTWO = "llchzhtwo";
	public static final String HERO_LLCHZHONE = "llchzhone";
	public static final String HERO_LLCHZHFIVE = "llchzhfive";
	public static final String HERO_ZHLCHZHFOUR = "zhlchzhfour";
	public static final String HERO_ZHLCHZHTHREE = "zhlchzhthree";
	public static final String HERO_ZHLCHZHTWO = "zhlchzhtwo";
	public static final String HERO_ZHLCHZHONE = "zhlchzhone";
	public static final String HERO_ZHLCHZHFIVE = "zhlchzhfive";

	/**
	 * These jxjn keys carry no numbered suffix, unlike the jnmsh, jnmch, jntp and jnpj series
	 * below, which each run one to four.
	 */
	public static final String HERO_JXJNPJ = "jxjnpj";

	public static final String HERO_JXJNT = "jxjnt";

	public static final String HERO_JXJNMSH = "jxjnmsh";

	public static final String HERO_JXJNMCH = "jxjnmch";

	public static final String HERO_JNMSHONE = "jnmshone"; // 技能描述

	public static final String HERO_JNMSHTWO = "jnmshtwo";
	public static final String HERO_JNMSHTHREE = "jnmshthree";
	public static final String HERO_JNMSHFOUR = "jnmshfour";

	public static final String HERO_JNMCHONE = "jnmchone";
	public static final String HERO_JNMCHTWO = "jnmchtwo";
	public static final String HERO_JNMCHTHREE = "jnmchthree";
	public static final String HERO_JNMCHFOUR = "jnmchfour";

	public static final String HERO_JNTPONE = "jntpone";
	public static final String HERO_JNTPTWO = "jntptwo";
	public static final String HERO_JNTPTHREE = "jntpthree";
	public static final String HERO_JNTPFOUR = "jntpfour";

	public static final String HERO_SPHQTJ = "sphqtj";


	public static final String HERO_FORCE = "force"; // 力量

	public static final String HERO_BEGINSKILL = "beginskill"; // 初始技能

	public static final String HERO_FOLLOWSKILL = "followskill"; // 后续技能
	
	public static final String HERO_WLBJ = "wlbj"; // 物理爆击
	
	public static final String HERO_WLHJ = "wlhj"; // 物理护甲
	
	public static final String HERO_WLSHCH = "wlshch"; // 物理伤害
	
	public static final String HERO_WLGJ = "wlgj"; // 物理攻击
	
	public static final String HERO_AOESHCH = "aoeshch";

	public static final String HERO_YXDP = "yxdp"; // 英雄点评
	
	public static final String HERO_YXZHW = "yxzhw"; // 英雄站位
	
	public static final String HERO_PVP = "pvp";
	
	/**
	 * jnpj exists both alone and with the one to four suffixes, as five distinct keys.
	 */
	public static final String HERO_JNPJ = "jnpj";
	
	public static final String HERO_JNPJONE = "jnpjone";
	public static final String HERO_JNPJTWO = "jnpjtwo";
	public static final String HERO_JNPJTHREE = "jnpjthree";
	public static final String HERO_JNPJFOUR = "jnpjfour";
	
	public static final String HERO_ZHPJ = "zhpj";
	
	public static final String HERO_PYND = "pynd";
	
	public static final String HERO_ZDSMZH = "zdsmzh"; // 最大生命值
	
	public static final String HERO_YXJJ = "yxjj"; // 英雄简介
	
	public static final String HERO_YXSHL = "yxshl";
	
	public static final String HERO_YXDW= "yxdw"; // 英雄定位
	
	public static final String HERO_YXJP= "yxjp";
	
	public static final String HERO_CHSHXJ = "chshxj";
}
