package app.order.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;
import app.order.base.activity.BaseActivity;
import app.order.ui.DeleOpenTagActivity;
import app.order.ui.DraftActivity;
import app.order.ui.FoodEditContentActivity;
import app.order.ui.FoodEditPostActivity;
import app.order.ui.FoodScorePostActivity;
import app.order.ui.OpenTagActivity;
import app.order.ui.SelectFoodActivity;
import app.order.ui.SelectPhotoActivity;
import app.order.ui.SelectRestaurantActivity;
import stubs.server.DishServer;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.VAConvertUtil;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.database.FoodPost;

/**
 * Publishing a food post through its screens, with the server stand-in (city 1 has the shop 小南国,
 * its menu the dish 红烧肉, and seeded posts the tag 本帮菜), and the drafts a failed upload leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
    private DishServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's photo gallery: one picture at this path, or none. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
            if (path != null) {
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

    /** The main screen's food tab, which uploads what is saved. */
    public static class FoodTab extends BaseActivity {
        @Override
        public Fragment getNewFragment() {
            return new FoodPostFragment();
        }
    }

    @Before
    public void start() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
        VAAppAplication.mCacheData.setCityId(1);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        CityBrief city = new CityBrief();
        city.cityID = 1;
        city.cityName = "上海";
        DatabaseManager.getInstance().saveCity(city);
        DatabaseManager.getInstance().clearFoodPosts();
        ObjectNode me = server.newUser();
        VAAppAplication.mCacheData.setCookie(me.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setUserId(UUID.fromString(me.path("userID").getTextValue()));
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Gallery.path = null;
        open(FoodTab.class, null);
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("dish.server");
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen,
                intent != null ? intent : new Intent(VAAppAplication.getInstance(), screen));
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screen that the last one started. */
    private <A extends Activity> A next(Activity from, Class<A> screen) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into a search screen and taps the result with this name. */
    private static void pick(RecyclerView list, EditText search, String text, String name) throws InterruptedException {
        search.setText(text);
        await(() -> findText(list, name) != null);
        findText(list, name).performClick();
    }

    private static String photo() throws Exception {
        File file = new File(VAAppAplication.getInstance().getCacheDir(), "dish.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private ObjectNode post(String content) {
        for (ObjectNode post : server.posts) {
            if (content.equals(post.path("content").getTextValue())) {
                return post;
            }
        }
        return null;
    }

    private static List<FoodPost> drafts() {
        return DatabaseManager.getInstance().loadFoodPostList();
    }

    @Test
    public void aPostMadeFromAGalleryPhotoReachesTheServerAndTheDiscoverFeed() throws Exception {
        Gallery.path = photo();
        SelectPhotoActivity photos = open(SelectPhotoActivity.class, null);
        await(() -> fragment(photos, PhotoGalleryFragment.class) != null);
        PhotoGalleryFragment gallery = fragment(photos, PhotoGalleryFragment.class);
        await(() -> ((ImageView) gallery.findViewById(R.id.iv_post_image)).getDrawable() != null);
        gallery.findViewById(R.id.tv_photo_confirm).performClick();

        FoodScorePostActivity score = next(photos, FoodScorePostActivity.class);
        ((RatingBar) score.findViewById(R.id.taste_ratingBar)).setRating(4);
        ((RatingBar) score.findViewById(R.id.cost_ratingBar)).setRating(3);
        score.findViewById(R.id.tv_score_confirm).performClick();

        FoodEditPostActivity edit = next(score, FoodEditPostActivity.class);
        edit.findViewById(R.id.edit_content).performClick();
        FoodEditContentActivity text = next(edit, FoodEditContentActivity.class);
        ((EditText) text.findViewById(R.id.edit_content)).setText("外焦里嫩");
        text.findViewById(R.id.bg_view).performClick();

        edit.findViewById(R.id.food_name_layout).performClick();
        SelectFoodActivity dish = next(edit, SelectFoodActivity.class);
        pick((RecyclerView) dish.findViewById(R.id.result_list), (EditText) dish.findViewById(R.id.edit_restaurant), "红烧", "红烧肉");

        edit.findViewById(R.id.shop_name_layout).performClick();
        SelectRestaurantActivity shop = next(edit, SelectRestaurantActivity.class);
        pick((RecyclerView) shop.findViewById(R.id.result_list), (EditText) shop.findViewById(R.id.edit_restaurant), "小南", "小南国");

        edit.findViewById(R.id.iv_addOpneTag).performClick();
        OpenTagActivity tag = next(edit, OpenTagActivity.class);
        pick((RecyclerView) tag.findViewById(R.id.result_list), (EditText) tag.findViewById(R.id.edit_restaurant), "本帮", "本帮菜");
        edit.findViewById(R.id.iv_addOpneTag).performClick();
        OpenTagActivity newTag = next(edit, OpenTagActivity.class);
        ((EditText) newTag.findViewById(R.id.edit_restaurant)).setText("好吃不贵");
        newTag.findViewById(R.id.head_name).performClick();

        findText(edit.findViewById(R.id.activity_fragment), "发布").performClick();
        await(() -> post("外焦里嫩") != null);
        ObjectNode post = post("外焦里嫩");
        assertEquals(4, post.path("tasteScore").getIntValue());
        assertEquals(3, post.path("ratioScore").getIntValue());
        List<String> signs = new ArrayList<>();
        for (JsonNode sign : post.path("signs")) {
            signs.add(sign.path("signType").getTextValue() + ":" + sign.path("signName").getTextValue());
        }
        assertEquals(java.util.Arrays.asList("Dish:红烧肉", "Shop:小南国", "Other:本帮菜", "Other:好吃不贵"), signs);
        String image = post.path("imageUrl").getTextValue().substring(server.url().length());
        assertTrue(server.files.get(image).length > 0);
        await(() -> drafts().isEmpty());

        FoodTab tab = open(FoodTab.class, null);
        FoodPostListFragment discover = null;
        for (Fragment each : tab.getSupportFragmentManager().getFragments()) {
            if (each instanceof FoodPostListFragment && ((FoodPostListFragment) each).postType == FoodPostListFragment.TYPE_FIND) {
                discover = (FoodPostListFragment) each;
            }
        }
        final FoodPostListFragment feed = discover;
        await(() -> feed.adapter != null && !feed.adapter.items.isEmpty());
        FindFoodPostDetail first = feed.adapter.items.get(0);
        assertEquals("外焦里嫩", first.content);
    }

    @Test
    public void aPostThatCannotBeUploadedStaysAsADraftAndIsPublishedFromTheDrafts() throws Exception {
        System.setProperty("dish.server", "http://127.0.0.1:9/");
        FoodEditPostActivity edit = open(FoodEditPostActivity.class, new Intent(VAAppAplication.getInstance(), FoodEditPostActivity.class)
                .putExtra("imagePath", "file://" + photo()).putExtra("tasteScore", 5).putExtra("ratioScore", 2));
        fragment(edit, FoodEditFragment.class).setContent("下次再来");
        findText(edit.findViewById(R.id.activity_fragment), "发布").performClick();
        await(() -> ShadowToast.showedToast("发布失败"));
        assertEquals(1, drafts().size());
        assertEquals("下次再来", drafts().get(0).getContent());
        assertNull(post("下次再来"));

        System.setProperty("dish.server", server.url());
        DraftActivity draftScreen = open(DraftActivity.class, null);
        RecyclerView list = (RecyclerView) draftScreen.findViewById(R.id.draft_list);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_post_add).performClick();
        await(() -> post("下次再来") != null);
        assertEquals(5, post("下次再来").path("tasteScore").getIntValue());
        assertEquals(2, post("下次再来").path("ratioScore").getIntValue());
        await(() -> drafts().isEmpty());
    }

    @Test
    public void aTappedTagCanBeRemoved() throws Exception {
        FoodEditPostActivity edit = open(FoodEditPostActivity.class,
                new Intent(VAAppAplication.getInstance(), FoodEditPostActivity.class).putExtra("tasteScore", 3));
        fragment(edit, FoodEditFragment.class).addTag("本帮菜");
        ViewGroup tags = (ViewGroup) edit.findViewById(R.id.iv_Tag_layout);
        tags.getChildAt(0).performClick();
        DeleOpenTagActivity remove = next(edit, DeleOpenTagActivity.class);
        remove.findViewById(R.id.tv_tag_delete).performClick();
        assertEquals(0, tags.getChildCount());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_Tag_hint).getVisibility());
    }

    @Test
    public void aLongPressDeletesADraft() throws Exception {
        FoodPost draft = new FoodPost();
        draft.setContent("不要了");
        draft.setFoodPostImage(VAConvertUtil.bitmaptoString(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        draft.setSignJsonValue("[]");
        draft.setFoodPostCityID(1);
        draft.setInsertDate(new Date());
        DatabaseManager.getInstance().saveFoodPost(draft);
        DraftActivity draftScreen = open(DraftActivity.class, null);
        RecyclerView list = (RecyclerView) draftScreen.findViewById(R.id.draft_list);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(drafts().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void nothingGoesOnWithoutAPhotoOrWithAnEmptyTag() throws Exception {
        SelectPhotoActivity photos = open(SelectPhotoActivity.class, null);
        await(() -> fragment(photos, PhotoGalleryFragment.class) != null);
        fragment(photos, PhotoGalleryFragment.class).findViewById(R.id.tv_photo_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(photos).getNextStartedActivity());

        OpenTagActivity tag = open(OpenTagActivity.class, null);
        tag.findViewById(R.id.head_name).performClick();
        assertEquals("标签名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(tag.isFinishing());
    }
}
