/*
 * Fragment that fills an EditText with PolyAppCore's save path and wires two image buttons whose
 * icons come from integer arguments. Apply writes the edited text back through setSavePath and
 * then finishes the host activity; cancel finishes the activity with nothing saved.
 */
package com.dradato.polydata.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.PolyAppCore;

/**
 * Edits the download path. Apply saves it and closes the screen; cancel only closes it.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.settings, container, false);
        // Final so the apply listener can read the text as edited at click time, not as it was
        // shown at creation.
        final EditText downloadPath = (EditText) view.findViewById(ViewIds.downloadPath);
        downloadPath.setText(PolyAppCore.getInstance().getSavePath());

        ImageView apply = (ImageView) view.findViewById(ViewIds.apply);
        ImageView cancel = (ImageView) view.findViewById(ViewIds.cancel);
        // Both APPLY_IMAGE and CANCEL_IMAGE must be drawable resource ids placed in the arguments
        // Bundle before the view is created.
        apply.setImageResource(getArguments().getInt("APPLY_IMAGE"));
        cancel.setImageResource(getArguments().getInt("CANCEL_IMAGE"));

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolyAppCore.getInstance().setSavePath(downloadPath.getText().toString());
                getActivity().finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
