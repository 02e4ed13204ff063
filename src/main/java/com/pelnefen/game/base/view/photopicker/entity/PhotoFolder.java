/*
 * Holds one photo folder: its id, display name, cover path, modified time and the list of
 * PhotoItem entries in it. Photos enter through setPhotos or addPhoto, and both drop any entry
 * whose path fails PhotoFileUtils.isValidPath, so the list only holds items with paths that passed
 * that check. getPhotoPaths flattens the list back into path strings in the same order. Folder
 * identity for equals and hashCode rests on dirId together with coverPath.
 */
package com.pelnefen.game.base.view.photopicker.entity;

import android.text.TextUtils;

import com.pelnefen.game.base.view.photopicker.utils.PhotoFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolder {

        private String dirId;
        private String name;
        private String coverPath;
        private long modifiedTime;
        private List<PhotoItem> photos = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public List<PhotoItem> getPhotos() {
            return photos;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PhotoFolder)) return false;

            PhotoFolder folder = (PhotoFolder) o;

            // Two distinct folders with an empty or null dirId are never equal, even when their
            // cover paths match; only the same instance passes the check above.
            if (TextUtils.isEmpty(this.dirId) || TextUtils.isEmpty(folder.dirId)) {
                return false;
            } else {
                return TextUtils.equals(this.dirId, folder.dirId) && TextUtils.equals(this.coverPath, folder.coverPath);
            }
        }

        @Override
        public int hashCode() {
            // Stays consistent with equals: equal folders share dirId and coverPath, so they hash
            // alike; an empty coverPath adds nothing to the hash.
            if (TextUtils.isEmpty(this.dirId)) {
                return TextUtils.isEmpty(this.coverPath) ? 0 : this.coverPath.hashCode();
            } else {
                int result = this.dirId.hashCode();
                return TextUtils.isEmpty(this.coverPath) ? result : 31 * result + this.coverPath.hashCode();
            }
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverPath() {
            return coverPath;
        }

        /**
         * Builds a new list each call, presized to the photo count, so changes to it do not touch
         * the folder's own list.
         */
        public List<String> getPhotoPaths() {
            List<String> data = new ArrayList<String>(photos.size());
            for (PhotoItem item : photos) {
                data.add(item.getPath());
            }
            return data;
        }

        public void setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        /**
         * Filters the caller's list in place and then keeps that same list rather than a copy; a
         * null argument leaves the current photos unchanged. Example: [a valid, null, b invalid, c
         * valid] runs four times: keep a, remove null, remove b, keep c, leaving [a, c]. The loop
         * runs exactly the original size, since each pass either advances index or shrinks the
         * list by one.
         */
        public void setPhotos(List<PhotoItem> photos) {
            if(photos==null)return;
            int size = photos.size();
            // index only advances past kept items; removed items shift the rest down
            int index = 0;
            for(int i = 0; i < size; i++){
                PhotoItem item= photos.get(index);
                if(item != null && PhotoFileUtils.isValidPath(item.getPath())){
                    index++;
                } else {
                    photos.remove(index);
                }
            }
            this.photos = photos;
        }

        public void addPhoto(int imageId, String imagePath) {
            // only add paths that pass the file check
            if(PhotoFileUtils.isValidPath(imagePath)){
                // No duplicate check is made, so the same id or path can be added twice.
                photos.add(new PhotoItem(imageId, imagePath));
            }
        }
    }
