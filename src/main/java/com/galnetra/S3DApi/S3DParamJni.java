/*
 * Exposes the native S3DApi library to Java as static native methods, with no Java-side fields or
 * logic of its own. The static initializer binds the library when the class is first used, so
 * every call here goes straight into native code. Most values come in get and set pairs. Callers
 * such as AJActivity read a value with a getter, adjust it and write it back with the matching
 * setter, then read the getters again to refresh what they display.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

public class S3DParamJni{

    static {
        // Runs once during class initialization, before any native method here can be invoked; if
        // the library cannot be loaded, that first use throws UnsatisfiedLinkError and the class
        // cannot be used afterwards.
        System.loadLibrary("S3DApi");
    }

    static public native int	    nativeGet3DProgram();

    static public native int	    nativeCreate3DProgram();

    static public native String 	nativeDebugHost();

    static public native String	    nativeGetActivationDevices(String jsonString,String productID, String productName, String devicesCode);

    static public native boolean 	nativeGetActivationStatus(String productID,String classNum);

    static public native int	    nativeSetActivation(String productID,String productName,String devicesCode,String jsonString,String classString);

    static public native boolean    nativeSet155Activation(String productID,String productName,String classNum,String jsonString);

    static public native boolean   nativeUpdateActivationUUID(String productID,String productName,String jsonString);

    static public native int  nativeInit(Context activity, String paramPath, String paramTeletext, String paramCache, String paramID);

    static public native void  nativeSetOutputType(int paramInt);

    static public native void  nativeSetInputType(int paramInt);

    static public native void  nativeSetDisplayMode(int paramInt);

    static public native void  nativeSetDisplayMode2(int paramInt, float paramFloat);

    static public native void  nativeSetPlusMode(int paramInt);

    static public native void  nativeSetOthersTypePara(int paramInt);

    static public native void  nativeSetOriention(int paramInt);

    static public native int  nativeGetMoParamVer(String paramString1, String paramString2, String paramString3);

    static public native int nativeGetLocalJsonParamVer(String upDatePatch);

    static public native String  nativeGetNetUserParaStr(String patamUrl,String patamSn);

    static public native boolean nativeDownloadParamFile(String url,String savePath,String fileName,String sn,boolean isDebug);

    static public native boolean nativeCheckParams(String upDateFullName);

    static public native boolean nativeDeleteParams(String upDateFullName);

    static public native boolean nativeCheckUpdateParaVer(int paramInt);

    /**
     * Takes an absolute value, not a step: AJActivity reads nativeGetUserRotate, adds or subtracts
     * 0.0002 and passes the result here, and the move, Wp fix and D fix setters below are driven
     * the same way with steps of 0.05, 0.00002 and 0.001.
     */
    static public native void nativeSetUserRotate(double paramDouble);

    static public native void nativeSetUserMove(double paramDouble);

    static public native void nativeSetUserWpFix(double paramDouble);

    static public native void nativeSetUserDFix(double paramDouble);

    /**
     * AJActivity toggles this index by reading nativeGetMoIndex and writing 0 when it was 1, or 1
     * for any other value.
     */
    static public native void nativeSetMoIndex(int paramInt);

    static public native boolean nativeDrawCamearFix(int paramInt1, int paramInt2,int paramInt3,int paramInt4,int paramInt5);

    static public native void nativeDrawTemp(int paramInt1, int paramInt2,int paramInt3,int paramInt4,int paramInt5,int paramInt6,int paramInt7,int paramInt8);

    /**
     * Has no return value, so anything the native side hands back here can only travel through the
     * EyeInfo object the caller passes in.
     */
    static public native void nativeGetEyeInfo(EyeInfo paramEyeInfo);


    static public native boolean   nativeDetectProcessbuf(byte[] paramArray, Bitmap syncBitmap, int needSync);

    static public native void nativeInitDetectEyes(AssetManager assets);

    static public native void nativeEyeSetJust(boolean isJust);

    static public native double  nativeEyeGetEyeX();

    static public native int   nativeGetEyeStat();

    static public native void  nativeDetectSetRestXY(int paramInt1, int paramInt2);

    static public native void  nativeDetectRestPoint();

    static public native int   nativeGetOriention();

    static public native float  nativeGetxDepth();

    static public native float  nativeGetyDepth();

    static public native void  nativeSetxDepth(float paramFloat);

    static public native void  nativeSetyDepth(float paramFloat);

    static public native float  nativeGetPlusPiexGValue();

    static public native double  nativeGetPlusOnLightValue();

    static public native double  nativeGetPlusOffLightValue();

    static public native float  nativeGetPlusValue();

    /**
     * AJActivity reads this only after its S3DApi reports initialization, and then switches to 1
     * when it returns 0 and to 0 for any other value.
     */
    static public native int   nativeGetPlusMode();

    /**
     * AJActivity adds nativeGetUserRotate to this value and shows the arctangent in degrees; a sum
     * of 1.0 gives 45.0.
     */
    static public native double  nativeGetLcdCotB();

    static public native double  nativeGetLcdD();

    static public native double  nativeGetLcdBestL();

    static public native double  nativeGetLcdWp();

    static public native double  nativeGetLcdCover();

    static public native double  nativeGetLcdLineWidth();

    static public native double  nativeGetLcdCurrL();

    static public native int   nativeGetInputType();

    static public native int    nativeGetDisplayMode();

    static public native int   nativeGetOutputType();

    static public native int   nativeGetMoIndex();

    static public native boolean nativeGetSave();

    /**
     * AJActivity calls this right after S3DApi.saveUserParams when its save button is pressed.
     */
    static public native void   nativeSetSave();

    static public native void   nativeSetReset();

    static public native void   nativeSaveDebug();

    static public native double  nativeGetSaveUserMove();

    static public native boolean  nativeGetDebugPara();

    static public native double  nativeGetUserRotate();

    static public native double  nativeGetUserMove();

    static public native double  nativeGetUserDFix();

    static public native double  nativeGetUserWpFix();

    static public native void  nativeAutoAdjustInit(String inputPicPath);

    static public native int    nativeAutoAdjustProcess(byte[] paramArray);

    static public native int   	 nativeAutoDetect(byte[] inputYBuf,int paramInt1,int paramInt2);

    static public native double  	 nativeAutoLineRatio();

    static public native int	nativeGetADJustSetp();

    static public native int  nativeGetADJustMode();

    static public native int	 nativeGetCameraXfix();

    static public native int	 nativeGetCameraYfix();

    static public native int  nativeGetScreenCurvedValue();

    static public native int  nativeGetS3DUpdate();
}
