/*
 * Holds one upload's local path and object key, which the chained setter sets together. The getter
 * returns networkPath, which stays null until something assigns it.
 */
package com.bribemex.pethome.util;

/**
 * 待上传的文件：本地路径、阿里云对象名，上传后的网络路径
 */
public class FileBean {
    public String filePath;
    public String fileNameKey;
    public String networkPath;

    public FileBean setPath2AliOSS(String filePath, String fileNameKey) {
        this.filePath = filePath;
        this.fileNameKey = fileNameKey;
        return this;
    }

    public String getPath2AliOSS() {
        return networkPath;
    }
}
