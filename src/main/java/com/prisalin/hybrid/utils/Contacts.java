/*
 * Holds a contact's name, number and user id, which are set only through setters and read only
 * through toString. toString quotes all three fields and shows any unset field as null.
 */
package com.prisalin.hybrid.utils;

public class Contacts {
    private String name;
    private String number;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    @Override
    public String toString() {
        return "Contacts{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
