package com.hetatech.android.core.uiutils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;

/**
 * Activity showing one content fragment in the frame layout's container.
 */
public abstract class AbstractActivity extends ActionBarActivity {

    public abstract Fragment buildContentFragment();

    /**
     * True requests the indeterminate progress window feature.
     */
    protected boolean enableInfiniteLoading() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableInfiniteLoading()) {
            supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        }
        setContentView(LayoutIds.frame);
        // On a restore the fragment manager brings the earlier fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.container, buildContentFragment())
                    .commit();
        }
    }

    public Fragment findContentFragment() {
        return getSupportFragmentManager().findFragmentById(ViewIds.container);
    }
}
