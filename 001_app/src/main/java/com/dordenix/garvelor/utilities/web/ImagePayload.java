/*
 * Gson-mapped, read-only holder that pairs a file name with an image data string under the JSON
 * keys fileName and imgData.
 */
package com.dordenix.garvelor.utilities.web;

import com.google.gson.annotations.SerializedName;

/**
 * 图片信息打包
 */
final class ImagePayload {

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("imgData")
    private String imgData;

    public final String getFileName() {
        return fileName;
    }

    public final String getImgData() {
        return imgData;
    }
}
