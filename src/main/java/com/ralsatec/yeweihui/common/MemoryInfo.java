/*
 * Reports free bytes as available blocks times block size. Type 1 measures the data partition,
 * type 2 the external storage directory, and any other type returns 0; memoryFileInfoCheck does
 * the same for any given path.
 */
package com.ralsatec.yeweihui.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class MemoryInfo {
    public static long memoryInfoCheck(int type) {
        long avaStorage=0;
        if(type==1) {
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        avaStorage=availableBlocks * blockSize;

    }else if(type == 2){
            File sds = Environment.getExternalStorageDirectory();
            StatFs stat_sd = new StatFs(sds.getPath());
            // Casting before multiplying keeps the product in long: 1,000,000 blocks of 4096 bytes
            // is 4,096,000,000, past the int range.
            avaStorage = (long) stat_sd.getAvailableBlocks() * stat_sd.getBlockSize();
        }
        return avaStorage;
    }

    public static long memoryFileInfoCheck(String path){
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        long avaStorage = availableBlocks * blockSize ;
        return avaStorage;
    }
}
