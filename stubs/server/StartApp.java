// The start command (see README): starts the stub store, creates the app under Robolectric as
// Android does (the Application from the manifest, the launcher activity from its launcher
// intent), points the store client at the stub store and prints what the launcher screen shows.
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braverex.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubStore store = new StubStore(System.getProperty("store.data", "stubs/server/store-data.tsv"));
        int port = store.start(0);
        try {
            Application application = RuntimeEnvironment.getApplication();
            ((App) application).getPolyDataClient().setSchema("http");
            ((App) application).getPolyDataClient().setBaseDomain("127.0.0.1:" + port);
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Stub store on port " + port + "; launcher " + launcher.getSimpleName());
            System.out.println("Title: " + screen.getTitle());
            print(screen.getWindow().getDecorView());
        } finally {
            store.stop();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
