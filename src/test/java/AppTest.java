/*
 * Abstract Robolectric base for the app tests. Before each test it starts a StubStore fed from a
 * TSV file and points the app's shared PolyDataClient at it over plain http. It also resets the
 * shared settings and navigator so no state carries over between tests. The static helpers drive
 * the UI: waitUntil pumps the main looper while background work finishes, and the others start
 * activities, find menu items and collect row texts.
 */
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.app.App;
import com.braverex.core.PolyDataManager;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DisplayMode;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity.MenuFeatures;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app from its manifest against a fresh stub store on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubStore store;
    protected PolyDataClient client;

    @Before
    public void startStore() throws Exception {
        store = new StubStore("stubs/server/store-data.tsv");
        client = App.getInstance().getPolyDataClient();
        client.setSchema("http");
        // Port 0 lets the store bind any free port, and the port it returns becomes the client's
        // base domain.
        client.setBaseDomain("127.0.0.1:" + store.start(0));
        CatClientSettings settings = CatClientSettings.getInstance();
        settings.setMode(DisplayMode.LIST);
        settings.setPageSize(4);
        settings.setPassword("");
        settings.setTitleKey("title");
        settings.setCountKey("count");
        // Clearing and then adding every value gives each test the full set of menu features in
        // enum order.
        settings.getMenuFeatures().clear();
        settings.addMenuFeatures(MenuFeatures.values());
        BrowseActivity.setCategories(new ArrayList<String>());
        // The navigator is a shared singleton, so a category left by one test would otherwise
        // filter the next.
        PolyDataManager.getInstance().getNewNavigator().setCategory(null);
    }

    @After
    public void stopStore() {
        store.stop();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 1000 times with a 10 ms sleep between tries, about ten seconds, before it
        // fails.
        for (int i = 0; i < 1000; i++) {
            // Runs the tasks posted to the main looper, such as results sent back from background
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity activity, Class<?> type) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so a second call waits for a later start.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent());
        }
        return intent;
    }

    static MenuItem item(Activity activity, String title) {
        RoboMenu menu = new RoboMenu(activity);
        // Builds a fresh menu from the activity's own onCreateOptionsMenu and matches items by
        // exact title.
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static void select(Activity activity, String title) {
        activity.onOptionsItemSelected(item(activity, title));
    }

    /** The texts of a view and of every view inside it. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> row(ListView list, int position) {
        // A null convertView makes the adapter build a new row instead of reusing one already on
        // screen.
        return texts(list.getAdapter().getView(position, null, list));
    }
}
