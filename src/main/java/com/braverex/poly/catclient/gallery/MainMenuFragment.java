/*
 * Builds the main menu screen and wires each icon to a destination: browse screens, a random
 * document, the tag list, settings and about. Simple entries start an activity at once, with a
 * "mode" extra in a Bundle. The top-rated and tag entries fetch their list from the poly data
 * client on a plain background thread behind a loading dialog. They then hop back to the UI thread
 * to show either a failure toast or the next screen. Lists reach BrowseActivity through its static
 * setter, while the tag list travels as a Parcelable extra.
 */
package com.braverex.poly.catclient.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.hetatech.android.core.uiutils.LoadingDialog;
import com.braverex.app.App;
import com.braverex.msutils.activity.MsAboutActivity;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.braverex.poly.catclient.activity.SettingsActivity;
import com.braverex.poly.catclient.activity.TagListActivity;
import com.dradato.polydata.data.DocumentList;

public class MainMenuFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.main_menu, container, false);

        ImageView newIcon = (ImageView) view.findViewById(ViewIds.new1);

        newIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The intent carries only mode 0, and no static list is set before it starts.
                Intent i = new Intent(getActivity(), BrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 0);
                i.putExtras(bundle);
                getActivity().startActivity(i);
            }
        });

        ImageView randomIcon = (ImageView) view.findViewById(ViewIds.random);

        randomIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The whole random flow is handed to CatClientSettings, with the current activity
                // as its first argument.
                CatClientSettings.getInstance().loadRandomDocument(getActivity(), false);
            }
        });

        ImageView favorites = (ImageView) view.findViewById(ViewIds.favbig);

        favorites.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The favorites are placed on BrowseActivity's static field before startActivity,
                // so they are in place before the new screen is created; mode 20 goes with them.
                BrowseActivity.setStaticDocuments(App.getInstance().getFavorites());
                Intent i = new Intent(getActivity(), BrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 20);
                i.putExtras(bundle);
                getActivity().startActivity(i);
            }
        });

        ImageView topRatedIcon = (ImageView) view.findViewById(ViewIds.topId);

        topRatedIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Held here, as the fragment may be detached from it before the load ends.
                final Activity activity = getActivity();
                LoadingDialog.show(getActivity(), "Loading...");
                // The network call runs off the UI thread so the menu stays responsive, and both
                // null arguments are passed straight to getTopRatioDocs.
                new Thread() {
                    @Override
                    public void run() {
                        final DocumentList topRatioDocs = App.getInstance().getPolyDataClient().getTopRatioDocs(null, null);

                        // Dialogs, toasts and activity starts belong on the UI thread, so the
                        // result is posted back through the activity held above rather than
                        // through getActivity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();

                                // A null result and an empty list are treated alike: the dialog
                                // closes, a short toast reports failure, and no screen opens.
                                if (topRatioDocs == null || topRatioDocs.getList().isEmpty()) {
                                    Toast.makeText(activity,
                                            "Failed to get list", Toast.LENGTH_SHORT).show();
                                } else {
                                    // As with favorites, the list is set statically before the
                                    // start, here with mode 10.
                                    BrowseActivity.setStaticDocuments(topRatioDocs);
                                    Intent newIntent = new Intent(activity, BrowseActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("mode", 10);
                                    newIntent.putExtras(bundle);
                                    activity.startActivity(newIntent);
                                }
                            }
                        });
                    }
                }.start();
            }
        });

        ImageView tagsIcon = (ImageView) view.findViewById(ViewIds.tagId);

        tagsIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This follows the top-rated pattern, but the result goes to TagListActivity under
                // "tag_list", the key TagListFragment reads from its arguments.
                final Activity activity = getActivity();
                LoadingDialog.show(getActivity(), "Loading...");
                new Thread() {
                    @Override
                    public void run() {
                        // The finally dismisses the dialog even when getTags throws, since in that
                        // case no Runnable is ever posted to close it.
                        try {
                            final DocumentList tags = App.getInstance().getPolyDataClient().getTags();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();

                                    if (tags == null || tags.getList().isEmpty()) {
                                        Toast.makeText(activity,
                                                "Failed to get list", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent newIntent = new Intent(activity, TagListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("tag_list", tags);
                                        newIntent.putExtras(bundle);
                                        activity.startActivity(newIntent);
                                    }
                                }
                            });
                        } finally {
                            LoadingDialog.dismiss();
                        }
                    }
                }.start();
            }
        });

        // Settings and about start their screens directly, with no extras.
        ImageView settingsIcon = (ImageView) view.findViewById(ViewIds.settingsId);

        settingsIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SettingsActivity.class);
                getActivity().startActivity(i);
            }
        });

        ImageView aboutIcon = (ImageView) view.findViewById(ViewIds.aboutId);

        aboutIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), MsAboutActivity.class);
                getActivity().startActivity(i);
            }
        });
        return view;
    }
}
