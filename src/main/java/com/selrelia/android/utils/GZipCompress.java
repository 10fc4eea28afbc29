/*
 * Compression helpers in two formats: zlib data through Deflater and Inflater for UTF-8 strings,
 * and GZIP through stream wrappers. The byte-array overloads wrap in-memory streams and delegate
 * to the stream overloads, which copy data in 1024-byte chunks. The stream overloads close the
 * streams they are given when they finish.
 */
package com.selrelia.android.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class GZipCompress {

    public static final int BUFFER = 1024;

    /**
     * Deflater 压缩
     */
    public static byte[] deflater(String str) {
        if (str == null || str.length() == 0) {
            // Null or empty input gives null, not an empty array.
            return null;
        }
        byte[] input = null;
        try {
            input = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Sized to the input length as a first guess; the stream grows if the output is longer.
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[BUFFER];
        Deflater compresser = new Deflater();
        compresser.setInput(input);
        // finish marks the input complete, so the loop drains output until finished() turns true.
        compresser.finish();
        // 压缩结果可能比输入长，分块读取
        while (!compresser.finished()) {
            int compressLength = compresser.deflate(buffer);
            output.write(buffer, 0, compressLength);
        }
        // Releases the native zlib memory; the Deflater can't be used afterwards.
        compresser.end();

        return output.toByteArray();
    }

    /**
     * Gzip 压缩
     */
    public static byte[] compress(byte[] zdata) throws Exception{
        ByteArrayInputStream fi = new ByteArrayInputStream(zdata);
        ByteArrayOutputStream fo = new ByteArrayOutputStream();
        // The stream overload closes the GZIP stream, which writes the trailer, so fo already
        // holds complete output here.
        compress(fi, fo);
        byte[] output = fo.toByteArray();

        fo.flush();
        fo.close();
        fi.close();
        return output;
    }

    /**
     * Gzip 解压
     */
    public static byte[] decompress(byte[] zdata) throws Exception{
        ByteArrayInputStream fi = new ByteArrayInputStream(zdata);
        ByteArrayOutputStream fo = new ByteArrayOutputStream();
        decompress(fi, fo);

        byte[] output = fo.toByteArray();
        fo.flush();
        fo.close();
        fi.close();

        return output;
    }

    /**
     * 压缩
     *
     * @param in  要压缩数据的流 InputStream
     *
     * @param out 压缩后存放数据的流 OutputStream
     */
    public static void compress(InputStream in,
                                OutputStream out)
            throws Exception {
        // Flushes anything the caller already wrote before the GZIP header is added.
        out.flush();
        GZIPOutputStream zoutput = new GZIPOutputStream(out);
        byte[] buffer = new byte[BUFFER];
        int count = 0;
        while ((count = in.read(buffer, 0, BUFFER)) != -1) {
            zoutput.write(buffer, 0, count);
        }
        zoutput.flush();
        // Closing writes the GZIP trailer and also closes out.
        zoutput.close();
    }

    /**
     * 解压缩
     *
     * @param in  解压数据的流 InputStream
     *
     * @param out 解压缩后存放数据的流 OutputStream
     */
    public static void decompress(InputStream in,
                                  OutputStream out)
            throws Exception {
        // The constructor reads the GZIP header at once and throws if the data is not GZIP.
        GZIPInputStream zinput = new GZIPInputStream(in);
        byte[] buffer = new byte[BUFFER];
        int count = 0;
        while ((count = zinput.read(buffer, 0, BUFFER)) != -1) out.write(buffer, 0, count);

        // Also closes in.
        zinput.close();
    }

    /**
     * Inflater 解压缩
     */
    public static String inflater(byte[] data){
        // Sized to the compressed length and reused as the chunk buffer; null or empty input skips
        // decoding and returns null.
        byte[] output = new byte[data != null ? data.length : 0];
        String outputString = null;
        if (data != null && output.length != 0) {
            Inflater decompresser = new Inflater();
            try {
                decompresser.setInput(data, 0, data.length);
                // 解压结果可能比输入长，分块读取
                ByteArrayOutputStream result = new ByteArrayOutputStream(output.length);
                while (!decompresser.finished()) {
                    int resultLength = decompresser.inflate(output);
                    // Stops when the inflater produces nothing and needs more input (truncated
                    // data) or a preset dictionary; otherwise the loop would never end. Whatever
                    // was inflated so far is still decoded.
                    if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                        break;
                    }
                    result.write(output, 0, resultLength);
                }
                outputString = new String(result.toByteArray(), "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (DataFormatException e) {
                e.printStackTrace();
            } finally {
                // Frees native memory on every path, including after an exception.
                decompresser.end();
            }
        }
        return outputString;
    }

}
