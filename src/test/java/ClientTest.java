/*
 * Tests PolyDataClient and NewNavigator directly against the stub store. It checks the read calls,
 * the session calls that depend on a login cookie, paging forward and back with filters, and
 * parcelling documents through a Bundle.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;
import com.dradato.polydata.navigator.NewNavigator;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ClientTest extends AppTest {

    /**
     * Collects one field from each document in list order, so the order checks are exact.
     */
    private static List<Object> values(DocumentList documents, String key) {
        List<Object> values = new ArrayList<Object>();
        for (Document document : documents.getList()) {
            values.add(document.get(key));
        }
        return values;
    }

    @Test
    public void documentCallsAnswerFromTheStore() {
        // The store's category list ends with an empty category.
        assertEquals(Arrays.asList("city", "nature", "art", "animals", ""), client.getCategories());
        assertEquals(Arrays.asList("blue", "green", "night", "red", "sea", "snow"), values(client.getTags(), "_id"));
        assertEquals("Quiet Bay", client.getDoc("d01").get("title"));
        // An unknown id gives null rather than an exception, and vote does the same below.
        assertNull(client.getDoc("d99"));
        assertEquals(Arrays.asList("d30", "d29", "d28"), values(client.getNewDocs(null, null, null, 3), "_id"));
        // The first argument is a starting id and is included, so the page begins with d29 itself.
        assertEquals(Arrays.asList("d29", "d28"), values(client.getNewDocs("d29", null, null, 2), "_id"));
        // The second argument filters by category and the third by tag, and each result stays
        // newest first.
        assertEquals(Arrays.asList("d28", "d24"), values(client.getNewDocs(null, "art", null, 2), "_id"));
        assertEquals(Arrays.asList("d25", "d23"), values(client.getNewDocs(null, null, "blue", 2), "_id"));
        assertEquals(5, client.getRandomDocs(null, null, 5).size());
        assertEquals(Collections.nCopies(3, "art"), values(client.getRandomDocs("art", null, 3), "category"));
        assertEquals(Arrays.asList("d25"), values(client.searchDocs("glacier"), "_id"));
        // Only the first two entries of each top list are checked.
        assertEquals(Arrays.asList("d26", "d08"), values(client.getTopRatioDocs(null, null), "_id").subList(0, 2));
        assertEquals(Arrays.asList("d06", "d22"), values(client.getTopVotesDocs(null, null), "_id").subList(0, 2));
        // Category and tag together narrow the top-votes list to d04 and d08.
        assertEquals(Arrays.asList("d04", "d08"), values(client.getTopVotesDocs("art", "red"), "_id"));
        // Voting on d01 returns the updated document, which now has 13 votes.
        assertEquals(13, client.vote("d01", 1, "device").get("votes"));
        assertNull(client.vote("d99", 1, "device"));
    }

    @Test
    public void sessionCallsKeepTheCookieAndRefuseWhatIsNotAllowed() throws Exception {
        // A client as the app makes it opens the login with a TLS handshake record (22), not plain HTTP.
        try (ServerSocket server = new ServerSocket(0)) {
            PolyDataClient fresh = new PolyDataClient("127.0.0.1:" + server.getLocalPort(), client.getPoly());
            new Thread(() -> fresh.login("demo", "demo")).start();
            try (Socket socket = server.accept()) {
                assertEquals(22, socket.getInputStream().read());
            }
        }
        // A failed login leaves the client logged out, and a comment is refused without a session.
        assertFalse(client.login("demo", "wrong"));
        assertFalse(client.isLoggedIn());
        assertFalse(client.postComment("d01", "refused"));
        assertTrue(client.login("demo", "demo"));
        assertTrue(client.isLoggedIn());
        assertTrue(client.postComment("d01", "first"));
        assertTrue(client.postComment("d01", "second"));
        // Comments come back in posting order, and passing a comment id lists from that comment
        // onward, including it.
        DocumentList comments = client.listComments("d01", null);
        assertEquals(Arrays.asList("first", "second"), values(comments, "comment"));
        assertEquals(Arrays.asList("second"), values(client.listComments("d01", comments.get(1).getId()), "comment"));
        client.logout();
        assertFalse(client.isLoggedIn());
        // existLogin returns true for a free name: demo is taken, and newcomer stays free until it
        // is registered.
        assertFalse(client.existLogin("catclient", "demo"));
        assertTrue(client.existLogin("catclient", "newcomer"));
        byte[] captcha = client.getCaptchaImage();
        // The captcha bytes begin with the PNG signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(captcha, 4));
        // A wrong captcha answer is refused, while the store's current captcha is accepted and the
        // new login then works.
        assertFalse(client.newUser("catclient", "newcomer", "pw", "n@example.org", "wrong"));
        assertTrue(client.newUser("catclient", "newcomer", "pw", "n@example.org", store.currentCaptcha()));
        assertFalse(client.existLogin("catclient", "newcomer"));
        assertTrue(client.login("newcomer", "pw"));
    }

    @Test
    public void newNavigatorPagesForwardAndBackAndKeepsItsPlaceOnAFailedFetch() {
        NewNavigator navigator = new NewNavigator(client);
        // At 12 per page the pages start at d30, d18 and d06, and the last holds only 7 documents.
        navigator.setItemPerPage(12);
        assertTrue(navigator.nextPage());
        assertEquals("d30", navigator.getCurrentPageDocs().get(0).getId());
        // previousPage on the first page returns false.
        assertFalse(navigator.previousPage());
        assertTrue(navigator.nextPage());
        assertEquals("d18", navigator.getCurrentPageDocs().get(0).getId());
        assertTrue(navigator.nextPage());
        assertEquals(Arrays.asList("d06", "d05", "d04", "d03", "d02", "d01", "d31"),
                values(navigator.getCurrentPageDocs(), "_id"));
        // Past the last page nextPage returns false and keeps showing the same page.
        assertFalse(navigator.nextPage());
        assertEquals("d06", navigator.getCurrentPageDocs().get(0).getId());
        assertTrue(navigator.previousPage());
        assertEquals("d18", navigator.getCurrentPageDocs().get(0).getId());
        // With the store stopped, both moves fail and the current page stays on d18.
        store.stop();
        assertFalse(navigator.previousPage());
        assertFalse(navigator.nextPage());
        assertEquals("d18", navigator.getCurrentPageDocs().get(0).getId());
    }

    @Test
    public void newNavigatorFiltersByCategoryOrTagFromTheStart() {
        NewNavigator navigator = new NewNavigator(client);
        navigator.setItemPerPage(4);
        navigator.setCategory("art");
        // The second page of art holds only three documents, so art has seven in all.
        assertTrue(navigator.nextPage());
        assertTrue(navigator.nextPage());
        assertEquals(Arrays.asList("d12", "d08", "d04"), values(navigator.getCurrentPageDocs(), "_id"));
        navigator.setCategory(null);
        navigator.setTag("snow");
        // startOver after changing the filters begins again from the newest snow document.
        navigator.startOver();
        assertTrue(navigator.nextPage());
        assertEquals(Arrays.asList("d29", "d27", "d16", "d13"), values(navigator.getCurrentPageDocs(), "_id"));
    }

    @Test
    public void documentsSurviveTheDocAndTagListExtrasWhole() {
        Bundle extras = new Bundle();
        extras.putParcelable("doc", client.getDoc("d04"));
        extras.putParcelable("tag_list", client.getTags());
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing the Bundle to a Parcel and reading it back sends the documents through their
        // Parcelable code instead of handing back the same objects.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        Document doc = read.getParcelable("doc");
        assertEquals(client.getDoc("d04").getMap(), doc.getMap());
        // The list under urls keeps all five of its entries.
        assertEquals(5, ((List<?>) doc.get("urls")).size());
        DocumentList tags = read.getParcelable("tag_list");
        assertEquals(values(client.getTags(), "value"), values(tags, "value"));
    }
}
