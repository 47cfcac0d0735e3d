/*
 * Serializable holder of one userPost string, set and read through a single getter and setter
 * pair.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SignUserInfoBean implements Serializable {
    private String userPost;

    public String getUserPost() {
        return userPost;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }
}
