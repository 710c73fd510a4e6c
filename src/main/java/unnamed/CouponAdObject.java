package unnamed;

/**
 * An ad that carries a coupon (ad extra "open_ad_coupon").
 */
public interface CouponAdObject extends AdObject {

    CouponInfo getCouponInfo();

    class CouponInfo {
        /** 22: no threshold, 26: usable from threshold on. */
        public int type;
        public String threshold;
        public String amount;
        /** yyyy-MM-dd */
        public String startTime;
        public String expireTime;
    }
}
