/*
 * Checks integer status codes: isVipLevel is true only for code 2, and codeValue returns its input
 * unchanged.
 */
package app.billing;

public final class StatusCodes {
    private final static int STATUS_VIP = 2;

    public static int codeValue(int status_code) {
        return status_code;
    }

    public final static boolean isVipLevel(int status_code) {
        boolean is_vip = false;
        if (status_code == STATUS_VIP) {
            is_vip = true;
        }

        return is_vip;
    }
}
