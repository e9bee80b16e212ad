/*
 * Builds ten lists of drawable resource ids, one per animated gift, each holding that gift's
 * frames in order. Frame names are a prefix plus a zero-padded index, resolved to ids by
 * reflection on R.drawable.
 */
package valrirel.starstarstar.cn.gif;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.valrirel.R;

public class GetData {
	/**
	 * Index 0 holds the bbbb frames, then aaaa, a002zan01, cccc, dddd, c002wen01, c001zuanjie01,
	 * b002beer01, b001kouhong01, and a003zhuan01 at index 9.
	 */
	private List<List<Integer>> gifts = new Stack<List<Integer>>();

	public List<List<Integer>> getGifts() {
		// Each call runs initGifts again and appends ten more lists to this field. Positions 0 to
		// 9 therefore always refer to the first set.
		initGifts();
		return gifts;
	}
	
	private int getImage(String pic) 
    {   
        // Falls back to ic_launcher when the name is blank or no matching drawable field exists.
        // The reflection exception is swallowed.
        int resId= R.drawable.ic_launcher;   
        if(pic!=null && !pic.trim().equals("")) 
        {   
            Class<?> draw= R.drawable.class;   
            try{   
                Field field=draw.getDeclaredField(pic);   
                // The field is static, so the argument to getInt is ignored.
                resId=field.getInt(pic);   
              }catch (Exception e){ 
            	  
              }   
        }   
        return resId;   
    } 

	private void initGifts() {
		List<Integer> gif1 = new Stack<Integer>();
		 gifts.add(gif1);
		 for (int i = 0; i <14; i++) {
		 // %04d pads to four digits, so i = 7 gives bbbb_0007. Other lists pad to two or five
		 // digits, giving names like a002zan01_07 or dddd_00007.
		 int n=getImage("bbbb_"+String.format("%04d", i));
		 gif1.add(n);
		 }
		
		 List<Integer> gif4 = new Stack<Integer>();
		 gifts.add(gif4);
		 for (int i = 0; i < 14; i++) {
		 int n=getImage("aaaa_"+String.format("%04d", i));
		 gif4.add(n);
		 }
		 
		 List<Integer> gif2 = new Stack<Integer>();
		 gifts.add(gif2);
		 for (int i = 0; i < 13; i++) {
		 int n=getImage("a002zan01_"+String.format("%02d", i));
		 gif2.add(n);
		 }
		 
		 List<Integer> gif3 = new Stack<Integer>();
		 gifts.add(gif3);
		 for (int i = 0; i < 13; i++) {
		 int n=getImage("cccc_"+String.format("%04d", i));
		 gif3.add(n);
		 }
		 
		 List<Integer> gif5 = new Stack<Integer>();
		 gifts.add(gif5);
		 for (int i = 0; i < 16; i++) {
		 int n=getImage("dddd_"+String.format("%05d", i));
		 gif5.add(n);
		 
		 }
		 List<Integer> gif6 = new Stack<Integer>();
		 gifts.add(gif6);
		 for (int i = 0; i < 25; i++) {
		 int n=getImage("c002wen01_"+String.format("%02d", i));
		 gif6.add(n);
		 }
		 List<Integer> gif7 = new Stack<Integer>();
		 gifts.add(gif7);
		 for (int i = 0; i < 11; i++) {
		 int n=getImage("c001zuanjie01_"+String.format("%02d", i));
		 gif7.add(n);
		 }
		 List<Integer> gif8 = new Stack<Integer>();
		 gifts.add(gif8);
		 for (int i = 0; i < 5; i++) {
		 int n=getImage("b002beer01_"+String.format("%02d", i));
		 gif8.add(n);
		 }
		 List<Integer> gif9 = new Stack<Integer>();
		 gifts.add(gif9);
		 for (int i = 0; i < 10; i++) {
		 int n=getImage("b001kouhong01_"+String.format("%02d", i));
		 gif9.add(n);
		 }
		 List<Integer> gif10 = new Stack<Integer>();
		 gifts.add(gif10);
		 for (int i = 0; i < 6; i++) {
		 int n=getImage("a003zhuan01_"+String.format("%02d", i));
		 gif10.add(n);
		 }
	
	}
}
