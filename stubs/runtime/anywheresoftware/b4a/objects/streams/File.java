// Stand-in for the B4A runtime's File: the app's folders, its assets, and file streams.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static InputStream openInput(String dir, String fileName) throws IOException {
        return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
    }

    public static boolean Exists(String dir, String fileName) {
        if (!ASSETS.equals(dir))
            return new java.io.File(dir, fileName).exists();
        try {
            openInput(dir, fileName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        try (InputStream in = openInput(dir, fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper wrapper = new OutputStreamWrapper();
        wrapper.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return wrapper;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
