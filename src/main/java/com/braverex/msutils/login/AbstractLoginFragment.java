/*
 * Subclasses supply the password check and the success action. The fragment inflates the login
 * layout and shows the image whose resource id comes in its arguments. Each button click passes
 * the typed text to checkPassword.
 */
package com.braverex.msutils.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;

/**
 * Password screen: a matching password calls onLoginSuccess(), a wrong one toasts and stays.
 */
public abstract class AbstractLoginFragment extends Fragment {

    protected abstract boolean checkPassword(String password);

    protected abstract void onLoginSuccess();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.login, container, false);
        ImageView loginImage = (ImageView) view.findViewById(ViewIds.loginImage);
        // The fragment must be given arguments holding an int under "login_image_resource",
        // because getArguments() is read directly here.
        loginImage.setImageResource(getArguments().getInt("login_image_resource"));
        // Declared final so the click listener can read the field's text at click time rather than
        // at inflation.
        final EditText passwordInput = (EditText) view.findViewById(ViewIds.passwordInput);
        Button loginButton = (Button) view.findViewById(ViewIds.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPassword(passwordInput.getText().toString())) {
                    onLoginSuccess();
                } else {
                    // The typed text is left in place, so the user can correct it and try again.
                    Toast.makeText(getActivity(), "Wrong password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
