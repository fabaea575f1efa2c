/*
 * Converts coordinates between the WGS-84, GCJ-02 and BD-09 datums, holding each point in LatLng2.
 * The BD-09 conversions are a closed-form shift plus small polar tweaks. WGS-84 to GCJ-02 applies
 * the polynomial-and-sine offsets of transformLat and transformLng, scaled by ellipsoid terms.
 * GCJ-02 to WGS-84 inverts that with one reflection step, and chained calls cover BD-09 to WGS-84.
 * Points outside a rough China box are left unshifted.
 */
package va.order.util;

public class CoordinateConverter {
   public static final String COORD_SYSTEM = "bd09ll";
   public static double EARTH_RADIUS;
   public static double PI;
   public static double transformE2;

   static {
      PI = 3.141592653589793D;
      EARTH_RADIUS = 6378245.0D;
      transformE2 = 0.006693421622965943D;
   }

   /**
    * Removes the fixed offset, then shrinks the radius and rotates the angle by small sine and
    * cosine terms; sin and cos of the angle give lat and lng because y holds the latitude.
    */
   public static LatLng2 bd09ToGcj02(double lat, double lng) {
      double x = lng - 0.0065D;
      double y = lat - 0.006D;
      double z = Math.sqrt(x * x + y * y) - 2.0E-5D * Math.sin(y * PI);
      double theta = Math.atan2(y, x) - 3.0E-6D * Math.cos(x * PI);
      return new LatLng2(Math.sin(theta) * z, Math.cos(theta) * z);
   }

   public static LatLng2 bd09ToWgs84(double lat, double lng) {
      LatLng2 gcj = bd09ToGcj02(lat, lng);
      return gcj02ToWgs84(gcj.getLat(), gcj.getLng());
   }

   /**
    * Inverse of bd09ToGcj02: it enlarges the radius and angle by the same small terms, then adds
    * the fixed offset back.
    */
   public static LatLng2 gcj02ToBd09(double lat, double lng) {
      double z = Math.sqrt(lng * lng + lat * lat) + 2.0E-5D * Math.sin(lat * PI);
      double theta = Math.atan2(lat, lng) + 3.0E-6D * Math.cos(lng * PI);
      return new LatLng2(z * Math.sin(theta) + 0.006D, z * Math.cos(theta) + 0.0065D);
   }

   /**
    * One-step inverse: if the forward map moves a point by d, the point minus d is returned, so
    * the result is only approximate. Outside the box the forward map is the identity, and lat * 2
    * - lat gives the input back.
    */
   public static LatLng2 gcj02ToWgs84(double lat, double lng) {
      LatLng2 gcj = wgs84ToGcj02OrSelf(lat, lng);
      return new LatLng2(lat * 2.0D - gcj.getLat(), lng * 2.0D - gcj.getLng());
   }

   public static boolean isOutOfChina(double lat, double lng) {
      // Rectangle test only: for example lng 139.0 lies east of 137.8347 and counts as outside
      // whatever the latitude.
      return lng < 72.004D || lng > 137.8347D || lat < 0.8293D || lat > 55.8271D;
   }

   // returns null outside China
   public static LatLng2 wgs84ToGcj02(double lat, double lng) {
      LatLng2 result;
      if(isOutOfChina(lat, lng)) {
         result = null;
      } else {
         // Offsets are evaluated relative to lng 105 and lat 35; x is the longitude term and y the
         // latitude term.
         double dLat = transformLat(lng - 105.0D, lat - 35.0D);
         double dLng = transformLng(lng - 105.0D, lat - 35.0D);
         double radLat = lat / 180.0D * PI;
         double sinLat = Math.sin(radLat);
         // Ellipsoid terms: dividing by the meridian and parallel radii at this latitude turns the
         // raw offsets into degrees.
         double magic = 1.0D - sinLat * (transformE2 * sinLat);
         double sqrtMagic = Math.sqrt(magic);
         dLat = dLat * 180.0D / (EARTH_RADIUS * (1.0D - transformE2) / (magic * sqrtMagic) * PI);
         result = new LatLng2(lat + dLat, lng + dLng * 180.0D / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI));
      }

      return result;
   }

   // returns the input unchanged outside China
   public static LatLng2 wgs84ToGcj02OrSelf(double lat, double lng) {
      LatLng2 result;
      if(isOutOfChina(lat, lng)) {
         result = new LatLng2(lat, lng);
      } else {
         double dLat = transformLat(lng - 105.0D, lat - 35.0D);
         double dLng = transformLng(lng - 105.0D, lat - 35.0D);
         double radLat = lat / 180.0D * PI;
         double sinLat = Math.sin(radLat);
         double magic = 1.0D - sinLat * (transformE2 * sinLat);
         double sqrtMagic = Math.sqrt(magic);
         dLat = dLat * 180.0D / (EARTH_RADIUS * (1.0D - transformE2) / (magic * sqrtMagic) * PI);
         result = new LatLng2(lat + dLat, lng + dLng * 180.0D / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI));
      }

      return result;
   }

   public static double transformLat(double x, double y) {
      return -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x * y + 0.2D * Math.sqrt(Math.abs(x)) + (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) * 2.0D / 3.0D + (20.0D * Math.sin(y * PI) + 40.0D * Math.sin(y / 3.0D * PI)) * 2.0D / 3.0D + (160.0D * Math.sin(y / 12.0D * PI) + 320.0D * Math.sin(y * PI / 30.0D)) * 2.0D / 3.0D;
   }

   public static double transformLng(double x, double y) {
      return 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x)) + (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) * 2.0D / 3.0D + (20.0D * Math.sin(x * PI) + 40.0D * Math.sin(x / 3.0D * PI)) * 2.0D / 3.0D + (150.0D * Math.sin(x / 12.0D * PI) + 300.0D * Math.sin(x / 30.0D * PI)) * 2.0D / 3.0D;
   }

   public static class LatLng2 {
      private double lat;
      private double lng;

      public LatLng2(double lat, double lng) {
         this.setLat(lat);
         this.setLng(lng);
      }

      public double getLat() {
         return this.lat;
      }

      public double getLng() {
         return this.lng;
      }

      public void setLat(double lat) {
         this.lat = lat;
      }

      public void setLng(double lng) {
         this.lng = lng;
      }

      @Override
      public String toString() {
         return this.lat + "," + this.lng;
      }
   }
}
