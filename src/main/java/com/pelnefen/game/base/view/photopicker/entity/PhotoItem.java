/*
 * Holds one picked image as an id and a path; identity rests only on the id.
 */
package com.pelnefen.game.base.view.photopicker.entity;

public class PhotoItem {

    private int id; // 图片的id
    private String path; // 图片的额路径

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoItem)) return false;

        PhotoItem photo = (PhotoItem) o;

        // The path is ignored, so two items with the same id but different paths are equal, and
        // hashCode returns the id alone.
        if (id != photo.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public PhotoItem() {}
}
