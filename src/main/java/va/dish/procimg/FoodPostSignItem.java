/*
 * Serializable image sign: type, X/Y coordinates and name.
 */
package va.dish.procimg;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

import va.dish.enums.SignTypes;

public class FoodPostSignItem implements Serializable {

	public SignTypes signType;
	public double coordinateX;
	public double coordinateY;
	public String signName;

	// 不需要实体类的属性
	@JsonIgnore
	public boolean isLeft;

	/**
	 * Jackson skips this getter, so isLeft never reaches JSON.
	 */
	@JsonIgnore
	public boolean isLeft() {
		return true;
	}

	public FoodPostSignItem(SignTypes signType, String signName) {
		this.signName = signName;
		this.signType = signType;
	}

	/**
	 * Jackson needs this no-arg constructor to deserialize.
	 */
	public FoodPostSignItem() {
	}

}
