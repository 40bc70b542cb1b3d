/*
 * Holds three independent int balances behind plain getters and setters with no checks, so a read
 * before any setter call returns 0 and a setter stores negative or zero values unchanged.
 */
package com.pelleren.vtcid.lib.common;

/**
 * Balances of the logged-in account, filled by GetAccountBalanceAsync and read through
 * VTCid.getAccountBalance().
 */
public class AccountBalanceModel {
	private int vcoinBalance = 0;
	private int gameBalance = 0;
	private int totalGameBalance = 0;

	public int getVcoinBalance() {
		return vcoinBalance;
	}

	public void setVcoinBalance(int vcoinBalance) {
		this.vcoinBalance = vcoinBalance;
	}

	public int getGameBalance() {
		return gameBalance;
	}

	public void setGameBalance(int gameBalance) {
		this.gameBalance = gameBalance;
	}

	public int getTotalGameBalance() {
		return totalGameBalance;
	}

	public void setTotalGameBalance(int totalGameBalance) {
		this.totalGameBalance = totalGameBalance;
	}
}
