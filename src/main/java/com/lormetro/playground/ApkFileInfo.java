/*
 * Holds one asset's name with the start offset and length of its bytes inside the apk, as
 * apkFileInfos records them for the engine.
 */
package com.lormetro.playground;

/**
 * One asset in the apk: its name, and where its bytes lie in the apk file, as AssetManager.openFd gives them.
 */
public class ApkFileInfo {
	public String fileName;
	public long offset;
	public long length;

	public ApkFileInfo( String fileName, long offset, long length )
	{
		this.fileName = fileName;
		this.offset = offset;
		this.length = length;
	}
}
