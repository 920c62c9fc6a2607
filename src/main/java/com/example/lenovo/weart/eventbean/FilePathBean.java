package com.example.lenovo.weart.eventbean;

/**
 * The chosen cover picture's path.
 */
public class FilePathBean {
    public String path;

    public FilePathBean(String path) {
        this.path = path;
    }
}
