/*
 * Pop-up menu entry with name, drawable ID and tag.
 */
package va.dish.procimg;

public class PopUpItem {
	public String name;
	public int drawableId;
	public int tag;
	
	public PopUpItem(String name,int drawableId,int tag)
	{
		this.name = name;
		this.drawableId = drawableId;
		this.tag = tag;
	}
	
	/**
	 * Leaves tag at 0.
	 */
	public PopUpItem(String name,int drawableId)
	{
		this.name = name;
		this.drawableId = drawableId;
	}
	
	/**
	 * Leaves drawableId and tag at 0.
	 */
	public PopUpItem(String name)
	{
		this.name = name;
	}
}
