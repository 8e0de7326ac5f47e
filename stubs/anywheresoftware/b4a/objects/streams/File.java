// Stand-in for the runtime's File object (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Files in the app's assets or in a folder of the device. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		OutputStreamWrapper(OutputStream out) {
			object = out;
		}
	}

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().toString();
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return new OutputStreamWrapper(new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	/** Opens a file of a folder, or of the assets. */
	public InputStream openStream(String dir, String fileName) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public String ReadString(String dir, String fileName) throws IOException {
		try (InputStream in = openStream(dir, fileName)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
