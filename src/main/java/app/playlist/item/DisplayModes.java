/*
 * Parallel lookup tables: a name at index i in a names array pairs with the code at the same index
 * in the matching codes array. For example, "iAUTO" maps to 4 and "FILL" maps to 0, so reordering
 * one array requires reordering its partner.
 */
package app.playlist.item;

/**
 * 显示模式
 */
public class DisplayModes {
    public static String[] inputModeNames = {
            "iSBS", "iS2D", "iAUTO", "iNONE", "iTOB"
    };

    public static String[] outputModeNames = {
            "oNONE", "oS2D", "oS3D", "oSBS"
    };

    public static String[] aspectModeNames = {
            "ASFIT", "ASFITFULL", "ASPECT", "FILL"
    };

    // 输入对应的 code
    public static int[] inputModeCodes = {
            2, 1, 4, 0, 3
    };

    // 输出对应的 code
    public static int[] outputModeCodes = {
            0, 1, 2, 3,
    };

    // 幅面对应的 code
    public static int[] aspectModeCodes = {
            2, 3, 1, 0,
    };
}
