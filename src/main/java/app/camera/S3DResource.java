package app.camera;

import android.content.Context;

/**
 * Resource settings of the 3D renderer: the slice scheme of an encrypted resource and whether
 * the resource is encrypted.
 */
public class S3DResource {
    public Context context;
    public S3DApi api;
    public int slice;
    public boolean change;

    public S3DResource(Context context, S3DApi api) {
        this.context = context;
        this.api = api;
    }
}
