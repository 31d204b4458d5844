/*
 * Plain bean for the login body: a login name and a password, both null until they are set.
 */
package com.dradato.polydata;

/**
 * Body of the session (login) call.
 */
public class LoginRequest {

    private String login;

    private String pass;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
