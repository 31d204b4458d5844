import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.braverex.poly.catclient.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() throws Exception {
        StubStore store = new StubStore("stubs/server/store-data.tsv");
        int port = store.start(0);
        com.braverex.app.App.getInstance().getPolyDataClient().setBaseDomain("127.0.0.1:" + port);
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Login", a.getTitle().toString());
        System.out.println("CATS " + com.braverex.app.App.getInstance().getPolyDataClient().getCategories());
        System.out.println("DOC " + com.braverex.app.App.getInstance().getPolyDataClient().getDoc("zz"));
        store.stop();
    }
}
