/** Stand-in for the photo-picker library's Photo: the picked file. */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {

    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
