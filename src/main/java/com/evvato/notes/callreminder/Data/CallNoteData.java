/*
 * Carries one call note as a plain mutable bean with four string fields and an integer id, each
 * read and written through accessors that store values as given, with no checks or defaults beyond
 * Java's null for strings and 0 for the id.
 */
package com.evvato.notes.callreminder.Data;

public class CallNoteData {
    private String call_note_name, call_note_number, call_note_text, call_note_code;
    private int id;

    public String getCall_note_name() {
        return call_note_name;
    }

    public void setCall_note_name(String call_note_name) {
        this.call_note_name = call_note_name;
    }

    public String getCall_note_number() {
        return call_note_number;
    }

    public void setCall_note_number(String call_note_number) {
        this.call_note_number = call_note_number;
    }

    public String getCall_note_text() {
        return call_note_text;
    }

    public void setCall_note_text(String call_note_text) {
        this.call_note_text = call_note_text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCall_note_code() {
        return call_note_code;
    }

    public void setCall_note_code(String call_note_code) {
        this.call_note_code = call_note_code;
    }
}
