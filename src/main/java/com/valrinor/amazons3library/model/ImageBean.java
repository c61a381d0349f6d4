package com.valrinor.amazons3library.model;

/**
 * One image to upload: its local path in, and the object's URL once AmazonS3 has stored it.
 */
public class ImageBean {
    private String id;
    private String name;
    private String imagePath;
    private String serverUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
