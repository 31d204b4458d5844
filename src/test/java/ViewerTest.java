/*
 * Robolectric tests of the image viewers: adding and removing favourites and listing them from the
 * menu, opening random documents, downloading, rating, refreshing, and the single-image viewer.
 * Documents are fetched through `client` and handed to a viewer as the "doc" extra. Menu actions
 * are invoked by title through `select` and `item`. Results that come back from background work
 * are awaited by polling the latest toast, alert dialog or image drawable. Favourites and the save
 * path live in the shared PolyAppCore singleton, so several viewers in one test see and change the
 * same state.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.braverex.poly.catclient.StringIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.braverex.poly.catclient.activity.MenuActivity;
import com.braverex.poly.catclient.activity.imageview.GalleryImageViewActivity;
import com.braverex.poly.catclient.activity.imageview.ImageViewActivity;
import com.dradato.polydata.PolyAppCore;
import com.dradato.polydata.data.Document;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class ViewerTest extends AppTest {

    /**
     * Fetches the document from the store client and starts the gallery viewer with it, flagged as
     * random or not through "isRandom".
     */
    private GalleryImageViewActivity viewer(String id, boolean random) {
        return start(GalleryImageViewActivity.class,
                new Intent().putExtra("doc", client.getDoc(id)).putExtra("isRandom", random));
    }

    /**
     * The toast appears only after background work, so the test polls until the latest toast
     * matches the text exactly.
     */
    private static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertPng(File file) throws Exception {
        // Arrays.copyOf pads a file shorter than four bytes with zeros, so such a file fails the
        // comparison instead of throwing.
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 4);
        // A PNG file starts with the byte 0x89 followed by the letters "PNG".
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void favoritesItemAddsAndRemovesAndTheMenuShowsTheSavedOnes() throws Exception {
        GalleryImageViewActivity viewer = viewer("d05", false);
        // Selecting Favorites on a document that is not yet a favourite adds it.
        select(viewer, "Favorites");
        assertTrue(PolyAppCore.getInstance().isFavorite("d05"));
        select(viewer("d07", false), "Favorites");
        // This runs the Application's onCreate again on the same object, and both favourites must
        // still be listed afterwards.
        RuntimeEnvironment.getApplication().onCreate();
        Activity menu = start(MenuActivity.class, new Intent());
        menu.findViewById(ViewIds.favbig).performClick();
        // Clicking the button records an intent for BrowseActivity, and that intent is then used
        // to start the screen for real.
        Activity browse = start(BrowseActivity.class, started(menu, BrowseActivity.class));
        assertEquals("Favorites", browse.getTitle().toString());
        ListView list = (ListView) browse.findViewById(ViewIds.listView);
        // The list adapter fills in the background, so the test waits for the two saved documents,
        // d05 and d07.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Each row shows the document title and its image count.
        assertEquals(Arrays.asList("Moss Stones", "Images: 2"), row(list, 0));
        // Selecting Favorites again on the first viewer, whose document is already saved, removes
        // d05.
        select(viewer, "Favorites");
        assertFalse(PolyAppCore.getInstance().isFavorite("d05"));
        // After the removal, d07 is the first favourite left.
        assertEquals("d07", PolyAppCore.getInstance().getFavorites().get(0).getId());
    }

    @Test
    public void randomOpensADocumentAndTheDiceOpensAnother() throws Exception {
        Activity menu = start(MenuActivity.class, new Intent());
        menu.findViewById(ViewIds.random).performClick();
        Intent opened = started(menu, GalleryImageViewActivity.class);
        // The menu's random button opens the gallery viewer with the "isRandom" flag set.
        assertTrue(opened.getBooleanExtra("isRandom", false));
        GalleryImageViewActivity viewer = start(GalleryImageViewActivity.class, opened);
        String id = viewer.getDoc().getId();
        // The viewer's title matches the store's copy of the same id, so the random pick is a real
        // document.
        assertEquals(viewer.getDoc().get("title"), client.getDoc(id).get("title"));
        ((RoboMenuItem) item(viewer, "")).click();
        assertTrue(started(viewer, GalleryImageViewActivity.class).getBooleanExtra("isRandom", false));
        // Rolling again opens a new random viewer and finishes the current one.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void randomWithNoDocumentsShowsTheFailureDialog() throws Exception {
        // With the stub store emptied, a random request finds no document.
        store.clear();
        Activity menu = start(MenuActivity.class, new Intent());
        menu.findViewById(ViewIds.random).performClick();
        String failed = menu.getString(StringIds.failed_to_load);
        // The dialog appears only after the failed load, so the test waits until a dialog exists
        // and carries the failure message.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && failed.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // A failed random load launches no viewer.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheCurrentImageUnderTheTitle() throws Exception {
        GalleryImageViewActivity viewer = viewer("d03", false);
        // After Next the viewer shows the second image, so the saved file is 2.png in a folder
        // named after the document's title.
        select(viewer, "Next");
        select(viewer, "Download");
        String path = PolyAppCore.getInstance().getSavePath() + "/Fox in Snow/2.png";
        waitForToast("Image downloaded into " + path);
        assertPng(new File(path));
    }

    @Test
    public void rateSendsTheChosenVote() throws Exception {
        // The vote count is read before voting so that the new count and mean can be derived from
        // it.
        int votes = (Integer) client.getDoc("d03").get("votes");
        select(viewer("d03", false), "Rate");
        // Item 4 is the fifth choice, and the expected values below treat it as a vote of 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        waitForToast("Vote sent");
        Document voted = client.getDoc("d03");
        assertEquals(votes + 1, voted.get("votes"));
        // The new ratio is the running mean (old ratio × old votes + 5) / (old votes + 1), as the
        // store's vote route computes it, assuming d03 starts at 4.6. With 10 votes, for example,
        // this gives (46 + 5) / 11 ≈ 4.636. The 0.001 tolerance absorbs floating-point rounding.
        assertEquals((4.6 * votes + 5) / (votes + 1), (Double) voted.get("ratio"), 0.001);
    }

    @Test
    public void refreshLoadsTheImageAgain() throws Exception {
        GalleryImageViewActivity viewer = viewer("d03", false);
        ImageView image = (ImageView) viewer.findViewById(ViewIds.imageView);
        // The image loads in the background, so the test waits for a drawable before clearing it.
        waitUntil(() -> image.getDrawable() != null);
        image.setImageDrawable(null);
        select(viewer, "Refresh");
        // The image is cleared before Refresh, so this wait passes only if Refresh sets a drawable
        // again.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void singleImageViewerShowsTheCoverAndItsItemsWork() throws Exception {
        ImageViewActivity viewer = start(ImageViewActivity.class, new Intent().putExtra("doc", client.getDoc("d04")));
        ImageView image = (ImageView) viewer.findViewById(ViewIds.imageView);
        waitUntil(() -> image.getDrawable() != null);
        // In the single-image viewer the Rate item carries no icon.
        assertNull(item(viewer, "Rate").getIcon());
        select(viewer, "Download");
        // The single-image viewer names the file after the document id, with no title folder.
        String path = PolyAppCore.getInstance().getSavePath() + "/d04.png";
        waitForToast("Image downloaded into " + path);
        assertPng(new File(path));
        select(viewer, "Favorites");
        assertTrue(PolyAppCore.getInstance().isFavorite("d04"));
        select(viewer, "Rate");
        // The first choice is clicked, and the vote must still be confirmed by the toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("Vote sent");
    }
}
