/*
 * Holds the state of one image edit: source and cropped file paths, an edited flag, and an Android
 * Matrix alongside a separate nine-value array.
 */
package com.selmerio.yanxi.entity.info;

import android.graphics.Matrix;

/**
 * 图片手机编辑信息
 */
public class PhotoEditInfo {

    // 裁剪后的图片本地缓存路径（创建音乐传）
    private String cropPath;
    // 编辑前的matrix
    private float[] matrixValues = new float[9];
    // 是否编辑过
    private boolean isEdit;
    // 原始的bitmap路径
    private String imagePath;
    /**
     * Null until set; nothing here keeps it and matrixValues in step.
     */
    private Matrix matrix;

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    /**
     * Returns the array itself, so writing into it changes this object's stored values.
     */
    public float[] getMatrixValues() {
        return matrixValues;
    }

    /**
     * Stores the given array as is; its length is not checked against the default of 9.
     */
    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
