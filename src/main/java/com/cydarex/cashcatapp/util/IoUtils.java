/*
 * Reads a stream fully as UTF-8 text, and stores or loads one Java-serialized object per file in
 * the app's private data directory. Every method catches its own failures, so callers get partial
 * or empty text, or null, instead of an exception.
 */
package com.cydarex.cashcatapp.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class IoUtils {
	public static String readStream(InputStream is) {
		return readStreamUtf8(is);
	}

	private static String readStreamUtf8(InputStream is) {
		String utf8 = "";
		try {
			utf8 = readAll(new InputStreamReader(is, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// swallow
		}

		return utf8;
	}
	
	private static String readAll(Reader is) {
		final int BUF_SIZE = 4096;
        char[] buf = new char[BUF_SIZE];
        int readCharacters;
        StringBuilder sb = new StringBuilder();
        try {
            // Reads in 4096-char chunks until read returns -1. An IOException stops the loop and
            // keeps the text read so far, and the reader is closed either way.
            while ((readCharacters = is.read(buf, 0, buf.length)) >= 0) {
                sb.append(buf, 0, readCharacters);
            }
        } catch (final IOException e) {
	        //swallow
        } finally {
            try {
                is.close();
            } catch (final IOException e) {
            	// swallow
            }
        }
		return sb.toString();
	}
	
	public static void writeObject(Context ctx, String filename, Object obj) {
		File dataFile = getDataFile(ctx, filename);
		// The file is created or overwritten, and any failure, including an object that cannot be
		// serialized, is only logged.
		try (FileOutputStream fout = new FileOutputStream(dataFile)) {
		    ObjectOutputStream oos = new ObjectOutputStream(fout);   
		    oos.writeObject(obj);
		    oos.close();
		    MyLog.formatMessage("The Object  was succesfully written to a file");
		} catch (Exception ex) {
		    MyLog.formatMessage("Failed to write object to file: %s", dataFile);
		}
	}
	
	public static Object readObject(Context ctx, String filename) {
		return readObjectFile(getDataFile(ctx, filename));
	}
	
	private static Object readObjectFile(File dataFile) {
		Object obj = null;
    	try (FileInputStream fis = new FileInputStream(dataFile)) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			// Any failure, such as a missing file or an unknown class, returns null, so callers
			// must check the result.
			obj = ois.readObject();
			MyLog.formatMessage("The Object has been read from the file");
			ois.close();
		} catch (Exception ex) {
			MyLog.formatMessage("Failed to read object from file: %s", dataFile);
		}
    	return obj;
	}
	
	private static File getDataFile(Context ctx, String filename) {
		// getDir creates the private data directory if it does not exist yet.
		File dataDir =  ctx.getDir("data", Context.MODE_PRIVATE);
		return new File(dataDir, filename);
	}
}
