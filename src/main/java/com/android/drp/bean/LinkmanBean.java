/*
 * Mutable holder for one phone contact, filled through setters. Each field stays null until its
 * setter is called. The photo is a decoded Bitmap, so every bean kept in a list holds its image in
 * memory.
 */
package com.android.drp.bean;

import android.graphics.Bitmap;

/**
 * A phone contact: id, name, number and photo.
 */
public class LinkmanBean {
    private String contactId;
    private String displayName;
    private String phone;
    private Bitmap photo;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }
}
