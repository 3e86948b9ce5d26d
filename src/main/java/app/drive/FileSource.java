/*
 * Holds either a drive item or a path, depending on the constructor used; the other getter returns
 * null.
 */
package app.drive;

public class FileSource {
	private DriveItem2 file;
	private String path;

	public FileSource(String path) {
		this.path = path;
	}

	public FileSource(DriveItem2 file) {
		this.file = file;
	}

	public DriveItem2 getFile() {
		return file;
	}

	public String getPath() {
		return path;
	}

}
