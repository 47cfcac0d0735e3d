/*
 * Declares one callback that tells a screen the login succeeded.
 */
package com.prisalin.yunshome.main.view;

public interface LoginView {
    void sureLoginSuccess();
}
