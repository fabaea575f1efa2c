/*
 * Serializable record of one extra charge line: id, quantity, name, unit price, standard, charge
 * mode and total price. Accessors exist only for the id, quantity, name and unit price. The
 * standard, charge mode and total price are reached through their public fields.
 */
package va.dish.mesage;

import java.io.Serializable;

public class SundryInfoResponse implements Serializable {
	/**
	 * A fixed serialization id keeps earlier serialized forms readable for as long as the class
	 * shape stays compatible.
	 */
	private static final long serialVersionUID = -6149248146483515415L;
	
	public int sundryId;
	public int quantity;                     //你点了几个杂费
	public String sundryName;                  //杂费名字
	public double sundryPrice;              //杂费价格
	public String sundryStandard;               //杂费标准
	public double sundryChargeMode;
    public double price;         //杂费总价

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getSundryId() {
		return sundryId;
	}

	public void setSundryId(int sundryId) {
		this.sundryId = sundryId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getSundryName() {
		return sundryName;
	}

	public void setSundryName(String sundryName) {
		this.sundryName = sundryName;
	}

	public double getSundryPrice() {
		return sundryPrice;
	}

	public void setSundryPrice(double sundryPrice) {
		this.sundryPrice = sundryPrice;
	}


}
