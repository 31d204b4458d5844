/*
 * Body for creating a user: the inherited login and password, plus an email and a captcha answer,
 * all plain settable fields.
 */
package com.dradato.polydata;

/**
 * Body of the new-user call.
 */
public class RegisterRequest extends LoginRequest {

    private String email;

    private String captcha;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
