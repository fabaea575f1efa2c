package app.order.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.ui.DraftActivity;
import app.order.ui.FoodEditPostActivity;
import app.order.ui.FoodScorePostActivity;
import app.order.ui.LaunchActivityTest;
import app.order.ui.MainContentTabActivity;
import app.order.ui.SelectPhotoActivity;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.database.DatabaseManager;
import va.order.database.FoodPost;

/**
 * Publishing a food post from the camera tab, on the phone from the icon, with the server stand-in
 * (city 1 has the shop 小南国, its menu the dish 红烧肉, and seeded posts the tag 本帮菜), and the
 * drafts that a failed upload leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
    /**
     * Fresh for each test; its posts list and files map are what the assertions read after a
     * publish.
     */
    private DishServer server;
    private Phone phone;
    /**
     * The tab screen reached at start; tests compare phone.top() with it to prove that a publish
     * returned there.
     */
    private MainContentTabActivity main;

    /** The device's photo gallery: one picture at this path, or none. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance, not the test; a test sets it
         * before the app queries, and start resets it to null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the _id and _data columns exist, and projection, selection and order are
            // ignored, so every gallery query gets the same single row or none.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
            if (path != null) {
                // Id 1 is the only row, so the app sees exactly one picture when a path is set.
                cursor.addRow(new Object[] {1, path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    /** A start of the app by a user who logged in before. */
    @Before
    public void start() throws Exception {
        // The address the app uses is read back through server.url(), not fixed here.
        server = new DishServer(0);
        // Set before anything of the app runs, so its calls go to this test's server.
        System.setProperty("dish.server", server.url());
        // A new cache drops any login left in the static field by an earlier test in the same JVM.
        VAAppAplication.mCacheData = new VACacheData();
        ObjectNode me = server.newUser();
        me.put("mobilePhone", "13800000008");
        // Saves the new user's cookie as a stored session, so the launch proceeds as for a user
        // who logged in before.
        LaunchActivityTest.storeToken(me.path("cookie").getTextValue());
        // Empties the local draft table so drafts() counts only what this test leaves.
        DatabaseManager.getInstance().clearFoodPosts();
        // Registers Gallery under the MediaStore authority so the app's gallery queries reach it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // Set after registration so a test that sets no photo sees an empty gallery even if an
        // earlier test set one.
        Gallery.path = null;
        phone = new Phone();
        phone.tapIcon();
        main = phone.runUntil(MainContentTabActivity.class, 20);
    }

    @After
    public void stop() {
        phone.closeAll();
        // Cleared so later tests in the same JVM don't reach a stopped server.
        System.clearProperty("dish.server");
        server.stop();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" when the condition is still false at the end of the phone's run
        // limit of 20.
        assertTrue("timed out", phone.runUntil(done, 20));
    }

    private static View shown(Activity activity, String text) {
        // Searches the whole decor view of the activity for a view showing the text; null when
        // none shows it.
        return Phone.find(activity.getWindow().getDecorView(), text);
    }

    /** Types the text into the top screen's search and taps the result with this name. */
    private void pick(String text, String name) throws InterruptedException {
        // The search screen is captured before typing so the wait watches that screen even after
        // the tap changes the top.
        Activity search = phone.top();
        ((EditText) search.findViewById(R.id.edit_restaurant)).setText(text);
        // The results arrive after the text changes, so the tap waits until the name appears.
        await(() -> shown(search, name) != null);
        phone.tap(name);
        // Lets the search screen close and the chosen value reach the edit screen before the next
        // step.
        phone.run(300);
    }

    private static String photo() throws Exception {
        // Writes a real JPEG to the app's cache directory, since the gallery hands out only a file
        // path and the picker must load a drawable from it.
        File file = new File(VAAppAplication.getInstance().getCacheDir(), "dish.jpg");
        // A solid red 60 by 40 image keeps the file small and still decodes.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The camera tab, then the gallery's photo, through the editor to the score screen and the edit screen with the content. */
    private FoodEditPostActivity edit(int taste, int value, String content) throws Exception {
        // the camera tab, in the middle of the tab bar
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        // The camera tab starts the photo picker, which reads the Gallery provider.
        SelectPhotoActivity photos = phone.runUntil(SelectPhotoActivity.class, 10);
        // Next is tapped only once the preview shows the gallery photo; without a photo the picker
        // stays put, as the last test checks.
        await(() -> ((ImageView) photos.findViewById(R.id.iv_post_image)).getDrawable() != null);
        phone.tap("下一步");
        // The two bars become the post's tasteScore and ratioScore; the first test checks 4 and 3
        // on the server.
        FoodScorePostActivity score = phone.runUntil(FoodScorePostActivity.class, 10);
        ((RatingBar) score.findViewById(R.id.taste_ratingBar)).setRating(taste);
        ((RatingBar) score.findViewById(R.id.cost_ratingBar)).setRating(value);
        phone.tap("下一步");
        FoodEditPostActivity edit = phone.runUntil(FoodEditPostActivity.class, 10);
        // Tapping the content field opens a separate input screen, so the text is set on
        // phone.top(), not on the edit screen.
        edit.findViewById(R.id.edit_content).performClick();
        phone.run(300);
        ((EditText) phone.top().findViewById(R.id.edit_content)).setText(content);
        // Tapping the input screen's background closes it and carries the text back; the assert
        // checks that the same edit screen is on top again.
        phone.top().findViewById(R.id.bg_view).performClick();
        assertEquals(edit, phone.runUntil(FoodEditPostActivity.class, 10));
        return edit;
    }

    /** The posts that the server holds with this content. */
    private List<ObjectNode> posts(String content) {
        // Filters by content because the server may hold other posts; a duplicate upload shows as
        // two matches.
        List<ObjectNode> posts = new ArrayList<>();
        for (ObjectNode post : server.posts) {
            if (content.equals(post.path("content").getTextValue())) {
                posts.add(post);
            }
        }
        return posts;
    }

    private static List<FoodPost> drafts() {
        // Reads the local database directly, so a draft counts as soon as it is saved, whatever
        // screen is shown.
        return DatabaseManager.getInstance().loadFoodPostList();
    }

    @Test
    public void aGalleryPhotoGoesThroughTheEditorAndIsPublishedOnce() throws Exception {
        Gallery.path = photo();
        FoodEditPostActivity edit = edit(4, 3, "外焦里嫩");
        // Dish, then shop, then a seeded tag are picked in this order, which the expected signs
        // list below keeps.
        edit.findViewById(R.id.food_name_layout).performClick();
        phone.run(300);
        pick("红烧", "红烧肉");
        edit.findViewById(R.id.shop_name_layout).performClick();
        phone.run(300);
        pick("小南", "小南国");
        phone.tap("添加");
        phone.run(300);
        pick("本帮", "本帮菜");
        // a new tag: not empty; then one that is removed again
        for (String tag : new String[] {"好吃不贵", "不要"}) {
            phone.tap("添加");
            phone.run(300);
            Activity open = phone.top();
            // Confirming with an empty name must give the toast and keep the tag screen open; only
            // with text set does it return to the edit screen.
            open.findViewById(R.id.head_name).performClick();
            assertEquals("标签名称不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) open.findViewById(R.id.edit_restaurant)).setText(tag);
            open.findViewById(R.id.head_name).performClick();
            assertEquals(edit, phone.runUntil(FoodEditPostActivity.class, 10));
        }
        // Tapping the tag 不要 opens its menu, and 删除标签 removes it, so four signs reach the server.
        phone.tap("不要");
        phone.run(300);
        phone.tap("删除标签");
        assertEquals(edit, phone.runUntil(FoodEditPostActivity.class, 10));

        phone.tap("发布");
        // Waits until the server holds the post and no draft remains, so a successful upload
        // leaves nothing local.
        await(() -> !posts("外焦里嫩").isEmpty() && drafts().isEmpty());
        assertEquals(main, phone.top());
        // Waits a further second so that a second upload, if one came, would arrive before exactly
        // one is checked.
        phone.run(1000);
        assertEquals(1, posts("外焦里嫩").size());
        ObjectNode post = posts("外焦里嫩").get(0);
        assertEquals(4, post.path("tasteScore").getIntValue());
        assertEquals(3, post.path("ratioScore").getIntValue());
        List<String> signs = new ArrayList<>();
        for (JsonNode sign : post.path("signs")) {
            signs.add(sign.path("signType").getTextValue() + ":" + sign.path("signName").getTextValue());
        }
        // Each sign reads type:name, with Dish, Shop and Other in the order picked and 不要 absent.
        assertEquals(Arrays.asList("Dish:红烧肉", "Shop:小南国", "Other:本帮菜", "Other:好吃不贵"), signs);
        // The image URL is the server address followed by the stored file's key; stripping the
        // prefix gives the key into server.files.
        String image = post.path("imageUrl").getTextValue().substring(server.url().length());
        // The photo bytes must really have been uploaded, not only referenced.
        assertTrue(server.files.get(image).length > 0);
    }

    @Test
    public void offlineAPostStaysADraftThatTheDraftsPublishOnceBackOnline() throws Exception {
        Gallery.path = photo();
        System.setProperty("dish.server", "http://127.0.0.1:9/");
        String[] contents = {"下次再来", "不要了"};
        for (int i = 0; i < contents.length; i++) {
            edit(5, 2, contents[i]);
            phone.tap("发布");
            // A final copy of the count for the lambda: 1 draft after the first failure, 2 after
            // the second.
            int saved = i + 1;
            await(() -> ShadowToast.showedToast("发布失败") && drafts().size() == saved);
            // Reset so the next round needs a new failure toast, not the one already shown.
            ShadowToast.reset();
        }
        assertTrue(posts("下次再来").isEmpty());

        System.setProperty("dish.server", server.url());
        phone.tap("我的");
        phone.run(500);
        phone.tap("草稿箱");
        DraftActivity draftScreen = phone.runUntil(DraftActivity.class, 10);
        await(() -> shown(draftScreen, "不要了") != null);
        View row = shown(draftScreen, "不要了");
        // Climbs from the text to the RecyclerView's direct child, since the long press is handled
        // by the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Confirms the delete dialog, leaving one draft, 下次再来.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        phone.run(300);
        assertEquals(1, drafts().size());
        phone.tap("发布");
        // The drafts screen's 发布 uploads the remaining draft; the wait needs it on the server and
        // the table empty.
        await(() -> !posts("下次再来").isEmpty() && drafts().isEmpty());
        assertEquals(main, phone.top());
        phone.run(1000);
        assertEquals(1, posts("下次再来").size());
        // The scores 5 and 2 survive being stored as a draft and published later.
        assertEquals(5, posts("下次再来").get(0).path("tasteScore").getIntValue());
        assertEquals(2, posts("下次再来").get(0).path("ratioScore").getIntValue());
    }

    @Test
    public void withoutAPhotoTheGalleryGoesNoFurther() throws Exception {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        SelectPhotoActivity photos = phone.runUntil(SelectPhotoActivity.class, 10);
        phone.run(500);
        phone.tap("下一步");
        phone.run(500);
        // With no photo, 下一步 must leave the picker on top.
        assertEquals(photos, phone.top());
    }
}
