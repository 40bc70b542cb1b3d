/*
 * Plain holder whose setters store values unchanged. The numeric fields start at 0, while the six
 * string fields have no initializer and read as null until set.
 */
package com.pelleren.vtcid.lib.common;

/**
 * One entry of a payment list (game money package, in-app item or card type); the chosen one
 * is kept on the VTCid singleton.
 */
public class PaymentModel {
	private int pointGame = 0;
	private int bonusPointGame = 0;
	/**
	 * null by default, unlike AccountModel's strings, so a caller must check for null before
	 * calling equals on this or the other string fields.
	 */
	private String description;
	/**
	 * price and purchasePrice are doubles while priceVND is an int, so a fractional amount such as
	 * 0.99 fits the first two but would have to be rounded for priceVND.
	 */
	private double price = 0;
	private int priceVND = 0;
	private double purchasePrice = 0;
	private String currency;
	private String units;
	private String productId;
	private String cardName;
	private String cardCode;

	public int getPointGame() {
		return pointGame;
	}

	public void setPointGame(int pointGame) {
		this.pointGame = pointGame;
	}

	public int getBonusPointGame() {
		return bonusPointGame;
	}

	public void setBonusPointGame(int bonusPointGame) {
		this.bonusPointGame = bonusPointGame;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPriceVND(int priceVND) {
		this.priceVND = priceVND;
	}

	public double getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}
}
