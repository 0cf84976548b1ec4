/*
 * Drives the forum's publish flow under Robolectric, from the board's publish button to what the
 * stub forum server stores. A fake MediaStore provider, backed by real JPEG files in a temporary
 * folder, feeds the album list and the gallery. pickPictures walks from the publish grid's add
 * cell through the albums and the gallery, then hands each result back to the screen that opened
 * it. Pictures.rows is static state that setUp refills before every test, so each test starts with
 * the same three pictures. Further tests cover the emoji panel, each validation toast in turn and
 * the gallery's selection limit.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.UserStatu;
import com.jalnorix.lib.util.MemoryCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.ForumServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends ForumTestBase {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so the file paths
     * stored in Pictures.rows only stay valid within one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The device's pictures as MediaStore's provider gives them: _id, _data (the file) and the
     * album's name. Their thumbnails come from ShadowMediaStore's stub bitmap.
     */
    public static class Pictures extends ContentProvider {
        /**
         * Each row is {_id, _data, bucket display name}, in the same order as the columns list in
         * query. It is static so devicePictures can fill it before the provider is built, and so
         * galleryRefusesPicturesPastItsLimit can read it directly.
         */
        static final List<Object[]> rows = new ArrayList<Object[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // columns gives the position of each known column within a row. A projection entry
            // outside these three makes indexOf return -1, and the row lookup then throws.
            List<String> columns = java.util.Arrays.asList(MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // The cursor takes the caller's projection as its column names and order. For example,
            // the projection {bucket_display_name, _id} yields rows such as {"Camera", 100L}. The
            // uri, selection, args and sort order are ignored, so every query returns all rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports a JPEG, which matches the files that devicePictures writes.
            return "image/jpeg";
        }

        /**
         * insert, delete and update change nothing and report that nothing changed; the rows only
         * ever change through the static list.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Runs before each test, so both the provider and its rows are rebuilt from scratch.
        devicePictures(folder);
    }

    /** Three pictures on the device, in files of the folder: two in the album Camera, one in Screenshots. */
    static void devicePictures(TemporaryFolder folder) throws IOException {
        // The list is cleared first because it is static: without this it would keep the previous
        // test's rows, whose files were deleted along with the old folder.
        Pictures.rows.clear();
        String[] albums = {"Camera", "Camera", "Screenshots"};
        for (int i = 0; i < albums.length; i++) {
            File file = folder.newFile("p" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // The widths 40, 41 and 42 by a height of 30 make each file different. The pixels are
            // blank ARGB, compressed to JPEG at quality 90.
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The stream is closed so the bytes are on disk before the gallery decodes the file.
            out.close();
            // The ids are 100L, 101L and 102L as Long, which is why the gallery limit test casts
            // row[0] to Long.
            Pictures.rows.add(new Object[]{100L + i, file.getPath(), albums[i]});
        }
        // Registers Pictures under MediaStore's authority, so content resolver queries for
        // MediaStore image URIs reach these rows.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        // Every thumbnail request gets this one 8x8 bitmap, whatever the picture.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** The screen that the finished one was opened from gets its result, as the system hands it on. */
    private static void returnTo(Activity opener, Activity finished) {
        // The finished screen must already have called finish before its result is passed back to
        // the opener.
        assertTrue(finished.isFinishing());
        Ui.result(opener, finished);
    }

    /**
     * Taps the add cell of the screen's picture grid, opens the album of that row in the album list,
     * ticks the pictures of those cells in the gallery and completes; the gallery is given back.
     */
    static GalleryActivity pickPictures(Activity screen, GridView images, int album, int... cells) {
        // The add cell is always the grid's last item. With two pictures already picked, for
        // example, the count is 3 and the add cell sits at position 2.
        images.performItemClick(null, images.getCount() - 1, 0);
        AlbumListActivity albums = Ui.follow(screen, AlbumListActivity.class);
        // The whole screen text is passed as the message, so a failure shows what the album list
        // actually displayed.
        assertTrue(Ui.screen(albums), Ui.screen(albums).startsWith("Camera\n2张\nScreenshots\n1张\n"));
        // The album list has no id to find it by, so it is taken as the first child of the content
        // view.
        ListView albumList = (ListView) ((ViewGroup) albums.findViewById(android.R.id.content)).getChildAt(0);
        // album is a row position: 0 opens Camera and 1 opens Screenshots.
        albumList.performItemClick(null, album, 0);
        GalleryActivity gallery = Ui.follow(albums, GalleryActivity.class);
        GridView grid = (GridView) gallery.findViewById(R.id.list);
        // Waits until every photo in the album has a grid cell, because the cells are the only way
        // to reach the checkboxes. cells are indexes among the visible children.
        Ui.waitUntil("the pictures", () -> grid.getChildCount() == gallery.albumPhotos.size());
        for (int cell : cells) {
            // Ticks happen in the order given, so 1, 0 ticks the second picture first.
            Ui.click(grid.getChildAt(cell).findViewById(R.id.checkbox));
        }
        gallery.onCompleteClick(null);
        // Results travel back in reverse order: from the gallery to the album list, then from the
        // album list to the screen that started the pick.
        returnTo(albums, gallery);
        returnTo(screen, albums);
        // The finished gallery is returned so callers can still read its selection and limit.
        return gallery;
    }

    /** The board's publish screen, as a user who has just logged in opens it. */
    private static ForumPublishActivity openPublish() {
        // Logging in first makes the publish button open the publish screen instead of showing the
        // login toast that the failed-check test expects.
        Ui.login("poster");
        ForumListActivity board = openBoard();
        Ui.click(board.findViewById(R.id.btn_foruminfo_publish));
        return Ui.follow(board, ForumPublishActivity.class);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loggedInUserPublishesTopicWithTwoPicturesThenFindsItAndItsForum() {
        ForumServer.User user = Ui.login("poster");
        ForumListActivity board = openBoard();
        Ui.click(board.findViewById(R.id.btn_foruminfo_publish));
        ForumPublishActivity publish = Ui.follow(board, ForumPublishActivity.class);

        Ui.type(publish, R.id.et_publish_title, "第一次发帖求指教");
        Ui.type(publish, R.id.et_publish_content, "开荒阵容怎么搭配");
        Ui.click(publish.findViewById(R.id.tv_publish_type));
        // Chooses item 1 of the post-type dialog; the server-side assertion below expects this to
        // be type id 2.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(Ui.screen(publish).contains("讨论"));

        GridView images = (GridView) publish.findViewById(R.id.gv_publish_images);
        // Picks from album 0 (Camera), ticking cell 1 and then cell 0, which are both Camera
        // pictures.
        GalleryActivity gallery = pickPictures(publish, images, 0, 1, 0);
        assertTrue(Ui.screen(gallery), Ui.screen(gallery).contains("已选\n完成\n2\n"));
        // Three children here, against one with nothing ticked in the limit test: one extra child
        // appears for each ticked picture.
        assertEquals(3, ((ViewGroup) gallery.findViewById(R.id.wrapper)).getChildCount());
        // Two picked pictures plus the add cell.
        assertEquals(3, images.getAdapter().getCount());

        Ui.click(publish.findViewById(R.id.btn_publish_submit));
        waitForToast("发布成功");
        ForumServer.Topic topic = ForumServer.topics.get(0);
        // All the stored fields are joined into one string, so a mismatch shows every field at
        // once: title, body, type id, author and the image count.
        assertEquals("第一次发帖求指教 开荒阵容怎么搭配 2 " + user.Id + " 2",
                topic.Title + " " + topic.Body + " " + topic.TypeId + " " + topic.AuthorId + " " + topic.Images.size());
        // After a successful post, the publish screen opens the new topic's detail screen with the
        // topic id and then finishes itself.
        Intent opened = Shadows.shadowOf(publish).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.ForumInfoActivity2", opened.getComponent().getClassName());
        assertEquals(topic.Id, opened.getStringExtra("id"));
        assertTrue(publish.isFinishing());
        PullToRefreshListView boardList = (PullToRefreshListView) board.findViewById(R.id.listView);
        // The board reloads with the new topic first. The pull-to-refresh list wraps the article
        // adapter in a HeaderViewListAdapter, so the wrapped adapter is unwrapped before reading
        // item 0.
        Ui.waitUntil("the topic on the board", () -> topic.Id.equals(((Article) ((HeaderViewListAdapter)
                boardList.getRefreshableView().getAdapter()).getWrappedAdapter().getItem(0)).Id));

        Ui.click(board.findViewById(R.id.home_head_search));
        SearchActivity search = Ui.follow(board, SearchActivity.class);
        // A fragment of the title is enough to find the topic.
        Ui.type(search, R.id.et_search_key, "求指教");
        Ui.click(search.findViewById(R.id.iv_search));
        // The result list may not exist until the results arrive, so it is checked for null before
        // it is cast.
        Ui.waitUntil("the topic found", () -> search.findViewById(R.id.list) != null
                && ((ListView) search.findViewById(R.id.list)).getCount() == 1);
        ListView found = (ListView) search.findViewById(R.id.list);
        found.performItemClick(null, 0, 0);
        assertEquals(topic.Id, Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // Switches the search type through its popup to sections. Section results appear in a grid
        // rather than a list.
        Ui.click(search.findViewById(R.id.tv_serach_type));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(R.id.tv_section));
        Ui.type(search, R.id.et_search_key, "刀塔");
        Ui.click(search.findViewById(R.id.iv_search));
        Ui.waitUntil("the forum found", () -> search.findViewById(R.id.gridview) != null
                && ((GridView) search.findViewById(R.id.gridview)).getChildCount() == 1);
        Ui.click(((GridView) search.findViewById(R.id.gridview)).getChildAt(0));
        ForumListActivity forum = Ui.follow(search, ForumListActivity.class);
        assertEquals("1452", forum.getIntent().getStringExtra("id"));
    }

    @Test
    public void picturesAddedInTwoRoundsAreAllKeptAndPostedOnce() {
        ForumPublishActivity publish = openPublish();
        Ui.type(publish, R.id.et_publish_title, "两轮添加的图片");
        GridView images = (GridView) publish.findViewById(R.id.gv_publish_images);
        pickPictures(publish, images, 0, 0);
        // The second gallery is opened with a limit of 7 while one picture is already chosen.
        assertEquals(7, pickPictures(publish, images, 1, 0).limit);
        // A third round is opened and then backed out of without picking anything.
        images.performItemClick(null, images.getCount() - 1, 0);
        AlbumListActivity albums = Ui.follow(publish, AlbumListActivity.class);
        albums.onBackPressed();
        returnTo(publish, albums);
        // Backing out keeps both earlier pictures plus the add cell, giving 3.
        assertEquals(3, images.getAdapter().getCount());
        Ui.click(publish.findViewById(R.id.btn_publish_submit));
        waitForToast("发布成功");
        // The server receives each picture once, so the two rounds together post exactly 2 images.
        assertEquals(2, ForumServer.topics.get(0).Images.size());
    }

    @Test
    public void emojiPickedFromThePanelIsPostedInTheBody() {
        ForumPublishActivity publish = openPublish();
        Ui.type(publish, R.id.et_publish_title, "表情也能发帖吗");
        EditText body = (EditText) publish.findViewById(R.id.et_publish_content);
        // The body gets focus so the emoji goes into the body and not into the title.
        body.requestFocus();
        Ui.click(publish.findViewById(R.id.img_expression));
        ((GridView) publish.findViewById(R.id.myexpression)).performItemClick(null, 2, 2);
        body.append("好");
        // The emoji sits in the text as an ImageSpan, and the first span found is the one checked.
        ImageSpan emoji = body.getText().getSpans(0, body.length(), ImageSpan.class)[0];
        assertEquals(R.drawable.f_003, Shadows.shadowOf(emoji.getDrawable()).getCreatedFromResId());
        Ui.click(publish.findViewById(R.id.btn_publish_submit));
        waitForToast("发布成功");
        // On the server, the span is replaced by its text tag, followed by the character typed
        // after it.
        assertEquals("[表情3]好", ForumServer.topics.get(0).Body);
    }

    @Test
    public void eachFailedCheckShowsItsOwnMessageAndPostsNothing() {
        // A bare activity with nobody logged in opens the board through AppHelper.openForum.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openForum(host, "1452", "刀塔传奇", false);
        ForumListActivity board = Ui.follow(host, ForumListActivity.class);
        Ui.click(board.findViewById(R.id.btn_foruminfo_publish));
        // While logged out, the publish button only shows a toast and starts no screen.
        assertEquals("请先登录后再发帖", toast());
        assertNull(Shadows.shadowOf(board).getNextStartedActivity());

        Ui.login("poster");
        // A status with exactly one type the user may post (id 1), passed to each publish screen
        // as the extra "data".
        UserStatu status = new UserStatu();
        PostType type = new PostType();
        type.Id = 1;
        type.Name = "攻略";
        status.TypesCanPost.add(type);
        // Each case is {title, body, expected toast}. The cases are an empty title, a 4-character
        // title below the 5-character minimum, an empty body with no pictures, and a 6-character
        // title with a body but no permitted type.
        String[][] cases = {{"", "正文", "请输入标题"}, {"短的标题", "正文", "标题太短，不要少于5个字"},
                {"足够长的标题", "", "请输入内容或添加图片"}, {"足够长的标题", "正文", "您没有权限在此板块发帖"}};
        for (String[] test : cases) {
            // Only the permission case gets an empty UserStatu, so each earlier case is stopped by
            // its own check and not by the permission check.
            UserStatu given = test[2].startsWith("您没有") ? new UserStatu() : status;
            ForumPublishActivity publish = Ui.start(ForumPublishActivity.class, new Intent(host, ForumPublishActivity.class)
                    .putExtra("id", "1452").putExtra("data", given));
            Ui.type(publish, R.id.et_publish_title, test[0]);
            Ui.type(publish, R.id.et_publish_content, test[1]);
            Ui.click(publish.findViewById(R.id.btn_publish_submit));
            assertEquals(test[2], toast());
            // A refused post leaves the screen open.
            assertFalse(publish.isFinishing());
        }
        // A key that the server no longer knows: the server's reason is shown.
        AppConfig.accessKey = "expired";
        ForumPublishActivity publish = Ui.start(ForumPublishActivity.class, new Intent(host, ForumPublishActivity.class)
                .putExtra("id", "1452").putExtra("data", status));
        Ui.type(publish, R.id.et_publish_title, "足够长的标题");
        Ui.type(publish, R.id.et_publish_content, "正文");
        Ui.click(publish.findViewById(R.id.btn_publish_submit));
        waitForToast("请先登录");
        assertFalse(publish.isFinishing());
        // The topic count is still 51, so none of the refused attempts added a topic on the
        // server.
        assertEquals(51, ForumServer.topics.size());
    }

    @Test
    public void galleryRefusesPicturesPastItsLimit() {
        // Builds the album by hand from the provider rows, skipping the album list, and puts it
        // into MemoryCache under "album" before the gallery starts.
        AlbumItem album = new AlbumItem();
        for (Object[] row : Pictures.rows) {
            GalleryImage photo = new GalleryImage();
            photo.imageId = (Long) row[0];
            photo.path = (String) row[1];
            album.photos.add(photo);
        }
        MemoryCache.put("album", album);
        GalleryActivity gallery = Ui.start(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit", 1));
        GridView grid = (GridView) gallery.findViewById(R.id.list);
        Ui.waitUntil("the pictures", () -> grid.getChildCount() == 3);
        View badge = gallery.findViewById(R.id.badge);
        // Ticking cell 2 shows the badge.
        Ui.click(grid.getChildAt(2).findViewById(R.id.checkbox));
        assertEquals(View.VISIBLE, badge.getVisibility());
        CheckBox second = (CheckBox) grid.getChildAt(0).findViewById(R.id.checkbox);
        // A second tick beyond the limit of 1 is refused with a toast, and the checkbox stays
        // unticked.
        Ui.click(second);
        assertEquals("你最多只能选择1张照片", toast());
        assertFalse(second.isChecked());
        // Unticking the only picked cell hides the badge and leaves the wrapper with its single
        // child.
        Ui.click(grid.getChildAt(2).findViewById(R.id.checkbox));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.wrapper)).getChildCount());
    }
}
