/*
 * Carries one flag telling whether the user is logged in.
 */
package com.dorlavio.core.foxitpep.model;

public class LoginEvent {

    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
