/*
 * Fetches an image over HTTP(S) and decodes it into a Bitmap, returning null when the URL,
 * connection or decoding fails. The two methods are identical apart from which static field keeps
 * the last result.
 */
package com.rallerel.gojolapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloader {

    /**
     * Static and shared by both methods, so each call overwrites the URL, connection and stream
     * left by the previous one.
     */
    static URL url;
    static HttpURLConnection connection;
    static  InputStream inputStream;
    static  Bitmap firstBitmap;
    static Bitmap secondBitmap;

    public static Bitmap downloadBitmap(String imageUrl)
    {
        try {

            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            // decodeStream yields null when the bytes are not a decodable image, so null can come
            // back without an exception.
            firstBitmap= BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();

            return firstBitmap;
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap downloadSecondBitmap(String imageUrl)
    {
        try {

            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            secondBitmap= BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();

            return secondBitmap;
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
