/*
 * A plain mutable record of one download; the getters and setters do no checks, so any value,
 * including null or a negative size, is stored as given. toString shows only the key, path, bytes
 * read, size and state, the fields a progress log needs.
 */
package com.studio.autoupdate.download;

/**
 * One download, as DownloadOperator keeps it in the Download table: where it goes, how much of it
 * has been read and its state (1 waiting, 2 downloading, 4 stopped, 5 finished, 6 failed). key is
 * the URL.
 */
public class DownloadFile {

	private long id;
	private String filePath;
	private String fileName;
	private long fileSize;
	private String mimeType;
	/**
	 * Bytes read so far, read against fileSize: 512 of 2048 bytes means a quarter is done.
	 */
	private long haveRead;
	private int state;
	private String key;
	private int classId;
	/**
	 * Five spare strings with no fixed meaning in this class; nothing here fills or checks them.
	 */
	private String ext1;
	private String ext2;
	private String ext3;
	private String ext4;
	private String ext5;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public long getHaveRead() {
		return haveRead;
	}

	public void setHaveRead(long haveRead) {
		this.haveRead = haveRead;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public String getExt4() {
		return ext4;
	}

	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}

	public String getExt5() {
		return ext5;
	}

	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}

	@Override
	public String toString() {
		// Leaves out id, fileName, mimeType, classId and the extras, so two records differing only
		// there print alike.
		return "DownloadFile{key=" + key + ", filePath=" + filePath + ", haveRead=" + haveRead + ", fileSize=" + fileSize + ", state=" + state + "}";
	}
}
