/*
 * Turns Serializable objects into strings and back using Java serialization, writing each byte as
 * two letters from 'a' to 'p', high nibble first. Failures in either direction are swallowed:
 * serialize yields "" and deserialize yields null.
 */
package com.evnelio.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    public static byte[] decodeBytes(String value) {
        byte[] result = new byte[value.length() / 2];
        for (int i = 0; i < value.length(); i += 2) {
            // Reverses encodeBytes: for "pp", ('p'-'a')<<4 is 240, which casts to byte -16, and
            // adding 15 gives -1 (0xFF). An odd-length string makes charAt(i + 1) throw.
            result[i / 2] = (byte) ((value.charAt(i) - 'a') << 4);
            result[i / 2] += (byte) (value.charAt(i + 1) - 'a');
        }
        return result;
    }

    public static Object deserialize(String serializedObject) throws IOException {
        if (serializedObject == null || serializedObject.length() == 0)
            return null;

        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(serializedObject));
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return objectInputStream.readObject();
        }
        catch (Exception e){
            return null;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps the sign extension of >> out of the high nibble, so byte -1 encodes
            // as "pp" rather than going past 'p'.
            result.append((char) (((bytes[i] >> 4) & 0xf) + 'a'));
            result.append((char) ((bytes[i] & 0xf) + 'a'));
        }
        return result.toString();
    }

    public static String serialize(Serializable serializableObject) throws IOException {
        if (serializableObject == null)
            return "";

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(serializableObject);
            // Closing flushes the object stream before its bytes are read.
            objectOutputStream.close();
            return encodeBytes(byteArrayOutputStream.toByteArray());
        }
        catch (Exception e){
            return "";
        }
    }
}
