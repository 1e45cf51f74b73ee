/*
 * Reads a whole file into memory by copying 1024-byte chunks into a ByteArrayOutputStream until
 * read returns -1. Open and read errors propagate to the caller as exceptions.
 */
package com.ralsatec.yeweihui.common;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class StreamUploadParams {

	public static byte[] readStream(String photoPath ) throws Exception {  
		FileInputStream input = null;  
        input = new FileInputStream(photoPath);  
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
        byte[] buffer = new byte[1024];  
        int len = 0;  
        while( -1 != (len = input.read(buffer))) {  
            outStream.write(buffer, 0, len);  
        }  
        outStream.close();  
        input.close();  
        return outStream.toByteArray();  
    }
	
	
}
