package com.evvato.notes.callreminder.Data;

/**
 * One phone contact: display name, number and photo URI (null when it has no photo). Gson writes
 * lists of it to the "ContactArray" cache by these field names.
 */
public class ContactData {
    private String name, number, image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
