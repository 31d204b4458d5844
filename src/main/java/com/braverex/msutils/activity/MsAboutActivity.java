package com.braverex.msutils.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.braverex.poly.catclient.LayoutIds;

/**
 * Shows the about text (the layout's text view holds it).
 */
public class MsAboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about);
    }
}
