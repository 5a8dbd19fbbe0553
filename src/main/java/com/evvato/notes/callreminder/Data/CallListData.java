/*
 * Holds one call-list entry as a plain mutable bean. It has five string fields and an integer id,
 * each read and written through a getter and setter with no checks or conversion, so callers fill
 * it field by field and read it back.
 */
package com.evvato.notes.callreminder.Data;

public class CallListData {
    private String call_list_type, call_list_name, call_list_time, call_list_date, call_list_number;
    /**
     * Stays 0 until setId is called, since nothing else in the class assigns it.
     */
    private int id;

    public String getCall_list_type() {
        return call_list_type;
    }

    public void setCall_list_type(String call_list_type) {
        this.call_list_type = call_list_type;
    }

    public String getCall_list_name() {
        return call_list_name;
    }

    public void setCall_list_name(String call_list_name) {
        this.call_list_name = call_list_name;
    }

    public String getCall_list_time() {
        return call_list_time;
    }

    public void setCall_list_time(String call_list_time) {
        this.call_list_time = call_list_time;
    }

    public String getCall_list_date() {
        return call_list_date;
    }

    public void setCall_list_date(String call_list_date) {
        this.call_list_date = call_list_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCall_list_number() {
        return call_list_number;
    }

    public void setCall_list_number(String call_list_number) {
        this.call_list_number = call_list_number;
    }
}
