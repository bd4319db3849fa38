/*
 * Value key for a file grid position made of two int numbers. Equality compares the two fields,
 * and the hash agrees with it, so instances work as keys in hash maps and sets.
 */
package com.zentevel.tele.business.T7.vo;

public class FileGrid {
	private int iFileGridXNo;
	private int iFileGridYNo;

	public int getiFileGridXNo() {
		return iFileGridXNo;
	}

	public void setiFileGridXNo(int iFileGridXNo) {
		this.iFileGridXNo = iFileGridXNo;
	}

	public int getiFileGridYNo() {
		return iFileGridYNo;
	}

	public void setiFileGridYNo(int iFileGridYNo) {
		this.iFileGridYNo = iFileGridYNo;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FileGrid)) {
			return false;
		}
		FileGrid fileGrid = (FileGrid) obj;
		return iFileGridXNo == fileGrid.iFileGridXNo && iFileGridYNo == fileGrid.iFileGridYNo;
	}

	@Override
	public int hashCode() {
		// Example: x 1, y 2 hashes to 31*1+2 = 33, and so does x 0, y 33, so distinct grids can
		// share a hash and equals decides.
		return 31 * iFileGridXNo + iFileGridYNo;
	}
}
