/*
 * Keeps a local copy of a SQLite database that ships as a raw resource, and answers hero and
 * equipment lookups from it. Every public query first calls openDatabse, which builds the file
 * path and hands it to openDatabase. That method copies the resource when the file is missing or
 * when the stored version is older than the app's version code, then opens the file into mSqlDb.
 * Each query runs a SELECT with bound arguments, maps columns by position into HeroInfo or
 * EquipInfo objects, closes its cursor and closes the database again. All queries share the single
 * mSqlDb field, which each of them replaces on open and closes at its end.
 */
package com.jalnorix.dotalegend.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalnorix.dotalegend.app.R;
import com.liux.app.MainApp;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor sets mDbDir and mDbPreferences only when the context is non-null, and
 * openDatabase reads both, so queries expect an instance built with a real Context.
 */
public class DbManager {
	
	private final String TAG = DbManager.class.getSimpleName();
	/**
	 * Used both as the SharedPreferences file name and as the int key inside it. The key holds the
	 * version code whose bundled database was last copied over an existing file.
	 */
	public final static String GameVersion = "GameVersion";
	/**
	 * Joined to mDbDir by openDatabse to form the full path of the local database file.
	 */
	private String mDbName = "dotadb.sqlite"; //名字
	/**
	 * Hero table read with SELECT * by getFilterHeroinfos, both getHeroInfo overloads and
	 * initHeroInfos.
	 */
	private String mTbName = "cards"; // 表名
	/**
	 * Equipment table read only by getEquipInfo.
	 */
	private String mTbName_Equip="equipments";
	/**
	 * Stays null unless the constructor received a context; otherwise it is the app data directory
	 * plus "files".
	 */
	private String mDbDir = null;
	private Context mContext;
	/**
	 * Replaced by every openDatabse call and closed at the end of every query. closeDatabase does
	 * not clear it, so it can still hold an instance that has already been closed.
	 */
	private SQLiteDatabase mSqlDb;
	/**
	 * Reassigned on each openDatabase call; the shown code only uses it there to create the parent
	 * directory and to test whether the file exists.
	 */
	private File mDbFile = null;
	private SharedPreferences mDbPreferences;
	
	public DbManager(Context context){
		mContext = context;
		if(context != null){
			// For a dataDir of "D" this yields "D/files", using the platform separator.
			mDbDir = new StringBuilder(String.valueOf(context.getApplicationInfo().dataDir)).append(File.separator).append("files").toString();
			// Mode 0 is Context.MODE_PRIVATE, so the version record is private to this app.
			mDbPreferences = mContext.getSharedPreferences(GameVersion, 0);
		}
	}
	
