package com.zentevel.tele.business.EEye.bean;

public class LevelAboutUnit {

	private int ilevel;

	private int minUnitx;

	private int minUnity;

	private int maxUnitx;

	private int maxUnity;

	/**
	 * @return the ilevel
	 */
	public int getIlevel() {
		return ilevel;
	}

	/**
	 * @param ilevel
	 *          the ilevel to set
	 */
	public void setIlevel(int ilevel) {
		this.ilevel = ilevel;
	}

	/**
	 * @return the minUnitx
	 */
	public int getMinUnitx() {
		return minUnitx;
	}

	/**
	 * @param minUnitx
	 *          the minUnitx to set
	 */
	public void setMinUnitx(int minUnitx) {
		this.minUnitx = minUnitx;
	}

	/**
	 * @return the minUnity
	 */
	public int getMinUnity() {
		return minUnity;
	}

	/**
	 * @param minUnity
	 *          the minUnity to set
	 */
	public void setMinUnity(int minUnity) {
		this.minUnity = minUnity;
	}

	/**
	 * @return the maxUnitx
	 */
	public int getMaxUnitx() {
		return maxUnitx;
	}

	/**
	 * @param maxUnitx
	 *          the maxUnitx to set
	 */
	public void setMaxUnitx(int maxUnitx) {
		this.maxUnitx = maxUnitx;
	}

	/**
	 * @return the maxUnity
	 */
	public int getMaxUnity() {
		return maxUnity;
	}

	/**
	 * Equality and hash use only ilevel. Two objects with the same level but different unit bounds
	 * are equal, so a set keeps one per level.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ilevel;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final LevelAboutUnit other = (LevelAboutUnit) obj;
		if (ilevel != other.ilevel)
			return false;
		return true;
	}

	/**
	 * @param maxUnity
	 *          the maxUnity to set
	 */
	public void setMaxUnity(int maxUnity) {
		this.maxUnity = maxUnity;
	}

	/**
	 * @param ilevel
	 * @param minUnitx
	 * @param minUnity
	 * @param maxUnitx
	 * @param maxUnity
	 */
	public LevelAboutUnit(int ilevel, int minUnitx, int minUnity, int maxUnitx, int maxUnity) {
		this.ilevel = ilevel;
		this.minUnitx = minUnitx;
		this.minUnity = minUnity;
		this.maxUnitx = maxUnitx;
		this.maxUnity = maxUnity;
	}

	public LevelAboutUnit() {

	}

	/**
	 * Sets all four bounds to -1 and keeps ilevel, so equality and hash do not change.
	 */
	public void initlevel() {
		this.minUnitx = -1;
		this.minUnity = -1;
		this.maxUnitx = -1;
		this.maxUnity = -1;
	}

}
