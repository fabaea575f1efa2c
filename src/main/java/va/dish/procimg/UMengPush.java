/*
 * Push message with text, title, index and a string extras map.
 */
package va.dish.procimg;

import java.util.Map;

public class UMengPush {
    public String text;
	public String title;
    
    public int index;
    
    public Map<String,String> extra;
    
    public UMengPush()
    {
    	
    }
    
    /**
     * Leaves title and extra null.
     */
    public UMengPush(int index,String text)
    {
    	this.text = text;
    	this.index = index;
    }
}
