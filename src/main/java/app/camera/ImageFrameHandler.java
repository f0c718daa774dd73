/*
 * Receives YUV_420_888 images from the controller's ImageReader and processes one in seven, when
 * dataCount reaches 6. When the controller is not restarting and the planes have the expected
 * layout, it copies the luma into a packed array, dropping row padding. For widths up to 640 it
 * also appends plane 1's chroma, then passes the array to nativeAutoAdjustProcess. Results are
 * handled like the legacy callback: negative values and 10 go to messageHandler, and 7 restarts at
 * VGA size.
 */
package app.camera;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import app.common.TextUtils2;

import com.galnetra.S3DApi.S3DParamJni;

import java.nio.ByteBuffer;

public class ImageFrameHandler implements ImageReader.OnImageAvailableListener {
    public final CameraController owner;

    public ImageFrameHandler(CameraController controller) {
        this.owner = controller;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        int flag;
        // acquireNextImage returns null when no image is waiting; in that case nothing is counted.
        Image image = imageReader.acquireNextImage();
        if (image == null) {
            return;
        }
        if (this.owner.dataCount == 6) {
            StringBuilder sb = TextUtils2.newBuilder("w=");
            String text = sb.append(image.getWidth()).append(",h=").append(image.getHeight()).toString();
            Log.e("3dv", text);
            // While a restart is under way the frame is skipped, but the counter is still reset
            // below.
            if (!this.owner.restarting) {
                Image.Plane[] plane = image.getPlanes();
                // The copy code expects a luma pixel stride of 1 and a plane 1 pixel stride of 2;
                // any other layout is skipped without processing.
                if (plane.length >= 3 &&
                        (plane[0].getPixelStride() == 1) &&
                        (plane[1].getPixelStride() == 2)) {

                    byte[] frame;
                    ByteBuffer Y = plane[0].getBuffer();
                    // Above 640 wide, only luma is sent, plus 4 extra bytes: 1920x1080 gives
                    // 2,073,604 bytes. Otherwise the full 12 bits per pixel is sent: 640x480 gives
                    // 460,800 bytes.
                    if (image.getWidth() > 640) {
                        frame = new byte[((image.getWidth() * image.getHeight()) + 4)];
                        flag = 0;
                    } else {
                        frame = new byte[(((image.getWidth() * image.getHeight()) * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)) / 8)];
                        flag = 1;
                    }
                    // Counts every remaining byte in the plane, including padding; with rowStride
                    // 704 and width 640, bytes 640 to 703 of each row are read and discarded.
                    int lumaSize = Y.limit() - Y.position();
                    int sourceLineSize = image.getWidth() * image.getHeight();
                    int i = 0;
                    int datai = 0;
                    int j = 0;
                    // 按行拷贝，跳过每行rowStride超出宽度的填充字节
                    while (i < lumaSize) {
                        byte data = Y.get();
                        if (j < image.getWidth() && datai < image.getHeight()) {
                            frame[(image.getWidth() * datai) + j] = data;
                        }
                        j++;
                        if (j == plane[0].getRowStride()) {
                            datai++;
                            j = 0;
                        }
                        i++;
                    }
                    // Chroma rows are written after the luma at offset width*height, with up to
                    // width bytes per row over height/2 rows; 640*480 + 640*240 fills exactly the
                    // 460,800-byte array.
                    if (flag != 0) {
                        ByteBuffer UV = plane[1].getBuffer();
                        // i is reused here for the plane 1 byte count, and again below for the
                        // native status.
                        i = UV.limit() - UV.position();
                        int uvIndex = 0;
                        datai = 0;
                        j = 0;
                        while (uvIndex < i) {
                            byte uv = UV.get();
                            if (datai < image.getWidth() && j < image.getHeight() / 2) {
                                frame[((image.getWidth() * j) + datai) + sourceLineSize] = uv;
                            }
                            datai++;
                            if (datai == plane[1].getRowStride()) {
                                j++;
                                datai = 0;
                            }
                            uvIndex++;
                        }
                    }
                    if (frame != null) {
                        if (this.owner.processor == null) {
                            throw null;
                        } else if ((i = S3DParamJni.nativeAutoAdjustProcess(frame)) < 0) {
                            Log.e("3dv", "3dv ret=" + i);
                            this.owner.messageHandler.sendEmptyMessage(i);
                        } else {
                            if (i == 7) {
                                // Returns before the counter reset, so dataCount stays 6 and the
                                // next image is processed at once.
                                CameraController.restartCamera(this.owner);
                                return;
                            }
                            if (i == 10) {
                                this.owner.processor.saveUserParams();
                                S3DParamJni.nativeSetSave();
                                this.owner.messageHandler.sendEmptyMessage(i);
                                Log.e("3dv", "3dv ook ret=" + i);
                            }
                        }
                    }
                }
            }
            // Runs after every image that reached the threshold, processed or skipped, so the
            // seven-image cycle starts again.
            this.owner.dataCount = 0;
        } else {
            flag = this.owner.dataCount;
            this.owner.dataCount = flag + 1;
        }
        // Closing releases the reader's single image slot so that the next image can be delivered.
        image.close();
    }
}
