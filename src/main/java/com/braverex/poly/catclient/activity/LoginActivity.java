/*
 * Hosts a password screen with the navigation drawer locked closed. After a successful check, the
 * fragment calls openMenu, which starts the main menu and finishes this activity.
 */
package com.braverex.poly.catclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.AbstractActivity;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.StringIds;

public class LoginActivity extends AbstractActivity {

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    protected boolean enableInfiniteLoading() {
        return false;
    }

    @Override
    public Fragment buildContentFragment() {
        // The fragment receives the lock drawable id under the key "login_image_resource".
        Fragment result = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("login_image_resource", DrawableRes.lock);
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringIds.login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locked on each resume so the inherited drawer cannot be swiped open on this screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Finishing after starting MenuActivity removes the login screen from the back stack, so
     * pressing back from the menu does not return here.
     */
    protected void openMenu() {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }
}
