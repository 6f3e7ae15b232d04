/*
 * Wraps a single address string in a bean with one getter and one setter, without validation.
 */
package com.gartedor.maozhang.model.caselist;

public class OtherAddress {
	private String otherAddress;

	public String getOtherAddress() {
		return otherAddress;
	}

	public void setOtherAddress(String otherAddress) {
		this.otherAddress = otherAddress;
	}
}
