/*
 * Bean wrapping one picture URL string, which is set and read through a single accessor pair.
 */
package com.gartedor.maozhang.model.caselist;

public class PictureUrl {
	private String PictureUrl;

	public String getPictureUrl() {
		return PictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}

}
