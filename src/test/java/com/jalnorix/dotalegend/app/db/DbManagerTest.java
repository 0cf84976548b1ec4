/*
 * Tests DbManager against the shipped SQLite database. A DbManager is built for each test; after
 * use, dotadb.sqlite sits under the app's files directory. getFilterHeroinfos takes an attribute,
 * a row and a role, and an empty string means no condition on that field. For example, ("智力",
 * "后排", "") gives 烈焰祭司 then 冰霜法师. The second test checks that the nine heroes name assets and
 * equipment that all exist.
 */
package com.jalnorix.dotalegend.app.db;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DbManager db = new DbManager(context);

    private static List<String> names(List<HeroInfo> heroes) {
        List<String> names = new ArrayList<String>();
        for (HeroInfo hero : heroes) {
            names.add(hero.name);
        }
        return names;
    }

    @Test
    public void filtersJoinTheirConditions() {
        assertEquals("[烈焰祭司, 冰霜法师]", names(db.getFilterHeroinfos("智力", "后排", "")).toString());
        assertEquals("[石甲卫士]", names(db.getFilterHeroinfos("", "前排", "控制")).toString());
        assertEquals("[月牙射手]", names(db.getFilterHeroinfos("敏捷", "", "控制")).toString());
        // The database is copied under dataDir/files, not read straight from assets.
        assertTrue(new File(context.getApplicationInfo().dataDir, "files/dotadb.sqlite").isFile());
    }

    /** The shipped database holds what the hero pages split and look up, and its pictures are bundled. */
    @Test
    public void shippedHeroesNameTheirEquipmentAndPictures() throws IOException {
        List<HeroInfo> heroes = db.initHeroInfos();
        assertEquals(9, heroes.size());
        for (HeroInfo hero : heroes) {
            assertAsset("yixiong/" + hero.avatar);
            assertAsset("yixiong/" + hero.avatar_bg);
            for (String icon : new String[] {hero.jntpone, hero.jntptwo, hero.jntpthree, hero.jntpfour}) {
                assertAsset("jineng/" + icon + ".jpg");
            }
            for (String tier : new String[] {hero.blue, hero.blueone, hero.bluetwo, hero.purple, hero.purpleone,
                    hero.purpletwo, hero.purplethree, hero.purplefour, hero.orange}) {
                // Each tier is six equipment names separated by the full-width comma "，", not ",".
                String[] equips = tier.split("，");
                assertEquals(tier, 6, equips.length);
                for (String equip : equips) {
                    // The returned name must equal the one asked for, so each lookup matches a
                    // single exact item.
                    EquipInfo info = db.getEquipInfo(equip);
                    assertEquals(equip, info.equipname);
                    assertAsset("equipment/" + info.equipimg);
                }
            }
        }
    }

    private void assertAsset(String path) throws IOException {
        // open throws IOException when the asset is missing, which fails the test.
        context.getAssets().open(path).close();
    }
}
