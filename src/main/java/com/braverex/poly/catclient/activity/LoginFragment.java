/*
 * Checks the typed password against the configured one and, on success, asks the host
 * LoginActivity to open the menu.
 */
package com.braverex.poly.catclient.activity;

import com.braverex.msutils.login.AbstractLoginFragment;
import com.braverex.poly.catclient.CatClientSettings;

public class LoginFragment extends AbstractLoginFragment {

    @Override
    protected boolean checkPassword(String password) {
        CatClientSettings catClientSettings = CatClientSettings.getInstance();
        String realPassword = catClientSettings.getPassword();
        // an empty configured password disables the check
        if (realPassword.length() == 0) {
            return true;
        }
        // The comparison is exact and case-sensitive.
        return realPassword.equals(password);
    }

    @Override
    protected void onLoginSuccess() {
        // The cast requires this fragment to be hosted by LoginActivity.
        LoginActivity activity = (LoginActivity) getActivity();
        activity.openMenu();
    }
}
