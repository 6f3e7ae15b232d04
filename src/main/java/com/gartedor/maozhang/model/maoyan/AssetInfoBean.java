/*
 * Three-string bean under the asset-status heading. It holds values named appProvenance,
 * appMarkFlag and localhost, each with its own getter and setter.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 资产状况
 */
public class AssetInfoBean {
	private String appProvenance;
	private String appMarkFlag;
	/**
	 * This is stored as an ordinary string, and nothing in this class resolves it or connects to
	 * it.
	 */
	private String localhost;

	public String getAppProvenance() {
		return appProvenance;
	}

	public void setAppProvenance(String appProvenance) {
		this.appProvenance = appProvenance;
	}

	public String getAppMarkFlag() {
		return appMarkFlag;
	}

	public void setAppMarkFlag(String appMarkFlag) {
		this.appMarkFlag = appMarkFlag;
	}

	public String getLocalhost() {
		return localhost;
	}

	public void setLocalhost(String localhost) {
		this.localhost = localhost;
	}

}
