/*
 * Robolectric UI tests of browsing against the stub store. They cover paging the new-documents
 * list, browsing by tag and by category, top rated, restoring a tag screen after process death,
 * opening a document in the gallery, the slider grid, and the title and count key settings. Pages
 * load off the UI thread, so most tests wait for their rows through list().
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.braverex.core.PolyDataManager;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DisplayMode;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.braverex.poly.catclient.activity.MenuActivity;
import com.braverex.poly.catclient.activity.TagListActivity;
import com.braverex.poly.catclient.activity.imageview.GalleryImageViewActivity;
import com.braverex.poly.catclient.gallery.ImageGridFragment;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.navigator.NewNavigator;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity.MenuFeatures;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BrowseTest extends AppTest {

    /**
     * Waits for exactly the expected row count; with AppTest's page size of 4, one page gives 4
     * rows.
     */
    private static ListView list(Activity browse, int rows) throws Exception {
        ListView list = browse.findViewById(ViewIds.listView);
        waitUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static Document doc(ListView list, int position) {
        return (Document) list.getAdapter().getItem(position);
    }

    @Test
    public void newDocumentsPageWithNextAndBackAndTheDrawerPicksACategory() throws Exception {
        // The drawer lists these categories in this order, so drawer item 1 is "art".
        BrowseActivity.setCategories(List.of("animals", "art"));
        BrowseActivity browse = start(BrowseActivity.class, new Intent().putExtra("mode", 0));
        assertEquals("New", browse.getTitle().toString());
        ListView list = list(browse, 4);
        // A row shows the title key's value, then "Images: " followed by the count key's value.
        assertEquals(List.of("Red Bridge", "Images: 2"), row(list, 0));
        assertEquals(List.of("Leaf Collage", "Images: 4"), row(list, 2));
        select(browse, "Next");
        waitUntil(() -> row(list, 0).get(0).equals("Park Corner"));
        select(browse, "Back");
        waitUntil(() -> row(list, 0).get(0).equals("Red Bridge"));
        ListView drawer = (ListView) browse.findViewById(ViewIds.drawerList);
        // The title changes at once when a category is picked, but the rows arrive only after a
        // fetch, hence the wait.
        drawer.performItemClick(null, 1, 1);
        assertEquals("art", browse.getTitle().toString());
        waitUntil(() -> row(list, 0).get(0).equals("Leaf Collage"));
        for (int i = 0; i < 4; i++) {
            assertEquals("art", doc(list, i).get("category"));
        }
    }

    @Test
    public void aTagRowBrowsesThatTag() throws Exception {
        Activity menu = start(MenuActivity.class, new Intent());
        menu.findViewById(ViewIds.tagId).performClick();
        // started() checks that the menu launched TagListActivity, and its intent is passed on so
        // the new screen gets the same extras.
        Activity tags = start(TagListActivity.class, started(menu, TagListActivity.class));
        ListView tagList = tags.findViewById(ViewIds.list);
        // A tag row shows the tag with its count in parentheses, and the store holds six tags.
        assertEquals(List.of("blue(7)"), row(tagList, 0));
        assertEquals(6, tagList.getAdapter().getCount());
        tagList.performItemClick(null, 0, 0);
        Activity browse = start(BrowseActivity.class, started(tags, BrowseActivity.class));
        assertEquals("blue", browse.getTitle().toString());
        ListView list = list(browse, 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(((List<?>) doc(list, i).get("tags")).contains("blue"));
        }
    }

    @Test
    public void aTagScreenRestoredInAFreshProcessKeepsItsTagAndPageSize() throws Exception {
        // Mode 1 with a tag extra opens a screen for that tag, titled with it.
        Intent intent = new Intent().putExtra("mode", 1).putExtra("tag", "snow");
        ActivityController<BrowseActivity> controller = Robolectric.buildActivity(BrowseActivity.class, intent).setup();
        list(controller.get(), 4);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // the killed process comes back with the shared navigator as new
        NewNavigator navigator = PolyDataManager.getInstance().getNewNavigator();
        // Setting tag null and 20 per page and calling startOver undo what the first screen set,
        // so only the saved state can bring back snow and 4 per page.
        navigator.setTag(null);
        navigator.setItemPerPage(20);
        navigator.startOver();
        BrowseActivity restored = Robolectric.buildActivity(BrowseActivity.class, intent).setup(saved).get();
        assertEquals("snow", restored.getTitle().toString());
        // A successful nextPage giving a 4-document page of snow shows that both the tag and the
        // page size of 4 came back.
        assertTrue(restored.getNavigator().nextPage());
        List<Document> page = restored.getNavigator().getCurrentPageDocs().getList();
        assertEquals(4, page.size());
        for (Document doc : page) {
            assertTrue(((List<?>) doc.get("tags")).contains("snow"));
        }
    }

    @Test
    public void topRatedAndTagsOpenEvenWhenTheMenuIsDestroyedWhileTheyLoad() throws Exception {
        for (int button : new int[] {ViewIds.topId, ViewIds.tagId}) {
            ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, new Intent());
            Activity menu = controller.setup().get();
            // The click and the destroy run inside one block synchronized on the client, so any
            // client work that takes that same lock waits until the menu is gone.
            synchronized (client) {
                menu.findViewById(button).performClick();
                controller.pause().stop().destroy();
            }
            // The next screen must still be started from the destroyed menu.
            started(menu, button == ViewIds.topId ? BrowseActivity.class : TagListActivity.class);
        }
    }

    @Test
    public void topRatedOpensTheRatedList() throws Exception {
        Activity menu = start(MenuActivity.class, new Intent());
        menu.findViewById(ViewIds.topId).performClick();
        Activity browse = start(BrowseActivity.class, started(menu, BrowseActivity.class));
        assertEquals("Top rated", browse.getTitle().toString());
        // Top rated shows 20 rows, more than the page size of 4, with Park Corner first.
        ListView list = list(browse, 20);
        assertEquals("Park Corner", row(list, 0).get(0));
        assertEquals("Poppy Field Sketch", row(list, 1).get(0));
    }

    @Test
    public void emptyTopRatedOrTagsShowAToastAndStay() throws Exception {
        // With the store emptied, both buttons must show the "Failed to get list" toast and start
        // nothing.
        store.clear();
        Activity menu = start(MenuActivity.class, new Intent());
        for (int button : new int[] {ViewIds.topId, ViewIds.tagId}) {
            // Reset for each button so the second wait cannot pass on the first button's toast.
            ShadowToast.reset();
            menu.findViewById(button).performClick();
            waitUntil(() -> "Failed to get list".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void aRowOpensItsDocumentInTheGallery() throws Exception {
        Activity browse = start(BrowseActivity.class, new Intent().putExtra("mode", 0));
        list(browse, 4).performItemClick(null, 2, 2);
        GalleryImageViewActivity viewer = start(GalleryImageViewActivity.class,
                started(browse, GalleryImageViewActivity.class));
        // The title gives the image position and count: "[1/4]" is the first of Leaf Collage's
        // four images.
        assertEquals("[1/4] Leaf Collage", viewer.getTitle().toString());
        // Back on the first image stays there and does not wrap.
        select(viewer, "Back");
        assertEquals("[1/4] Leaf Collage", viewer.getTitle().toString());
        // Five Next presses on four images stop at the last one, [4/4], so Next does not wrap
        // either.
        for (int i = 0; i < 5; i++) {
            select(viewer, "Next");
        }
        assertEquals("[4/4] Leaf Collage", viewer.getTitle().toString());
        select(viewer, "Back");
        assertEquals("[3/4] Leaf Collage", viewer.getTitle().toString());
        // After Back from 4/4 the title reads 3/4 while getCurrentImage is 2, so the index counts
        // from 0 and the title counts from 1.
        assertEquals(2, viewer.getCurrentImage());
    }

    @Test
    public void sliderModeShowsThumbnailsWithTitlesInAGrid() throws Exception {
        // Slider mode puts an ImageGridFragment in place of the list, and its grid has the id
        // staggeredGridView.
        CatClientSettings.getInstance().setMode(DisplayMode.SLIDER);
        BrowseActivity browse = start(BrowseActivity.class, new Intent().putExtra("mode", 0));
        assertTrue(browse.findContentFragment() instanceof ImageGridFragment);
        GridView grid = (GridView) browse.findViewById(ViewIds.staggeredGridView);
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        android.view.View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(List.of("Northern Sky"), texts(cell));
        ImageView thumbnail = cell.findViewById(ViewIds.imageView);
        // The thumbnail starts as the loading drawable, so waiting for any other drawable shows
        // that the image load has finished.
        waitUntil(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != DrawableRes.loading);
        grid.performItemClick(cell, 1, 1);
        Intent opened = started(browse, GalleryImageViewActivity.class);
        // Clicking cell 1 passes document d29 to the gallery in the doc extra.
        assertEquals("d29", ((Document) opened.getParcelableExtra("doc")).getId());
    }

    @Test
    public void menuFeaturesAppendOnlyNewOnesAndTheKeySettersChangeWhatTheRowsShow() throws Exception {
        List<MenuFeatures> features = CatClientSettings.getInstance().getMenuFeatures();
        // After RATE is removed, adding RATE, FAVORITES and RATE appends RATE once at the end and
        // skips FAVORITES, which is already present, as well as the repeated RATE.
        features.remove(MenuFeatures.RATE);
        CatClientSettings.getInstance().addMenuFeatures(MenuFeatures.RATE, MenuFeatures.FAVORITES, MenuFeatures.RATE);
        assertEquals(List.of(MenuFeatures.FAVORITES, MenuFeatures.REFRESH, MenuFeatures.DOWNLOAD, MenuFeatures.RATE),
                features);
        CatClientSettings.getInstance().setTitleKey("category");
        CatClientSettings.getInstance().setCountKey("votes");
        Activity browse = start(BrowseActivity.class, new Intent().putExtra("mode", 0));
        // With category as the title key and votes as the count key, the first row reads "city"
        // and "Images: 18".
        assertEquals(List.of("city", "Images: 18"), row(list(browse, 4), 0));
    }
}
