package weblogic.informixutil;

import java.io.File;
import java.io.IOException;

/**
 * Creates the temporary files that scrollable cursors spill their stream and locator data to, in
 * the directory that java.io.tmpdir names.
 */
public class TempFileUtil
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	public static File createTempFile(String prefix) throws IOException
	{
		File file = File.createTempFile(prefix, ".tmp");
		file.deleteOnExit();
		return file;
	}
}