	/**
	 * Ensures the file at dbFilePathName holds the bundled database, then opens it read-write and
	 * stores the handle in mSqlDb. It returns that handle, or null after logging when any
	 * exception is caught during the copy or the open. Callers reach it through openDatabse.
	 */
	private SQLiteDatabase openDatabase(String dbFilePathName) {
		try {
			mDbFile = new File(dbFilePathName); 
			// <dataDir>/files does not exist on a fresh install.
			mDbFile.getParentFile().mkdirs();
			
			// initVersion runs before versionCode is read, so the comparison below uses the app's
			// current version code.
			MainApp.initVersion();
			int newGameVersion = MainApp.versionCode;
			// Defaults to 0 when nothing has been stored yet, so any positive version code
			// compares as newer.
			int oldGameVersion = mDbPreferences.getInt(GameVersion, 0);
			// A missing file always gets the bundled copy, whatever the stored version. This
			// branch does not record the version.
			if(!(mDbFile.exists())){
				// raw resource holding the bundled database
				InputStream is = this.mContext.getResources().openRawResource(R.raw.dotadb);
				if(is != null){
					Log.e("cc", "is not null");
				}
				// Creates the target file; the parent directory was made above, so only other IO
				// failures reach the catch blocks.
				FileOutputStream fos = new FileOutputStream(dbFilePathName);
				if(is != null){
					Log.e("cc", "fos not null");
				}
				// The finally block closes both streams even if the copy throws. The exception
				// then falls through to the catch clauses below and the method returns null.
				try {
					HttpClient.copy(is, fos);
				} finally {
					fos.close();
					is.close();
				}
			}else if(newGameVersion > oldGameVersion){
				InputStream is = this.mContext.getResources().openRawResource(R.raw.dotadb);
				if(is != null){
					Log.e("cc", "is not null");
				}
				// Opening a FileOutputStream truncates the existing database file before the fresh
				// copy is written into it.
				FileOutputStream fos = new FileOutputStream(dbFilePathName);
				if(is != null){
					Log.e("cc", "fos not null");
				}
				try {
					HttpClient.copy(is, fos);
				} finally {
					fos.close();
					is.close();
				}
				SharedPreferences.Editor edt = mDbPreferences.edit();
				edt.putInt(GameVersion, newGameVersion);
				// Saved only once the copy is whole, so a failed or cut-off copy is made again.
				edt.commit();
			}
			 
			// Opens the file at the path with the default cursor factory, creating an empty
			// database only if the copy above left no file behind.
			mSqlDb = SQLiteDatabase.openOrCreateDatabase(dbFilePathName, null);
			return mSqlDb;
		} catch (FileNotFoundException e) {
			Log.e("cc", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("cc", "IO exception");
			e.printStackTrace();
		}
		catch(Exception e){
			Log.e("cc","exception "  + e.toString());
		}
		// Reached only through a catch clause; mSqlDb keeps whatever value it held before this
		// call.
		return null;
	}
	
	/**
	 * Safe to call when nothing was opened. It closes the handle but leaves mSqlDb pointing at it.
	 */
	public void closeDatabase(){
		if(mSqlDb != null){
			mSqlDb.close();
		}
	}
	
	/**
	 * Returns the handle left by the last open. After any query has finished, this handle has
	 * already been closed by that query.
	 */
	public SQLiteDatabase getDatabase(){
		return mSqlDb;
	}
	//根据名字获取装备信息
	public EquipInfo getEquipInfo ( String keyWord) {
		// Opens the database, matches equipname against keyWord anywhere in the text, and returns
		// one EquipInfo. A new object is always returned, even when no row matches.
		openDatabse();
		EquipInfo equipinfo = new EquipInfo(); 
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * ");
		sql.append(" FROM ").append(mTbName_Equip);
		sql.append(" WHERE equipname like ?");
		  
		 // Wrapping keyWord in % makes LIKE match it as a substring. For example, "sword" matches
		 // "Long sword". A null keyWord becomes the text "%null%" through string concatenation.
		 Cursor cursor = mSqlDb.rawQuery(sql.toString(), new String[]{"%"+keyWord+"%"});
		if(cursor != null){
			// Every matching row overwrites the same object, so the result holds the last row the
			// cursor yields. With no match, all fields keep their defaults.
			while(cursor.moveToNext()){
				
				// Columns are read by position from SELECT *, so indexes 0 to 9 depend on the
				// column order of the equipments table.
				equipinfo.id = cursor.getInt(0);
				equipinfo.equipimg = cursor.getString(1);
				equipinfo.equipname = cursor.getString(2);
				equipinfo.equipeffect = cursor.getString(3);	
				equipinfo.chshdj = cursor.getInt(4);
				equipinfo.hqtj =cursor.getString(5);
				equipinfo.wpmsh=cursor.getString(6);
				equipinfo.hchcl=cursor.getString(7);
				equipinfo.kehech=cursor.getString(8);
				equipinfo.kzhbyx=cursor.getString(9);
				
			}
		}
		if(cursor != null){
			cursor.close();
		}
		// Runs after the cursor is closed. The next query reopens the database through
		// openDatabse.
		closeDatabase();
		return equipinfo;
	}
	//根据类型、英雄作战位、英雄定位筛选英雄列表
    public List<HeroInfo> getFilterHeroinfos( String data,String flag,String position){
		
		// Builds a WHERE clause from up to three optional filters and returns every matching hero,
		// newest id first. Bound values in args line up one-to-one with the ? placeholders added
		// to the SQL.
		openDatabse();
		List<HeroInfo> HeroList = new ArrayList<HeroInfo>();
		List<String> args = new ArrayList<String>();
		
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("SELECT * ");
		sqlStr.append(" FROM ").append(mTbName);
		
		// WHERE is added only when at least one filter is non-empty. With all three empty, the
		// query returns the whole table, as initHeroInfos does.
		if(!( StringUtils.isEmpty(data)&& StringUtils.isEmpty(flag) && StringUtils.isEmpty(position))){
			sqlStr.append(" WHERE ");
		}
		if(!StringUtils.isEmpty(data)){
			sqlStr.append("type").append("=?");//类型
			args.add(data);
		}
		if(!StringUtils.isEmpty(flag)){
			// The joining " and " goes in only when a type clause was already written before this
			// one.
			if(!StringUtils.isEmpty(data)){
				sqlStr.append(" and ");
			}
			sqlStr.append("yxzhw").append("=?");//英雄作战位
			args.add(flag);
		}
		if(!StringUtils.isEmpty(position)){
	    	// Position needs " and " if either earlier filter was written. For example, data "A",
	    	// flag empty and position "B" give "WHERE type=? and yxdw like ?" with args ["A",
	    	// "%B%"].
	    	if(!(StringUtils.isEmpty(data)&& StringUtils.isEmpty(flag)) ){
	    		sqlStr.append(" and ");
	    	}
			sqlStr.append("yxdw").append(" like ?");//英雄定位
			// yxdw is matched as a substring, while type and yxzhw must be equal to their values.
			args.add("%"+position+"%");
		}
		
		// Descending id order means heroes with higher ids come first in the returned list.
		sqlStr.append(" order by id desc");
    
		// toArray(new String[0]) gives an empty array when no filter is set, which matches a query
		// with no placeholders.
		Cursor cursor = mSqlDb.rawQuery(sqlStr.toString(), args.toArray(new String[0]));
		if(cursor != null){
			while(cursor.moveToNext()){
				// A fresh HeroInfo per row, so each list entry is independent of the others.
				HeroInfo heroinfo = new HeroInfo();
				
				// Indexes 0 to 101 follow the column order of the cards table under SELECT *. The
				// same mapping appears in all four hero queries and must change in every one of
				// them together.
				heroinfo.id = cursor.getInt(0);
				heroinfo.name = cursor.getString(1);
				heroinfo.avatar = cursor.getString(2);
				heroinfo.avatar_bg = cursor.getString(3);
				heroinfo.type = cursor.getString(4);
				heroinfo.force = cursor.getInt(5);
				heroinfo.agile = cursor.getInt(6);
				heroinfo.intelligence = cursor.getInt(7);
				heroinfo.zdsmzh = cursor.getInt(8);
				heroinfo.wlgj = cursor.getInt(9);
				heroinfo.mfqd = cursor.getInt(10);
				heroinfo.wlhj = cursor.getInt(11);
				heroinfo.mfkx = cursor.getInt(12);
				heroinfo.wlbj = cursor.getInt(13);
				heroinfo.llchzhone= cursor.getFloat(14);
				heroinfo.llchzhtwo= cursor.getFloat(15);
				heroinfo.llchzhthree= cursor.getFloat(16);
				heroinfo.llchzhfour= cursor.getFloat(17);
				heroinfo.llchzhfive= cursor.getFloat(18);
				heroinfo.llwxmj= cursor.getFloat(19);
				heroinfo.zhlchzhone= cursor.getFloat(20);
				heroinfo.zhlchzhtwo= cursor.getFloat(21);
				heroinfo.zhlchzhthree= cursor.getFloat(22);
				heroinfo.zhlchzhfour= cursor.getFloat(23);
				heroinfo.zhlchzhfive= cursor.getFloat(24);
				heroinfo.zhlwxmj= cursor.getFloat(25);
				heroinfo.mjchzhone= cursor.getFloat(26);
				heroinfo.mjchzhtwo= cursor.getFloat(27);
				heroinfo.mjchzhthree= cursor.getFloat(28);
				heroinfo.mjchzhfour= cursor.getFloat(29);
				heroinfo.mjchzhfive= cursor.getFloat(30);
				heroinfo.mjwxmj= cursor.getFloat(31);
				heroinfo.sphqtj = cursor.getString(32);
				heroinfo.yxjj = cursor.getString(33);
				heroinfo.jntpone = cursor.getString(34);
				heroinfo.jnmchone = cursor.getString(35);
				heroinfo.jnmshone = cursor.getString(36);
				heroinfo.jnpjone = cursor.getString(37);
				heroinfo.jntptwo = cursor.getString(38);
				heroinfo.jnmchtwo = cursor.getString(39);
				heroinfo.jnmshtwo = cursor.getString(40);
				heroinfo.jnpjtwo = cursor.getString(41);
				heroinfo.jntpthree = cursor.getString(42);
				heroinfo.jnmchthree = cursor.getString(43);
				heroinfo.jnmshthree = cursor.getString(44);
				heroinfo.jnpjthree = cursor.getString(45);
				heroinfo.jntpfour = cursor.getString(46);
				heroinfo.jnmchfour = cursor.getString(47);
				heroinfo.jnmshfour = cursor.getString(48);
				heroinfo.jnpjfour = cursor.getString(49);
				heroinfo.jxjnt = cursor.getString(50);
				heroinfo.jxjnmch = cursor.getString(51);
				heroinfo.jxjnmsh = cursor.getString(52);
				heroinfo.jxjnpj = cursor.getString(53);
				heroinfo.jnpj = cursor.getString(54);
				heroinfo.blue = cursor.getString(55);
				heroinfo.blueone = cursor.getString(56);
				heroinfo.bluetwo = cursor.getString(57);
				heroinfo.purple = cursor.getString(58);
				heroinfo.purpleone = cursor.getString(59);
				heroinfo.purpletwo = cursor.getString(60);
				heroinfo.purplethree = cursor.getString(61);
				heroinfo.purplefour = cursor.getString(62);
				heroinfo.orange = cursor.getString(63);
				heroinfo.jdshx = cursor.getString(64);
				heroinfo.yxjp = cursor.getString(65);
				heroinfo.zhpj = cursor.getString(66);
				heroinfo.yxdp = cursor.getString(67);
				heroinfo.chshxj = cursor.getInt(68);
				heroinfo.gjc = cursor.getString(69);
				heroinfo.rshnd = cursor.getInt(70);
				heroinfo.pynd = cursor.getInt(71);
				heroinfo.qqnl = cursor.getInt(72);
				heroinfo.zhqnl = cursor.getInt(73);
				heroinfo.hqnl = cursor.getInt(74);
				heroinfo.wlshch = cursor.getInt(75);
				heroinfo.mfshch = cursor.getInt(76);
				heroinfo.aoeshch = cursor.getInt(77);
				heroinfo.kzhnl = cursor.getInt(78);
				heroinfo.fzhnl = cursor.getInt(79);
				heroinfo.shcnl = cursor.getInt(80);
				heroinfo.ttnl = cursor.getInt(81);
				heroinfo.yzhnl = cursor.getInt(82);
				heroinfo.yxshl = cursor.getInt(83);
				heroinfo.pvp = cursor.getInt(84);
				heroinfo.hero_team = cursor.getString(85);
				heroinfo.hero_same = cursor.getString(86);
				heroinfo.beginskill =cursor.getString(87);
				heroinfo.followskill = cursor.getString(88);
				heroinfo.preadd = cursor.getString(89);
				heroinfo.lateadd = cursor.getString(90);
				heroinfo.lan = cursor.getInt(91);
				heroinfo.lanone = cursor.getInt(92);
				heroinfo.lantwo = cursor.getInt(93);
				heroinfo.zi = cursor.getInt(94);
				heroinfo.zione = cursor.getInt(95);
				heroinfo.zitwo = cursor.getInt(96);
				heroinfo.zithree = cursor.getInt(97);
				heroinfo.zifour = cursor.getInt(98);
				heroinfo.cheng = cursor.getInt(99);
				heroinfo.yxzhw = cursor.getString(100);
				heroinfo.yxdw = cursor.getString(101);
				
				// Rows are appended in cursor order, so the list keeps the id-descending order.
				HeroList.add(heroinfo);
			}
		}
		if(cursor != null){
			cursor.close();
		}
		// The list is built fully before the database is closed, so callers never touch a live
		// cursor.
		closeDatabase();
		return HeroList;
	}
	//根据英雄名字模糊查询英雄信息
	public HeroInfo getHeroInfo ( String keyWord) {
		// Returns a single HeroInfo for a name containing keyWord. The object is created up front,
		// so the method never returns null, and unmatched fields keep their defaults.
		openDatabse();
		
		HeroInfo heroinfo = new HeroInfo();
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * ");
		sql.append(" FROM ").append(mTbName);
		sql.append(" WHERE name like ?");
		
		 // No ORDER BY is given, so when several names match, which row ends up in the result
		 // depends on SQLite's scan order.
		 Cursor cursor = mSqlDb.rawQuery(sql.toString(), new String[]{"%" + keyWord + "%"});
		if(cursor != null){
			// Each matching row overwrites the same object, leaving the last row that was read.
			while(cursor.moveToNext()){
				heroinfo.id = cursor.getInt(0);
				heroinfo.name = cursor.getString(1);
				heroinfo.avatar = cursor.getString(2);
				heroinfo.avatar_bg = cursor.getString(3);
				heroinfo.type = cursor.getString(4);
				heroinfo.force = cursor.getInt(5);
				heroinfo.agile = cursor.getInt(6);
				heroinfo.intelligence = cursor.getInt(7);
				heroinfo.zdsmzh = cursor.getInt(8);
				heroinfo.wlgj = cursor.getInt(9);
				heroinfo.mfqd = cursor.getInt(10);
				heroinfo.wlhj = cursor.getInt(11);
				heroinfo.mfkx = cursor.getInt(12);
				heroinfo.wlbj = cursor.getInt(13);
				heroinfo.llchzhone= cursor.getFloat(14);
				heroinfo.llchzhtwo= cursor.getFloat(15);
				heroinfo.llchzhthree= cursor.getFloat(16);
				heroinfo.llchzhfour= cursor.getFloat(17);
				heroinfo.llchzhfive= cursor.getFloat(18);
				heroinfo.llwxmj= cursor.getFloat(19);
				heroinfo.zhlchzhone= cursor.getFloat(20);
				heroinfo.zhlchzhtwo= cursor.getFloat(21);
				heroinfo.zhlchzhthree= cursor.getFloat(22);
				heroinfo.zhlchzhfour= cursor.getFloat(23);
				heroinfo.zhlchzhfive= cursor.getFloat(24);
				heroinfo.zhlwxmj= cursor.getFloat(25);
				heroinfo.mjchzhone= cursor.getFloat(26);
				heroinfo.mjchzhtwo= cursor.getFloat(27);
				heroinfo.mjchzhthree= cursor.getFloat(28);
				heroinfo.mjchzhfour= cursor.getFloat(29);
				heroinfo.mjchzhfive= cursor.getFloat(30);
				heroinfo.mjwxmj= cursor.getFloat(31);
				heroinfo.sphqtj = cursor.getString(32);
				heroinfo.yxjj = cursor.getString(33);
				heroinfo.jntpone = cursor.getString(34);
				heroinfo.jnmchone = cursor.getString(35);
				heroinfo.jnmshone = cursor.getString(36);
				heroinfo.jnpjone = cursor.getString(37);
				heroinfo.jntptwo = cursor.getString(38);
				heroinfo.jnmchtwo = cursor.getString(39);
				heroinfo.jnmshtwo = cursor.getString(40);
				heroinfo.jnpjtwo = cursor.getString(41);
				heroinfo.jntpthree = cursor.getString(42);
				heroinfo.jnmchthree = cursor.getString(43);
				heroinfo.jnmshthree = cursor.getString(44);
				heroinfo.jnpjthree = cursor.getString(45);
				heroinfo.jntpfour = cursor.getString(46);
				heroinfo.jnmchfour = cursor.getString(47);
				heroinfo.jnmshfour = cursor.getString(48);
				heroinfo.jnpjfour = cursor.getString(49);
				heroinfo.jxjnt = cursor.getString(50);
				heroinfo.jxjnmch = cursor.getString(51);
				heroinfo.jxjnmsh = cursor.getString(52);
				heroinfo.jxjnpj = cursor.getString(53);
				heroinfo.jnpj = cursor.getString(54);
				heroinfo.blue = cursor.getString(55);
				heroinfo.blueone = cursor.getString(56);
				heroinfo.bluetwo = cursor.getString(57);
				heroinfo.purple = cursor.getString(58);
				heroinfo.purpleone = cursor.getString(59);
				heroinfo.purpletwo = cursor.getString(60);
				heroinfo.purplethree = cursor.getString(61);
				heroinfo.purplefour = cursor.getString(62);
				heroinfo.orange = cursor.getString(63);
				heroinfo.jdshx = cursor.getString(64);
				heroinfo.yxjp = cursor.getString(65);
				heroinfo.zhpj = cursor.getString(66);
				heroinfo.yxdp = cursor.getString(67);
				heroinfo.chshxj = cursor.getInt(68);
				heroinfo.gjc = cursor.getString(69);
				heroinfo.rshnd = cursor.getInt(70);
				heroinfo.pynd = cursor.getInt(71);
				heroinfo.qqnl = cursor.getInt(72);
				heroinfo.zhqnl = cursor.getInt(73);
				heroinfo.hqnl = cursor.getInt(74);
				heroinfo.wlshch = cursor.getInt(75);
				heroinfo.mfshch = cursor.getInt(76);
				heroinfo.aoeshch = cursor.getInt(77);
				heroinfo.kzhnl = cursor.getInt(78);
				heroinfo.fzhnl = cursor.getInt(79);
				heroinfo.shcnl = cursor.getInt(80);
				heroinfo.ttnl = cursor.getInt(81);
				heroinfo.yzhnl = cursor.getInt(82);
				heroinfo.yxshl = cursor.getInt(83);
				heroinfo.pvp = cursor.getInt(84);
				heroinfo.hero_team = cursor.getString(85);
				heroinfo.hero_same = cursor.getString(86);
				heroinfo.beginskill =cursor.getString(87);
				heroinfo.followskill = cursor.getString(88);
				heroinfo.preadd = cursor.getString(89);
				heroinfo.lateadd = cursor.getString(90);
				heroinfo.lan = cursor.getInt(91);
				heroinfo.lanone = cursor.getInt(92);
				heroinfo.lantwo = cursor.getInt(93);
				heroinfo.zi = cursor.getInt(94);
				heroinfo.zione = cursor.getInt(95);
				heroinfo.zitwo = cursor.getInt(96);
				heroinfo.zithree = cursor.getInt(97);
				heroinfo.zifour = cursor.getInt(98);
				heroinfo.cheng = cursor.getInt(99);
				heroinfo.yxzhw = cursor.getString(100);
				heroinfo.yxdw = cursor.getString(101);
			}
		}
		if(cursor != null){
			cursor.close();
		}
		closeDatabase();
		return heroinfo;
	}
	
	//根据指定字段,模糊搜索英雄
	public List<HeroInfo> getHeroInfo ( String keyField,String keyWord) {
		// Returns every hero whose keyField column contains keyWord, in the order SQLite yields
		// the rows.
		openDatabse();
		
		List<HeroInfo> HeroList = new ArrayList<HeroInfo>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * ");
		sql.append(" FROM ").append(mTbName);
		// keyField is written into the SQL text, not bound as an argument, so it must be a column
		// name of the cards table. Only keyWord is passed as a bound value.
		sql.append(" WHERE ").append(keyField + " like ?");
		
		 Cursor cursor = mSqlDb.rawQuery(sql.toString(), new String[]{"%" + keyWord + "%"});
		if(cursor != null){
			while(cursor.moveToNext()){
				
				// A new HeroInfo per row, unlike the single-result overload above.
				HeroInfo heroinfo = new HeroInfo();
				
				heroinfo.id = cursor.getInt(0);
				heroinfo.name = cursor.getString(1);
				heroinfo.avatar = cursor.getString(2);
				heroinfo.avatar_bg = cursor.getString(3);
				heroinfo.type = cursor.getString(4);
				heroinfo.force = cursor.getInt(5);
				heroinfo.agile = cursor.getInt(6);
				heroinfo.intelligence = cursor.getInt(7);
				heroinfo.zdsmzh = cursor.getInt(8);
				heroinfo.wlgj = cursor.getInt(9);
				heroinfo.mfqd = cursor.getInt(10);
				heroinfo.wlhj = cursor.getInt(11);
				heroinfo.mfkx = cursor.getInt(12);
				heroinfo.wlbj = cursor.getInt(13);
				heroinfo.llchzhone= cursor.getFloat(14);
				heroinfo.llchzhtwo= cursor.getFloat(15);
				heroinfo.llchzhthree= cursor.getFloat(16);
				heroinfo.llchzhfour= cursor.getFloat(17);
				heroinfo.llchzhfive= cursor.getFloat(18);
				heroinfo.llwxmj= cursor.getFloat(19);
				heroinfo.zhlchzhone= cursor.getFloat(20);
				heroinfo.zhlchzhtwo= cursor.getFloat(21);
				heroinfo.zhlchzhthree= cursor.getFloat(22);
				heroinfo.zhlchzhfour= cursor.getFloat(23);
				heroinfo.zhlchzhfive= cursor.getFloat(24);
				heroinfo.zhlwxmj= cursor.getFloat(25);
				heroinfo.mjchzhone= cursor.getFloat(26);
				heroinfo.mjchzhtwo= cursor.getFloat(27);
				heroinfo.mjchzhthree= cursor.getFloat(28);
				heroinfo.mjchzhfour= cursor.getFloat(29);
				heroinfo.mjchzhfive= cursor.getFloat(30);
				heroinfo.mjwxmj= cursor.getFloat(31);
				heroinfo.sphqtj = cursor.getString(32);
				heroinfo.yxjj = cursor.getString(33);
				heroinfo.jntpone = cursor.getString(34);
				heroinfo.jnmchone = cursor.getString(35);
				heroinfo.jnmshone = cursor.getString(36);
				heroinfo.jnpjone = cursor.getString(37);
				heroinfo.jntptwo = cursor.getString(38);
				heroinfo.jnmchtwo = cursor.getString(39);
				heroinfo.jnmshtwo = cursor.getString(40);
				heroinfo.jnpjtwo = cursor.getString(41);
				heroinfo.jntpthree = cursor.getString(42);
				heroinfo.jnmchthree = cursor.getString(43);
				heroinfo.jnmshthree = cursor.getString(44);
				heroinfo.jnpjthree = cursor.getString(45);
				heroinfo.jntpfour = cursor.getString(46);
				heroinfo.jnmchfour = cursor.getString(47);
				heroinfo.jnmshfour = cursor.getString(48);
				heroinfo.jnpjfour = cursor.getString(49);
				heroinfo.jxjnt = cursor.getString(50);
				heroinfo.jxjnmch = cursor.getString(51);
				heroinfo.jxjnmsh = cursor.getString(52);
				heroinfo.jxjnpj = cursor.getString(53);
				heroinfo.jnpj = cursor.getString(54);
				heroinfo.blue = cursor.getString(55);
				heroinfo.blueone = cursor.getString(56);
				heroinfo.bluetwo = cursor.getString(57);
				heroinfo.purple = cursor.getString(58);
				heroinfo.purpleone = cursor.getString(59);
				heroinfo.purpletwo = cursor.getString(60);
				heroinfo.purplethree = cursor.getString(61);
				heroinfo.purplefour = cursor.getString(62);
				heroinfo.orange = cursor.getString(63);
				heroinfo.jdshx = cursor.getString(64);
				heroinfo.yxjp = cursor.getString(65);
				heroinfo.zhpj = cursor.getString(66);
				heroinfo.yxdp = cursor.getString(67);
				heroinfo.chshxj = cursor.getInt(68);
				heroinfo.gjc = cursor.getString(69);
				heroinfo.rshnd = cursor.getInt(70);
				heroinfo.pynd = cursor.getInt(71);
				heroinfo.qqnl = cursor.getInt(72);
				heroinfo.zhqnl = cursor.getInt(73);
				heroinfo.hqnl = cursor.getInt(74);
				heroinfo.wlshch = cursor.getInt(75);
				heroinfo.mfshch = cursor.getInt(76);
				heroinfo.aoeshch = cursor.getInt(77);
				heroinfo.kzhnl = cursor.getInt(78);
				heroinfo.fzhnl = cursor.getInt(79);
				heroinfo.shcnl = cursor.getInt(80);
				heroinfo.ttnl = cursor.getInt(81);
				heroinfo.yzhnl = cursor.getInt(82);
				heroinfo.yxshl = cursor.getInt(83);
				heroinfo.pvp = cursor.getInt(84);
				heroinfo.hero_team = cursor.getString(85);
				heroinfo.hero_same = cursor.getString(86);
				heroinfo.beginskill =cursor.getString(87);
				heroinfo.followskill = cursor.getString(88);
				heroinfo.preadd = cursor.getString(89);
				heroinfo.lateadd = cursor.getString(90);
				heroinfo.lan = cursor.getInt(91);
				heroinfo.lanone = cursor.getInt(92);
				heroinfo.lantwo = cursor.getInt(93);
				heroinfo.zi = cursor.getInt(94);
				heroinfo.zione = cursor.getInt(95);
				heroinfo.zitwo = cursor.getInt(96);
				heroinfo.zithree = cursor.getInt(97);
				heroinfo.zifour = cursor.getInt(98);
				heroinfo.cheng = cursor.getInt(99);
				heroinfo.yxzhw = cursor.getString(100);
				heroinfo.yxdw = cursor.getString(101);
				
				// The list may be empty when nothing matches; it is never null.
				HeroList.add(heroinfo);
			}
		}
		if(cursor != null){
			cursor.close();
		}
		closeDatabase();
		return HeroList;
	}
	
	/**
	 * Loads every hero in the cards table, highest id first, using the same positional column
	 * mapping as the filtered queries.
	 */
	public List<HeroInfo> initHeroInfos(){
		
		openDatabse();
		List<HeroInfo> HeroList = new ArrayList<HeroInfo>();
		
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("SELECT * ");
		sqlStr.append(" FROM ").append(mTbName);
		
		sqlStr.append(" order by id desc");
    
		// Passing null as the argument array is valid because the query has no placeholders.
		Cursor cursor = mSqlDb.rawQuery(sqlStr.toString(), null);
		if(cursor != null){
			while(cursor.moveToNext()){
				
				HeroInfo heroinfo = new HeroInfo();
				
				heroinfo.id = cursor.getInt(0);
				heroinfo.name = cursor.getString(1);
				heroinfo.avatar = cursor.getString(2);
				heroinfo.avatar_bg = cursor.getString(3);
				heroinfo.type = cursor.getString(4);
				heroinfo.force = cursor.getInt(5);
				heroinfo.agile = cursor.getInt(6);
				heroinfo.intelligence = cursor.getInt(7);
				heroinfo.zdsmzh = cursor.getInt(8);
				heroinfo.wlgj = cursor.getInt(9);
				heroinfo.mfqd = cursor.getInt(10);
				heroinfo.wlhj = cursor.getInt(11);
				heroinfo.mfkx = cursor.getInt(12);
				heroinfo.wlbj = cursor.getInt(13);
				heroinfo.llchzhone= cursor.getFloat(14);
				heroinfo.llchzhtwo= cursor.getFloat(15);
				heroinfo.llchzhthree= cursor.getFloat(16);
				heroinfo.llchzhfour= cursor.getFloat(17);
				heroinfo.llchzhfive= cursor.getFloat(18);
				heroinfo.llwxmj= cursor.getFloat(19);
				heroinfo.zhlchzhone= cursor.getFloat(20);
				heroinfo.zhlchzhtwo= cursor.getFloat(21);
				heroinfo.zhlchzhthree= cursor.getFloat(22);
				heroinfo.zhlchzhfour= cursor.getFloat(23);
				heroinfo.zhlchzhfive= cursor.getFloat(24);
				heroinfo.zhlwxmj= cursor.getFloat(25);
				heroinfo.mjchzhone= cursor.getFloat(26);
				heroinfo.mjchzhtwo= cursor.getFloat(27);
				heroinfo.mjchzhthree= cursor.getFloat(28);
				heroinfo.mjchzhfour= cursor.getFloat(29);
				heroinfo.mjchzhfive= cursor.getFloat(30);
				heroinfo.mjwxmj= cursor.getFloat(31);
				heroinfo.sphqtj = cursor.getString(32);
				heroinfo.yxjj = cursor.getString(33);
				heroinfo.jntpone = cursor.getString(34);
				heroinfo.jnmchone = cursor.getString(35);
				heroinfo.jnmshone = cursor.getString(36);
				heroinfo.jnpjone = cursor.getString(37);
				heroinfo.jntptwo = cursor.getString(38);
				heroinfo.jnmchtwo = cursor.getString(39);
				heroinfo.jnmshtwo = cursor.getString(40);
				heroinfo.jnpjtwo = cursor.getString(41);
				heroinfo.jntpthree = cursor.getString(42);
				heroinfo.jnmchthree = cursor.getString(43);
				heroinfo.jnmshthree = cursor.getString(44);
				heroinfo.jnpjthree = cursor.getString(45);
				heroinfo.jntpfour = cursor.getString(46);
				heroinfo.jnmchfour = cursor.getString(47);
				heroinfo.jnmshfour = cursor.getString(48);
				heroinfo.jnpjfour = cursor.getString(49);
				heroinfo.jxjnt = cursor.getString(50);
				heroinfo.jxjnmch = cursor.getString(51);
				heroinfo.jxjnmsh = cursor.getString(52);
				heroinfo.jxjnpj = cursor.getString(53);
				heroinfo.jnpj = cursor.getString(54);
				heroinfo.blue = cursor.getString(55);
				heroinfo.blueone = cursor.getString(56);
				heroinfo.bluetwo = cursor.getString(57);
				heroinfo.purple = cursor.getString(58);
				heroinfo.purpleone = cursor.getString(59);
				heroinfo.purpletwo = cursor.getString(60);
				heroinfo.purplethree = cursor.getString(61);
				heroinfo.purplefour = cursor.getString(62);
				heroinfo.orange = cursor.getString(63);
				heroinfo.jdshx = cursor.getString(64);
				heroinfo.yxjp = cursor.getString(65);
				heroinfo.zhpj = cursor.getString(66);
				heroinfo.yxdp = cursor.getString(67);
				heroinfo.chshxj = cursor.getInt(68);
				heroinfo.gjc = cursor.getString(69);
				heroinfo.rshnd = cursor.getInt(70);
				heroinfo.pynd = cursor.getInt(71);
				heroinfo.qqnl = cursor.getInt(72);
				heroinfo.zhqnl = cursor.getInt(73);
				heroinfo.hqnl = cursor.getInt(74);
				heroinfo.wlshch = cursor.getInt(75);
				heroinfo.mfshch = cursor.getInt(76);
				heroinfo.aoeshch = cursor.getInt(77);
				heroinfo.kzhnl = cursor.getInt(78);
				heroinfo.fzhnl = cursor.getInt(79);
				heroinfo.shcnl = cursor.getInt(80);
				heroinfo.ttnl = cursor.getInt(81);
				heroinfo.yzhnl = cursor.getInt(82);
				heroinfo.yxshl = cursor.getInt(83);
				heroinfo.pvp = cursor.getInt(84);
				heroinfo.hero_team = cursor.getString(85);
				heroinfo.hero_same = cursor.getString(86);
				heroinfo.beginskill =cursor.getString(87);
				heroinfo.followskill = cursor.getString(88);
				heroinfo.preadd = cursor.getString(89);
				heroinfo.lateadd = cursor.getString(90);
				heroinfo.lan = cursor.getInt(91);
				heroinfo.lanone = cursor.getInt(92);
				heroinfo.lantwo = cursor.getInt(93);
				heroinfo.zi = cursor.getInt(94);
				heroinfo.zione = cursor.getInt(95);
				heroinfo.zitwo = cursor.getInt(96);
				heroinfo.zithree = cursor.getInt(97);
				heroinfo.zifour = cursor.getInt(98);
				heroinfo.cheng = cursor.getInt(99);
				heroinfo.yxzhw = cursor.getString(100);
				heroinfo.yxdw = cursor.getString(101);
				
				// Every row becomes its own entry in the list.
				HeroList.add(heroinfo);
			}
		}
		if(cursor != null){
			cursor.close();
		}
		// The database is closed before returning, so the caller holds only plain objects.
		closeDatabase();
		return HeroList;
	}
	/**
	 * Must run before any query touches mSqlDb. It may copy the bundled file, and it replaces
	 * mSqlDb with a new handle, or with null when opening fails.
	 */
	public void openDatabse(){
		// The path is mDbDir, then the separator, then mDbName; for a directory "D/files" this is
		// "D/files/dotadb.sqlite".
		mSqlDb = openDatabase(new StringBuilder(String.valueOf(mDbDir)).append(File.separator).append(mDbName).toString());
	}
}
