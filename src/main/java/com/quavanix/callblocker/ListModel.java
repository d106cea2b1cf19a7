package com.quavanix.callblocker;

/**
 * One row of the blocked list: the number and whether its messages and calls are blocked.
 */
public class ListModel {
    /**
     * All fields are final, so a toggled flag means building a new ListModel.
     */
    private final String number;
    private final boolean msg;
    private final boolean call;

    public ListModel(String number, boolean msg, boolean call) {
        this.number = number;
        this.msg = msg;
        this.call = call;
    }

    public String getNumber() {
        return number;
    }

    public boolean getMsg() {
        return msg;
    }

    public boolean getCall() {
        return call;
    }
}
