package va.order.util;

/**
 * Both methods map 1 to 1, 2 to 2 and every other value to 0, so 3 or -1 yields 0; the two differ
 * only in the order of the tests.
 */
public class OrderTypeUtil {
   public static int normalizeType(int orderType) {
      byte type = 0;
      if(orderType == 1) {
         type = 1;
      } else if(orderType == 2) {
         type = 2;
      }

      return type;
   }

   public static int normalizeTypeReverse(int orderType) {
      byte type = 0;
      if(orderType == 2) {
         type = 2;
      } else if(orderType == 1) {
         type = 1;
      }

      return type;
   }
}
