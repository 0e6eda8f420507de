package com.elnoria.model;

/**
 * One row of the navigation list: its title and the id of its drawable.
 */
public class SelectItem {
    private String title;
    private int image;

    public SelectItem(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
