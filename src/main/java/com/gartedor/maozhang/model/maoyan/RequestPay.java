/*
 * Payment request bean that carries a success flag, catch number, catch id and amount, all as
 * strings, plus a function name.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * Maoyan支付时的bean类
 */
public class RequestPay {
	/**
	 * The success flag and the amount are plain strings that nothing here parses or checks.
	 */
	private String isSuccess;
	private String catchNumber;
	private String catchId;
	private String payAmount;
	/**
	 * Preset to "catEye", so every new instance carries that value unless setFunction replaces it.
	 */
	private String function = "catEye";
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCatchNumber() {
		return catchNumber;
	}
	public void setCatchNumber(String catchNumber) {
		this.catchNumber = catchNumber;
	}
	public String getFunction() {
		return function;
	}
	public void setFunction(String function) {
		this.function = function;
	}
	public String getCatchId() {
		return catchId;
	}
	public void setCatchId(String catchId) {
		this.catchId = catchId;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
}
