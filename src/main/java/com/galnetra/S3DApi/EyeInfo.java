package com.galnetra.S3DApi;

/**
 * Eye positions of the last detection, in camera pixels (-1 = no eye), filled by
 * S3DParamJni.nativeGetEyeInfo.
 */
public class EyeInfo {
    public int lx = -1;
    public int ly = -1;
    public int rx = -1;
    public int ry = -1;

    public int getLx() {
        return lx;
    }

    public int getLy() {
        return ly;
    }
}
