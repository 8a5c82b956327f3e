/*
 * Decides whether SDK work may run, by process and by elapsed time. The constructor caches the
 * current process name. checkProcess throws FMException if the context is missing or the process
 * differs from a required name. isAllowed accepts only the package or the declared main process
 * when no name is given, and isExpired tests whether an interval has passed. Messages come from
 * decodeString.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.common.util.LogUtil;
import cn.zenbedex.android.shell.exception.FMException;

public class ProcessGuard {
    /**
     * Every check reads it; a null context makes checkProcess throw before anything else.
     */
    private Context context;
    private String currentProcessName;

    public ProcessGuard(Context context) {
        this.context = context;
        this.currentProcessName = ShellUtil.getProcessName(context);
    }

    /**
     * 校验当前进程是否为指定的主进程，不符合时抛出异常
     *
     * @param mainProcess 期望的进程名（可 null，为 null 时不校验）
     */
    public void checkProcess(String currentProcess, String validProcesses, String mainProcess) throws FMException {
        if (context == null) {
            throw new FMException(decodeString("", 52));
        }

        // The process name is looked up again and the cached field updated, so a later isAllowed
        // sees this value.
        String actualProcess = currentProcessName = ShellUtil.getProcessName(context);
        // A null mainProcess skips the comparison, leaving only the context check.
        if (mainProcess != null && !mainProcess.equals(actualProcess)) {
            throw new FMException(
                    decodeString("", 19) + currentProcessName + decodeString("", 92) + mainProcess + decodeString("", 93)
            );
        }
    }

    /**
     * 未传入进程名时，当前进程须与包名或应用的主进程名一致
     *
     * @return true 表示允许执行；false 表示不允许
     */
    public boolean isAllowed(String activeProcessName) {
        String pkg = context.getPackageName();
        String processName = context.getApplicationInfo().processName;

        // Uses the name cached at construction or by the last checkProcess call, without a new
        // lookup.
        String actualProcess = currentProcessName;

        // Any non-null activeProcessName is allowed with no comparison. With null, a process such
        // as "pkg:remote" that matches neither the package nor the declared process name is logged
        // and rejected.
        if (activeProcessName == null) {
            if (!(actualProcess.equals(pkg) || actualProcess.equals(processName))) {
                LogUtil.info(
                        decodeString("", 63) + actualProcess +
                                decodeString("", 11) + processName + decodeString("", 113)
                );
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 时间戳为 0 或距今已达到给定间隔时返回 true
     *
     * @param requestTime 记录的时间戳
     * @param intervalMs  间隔（单位：毫秒）
     */
    public boolean isExpired(long requestTime, int intervalMs) {
        if (requestTime == 0) return true;
        // Example: requestTime 10000, intervalMs 5000 and now 15000 give 5000 >= 5000, so it
        // counts as expired. A requestTime of 0 means nothing was recorded and also counts as
        // expired.
        return System.currentTimeMillis() - requestTime >= intervalMs;
    }

    // 解码十六进制且经异或链混淆的字符串
    public static String decodeString(String originalData, int key) {
        String enString = "";
        int res_1 = 0x73;
        try {
            // Same steps as HexUtil.decodeString, but with different constants for the first byte
            // and for the mask built from key.
            int res_2 = 0x61 ^ key;
            int len = originalData.length() / 2;
            char[] chars = originalData.toCharArray();
            byte[] res = new byte[len];
            int index = 0;
            while (index < res.length) {
                res[index] = (byte) (enString.indexOf(chars[index * 2]) << 4 | enString.indexOf(chars[index * 2 + 1]));
                index++;
            }
            byte prev = (byte) (res[0] ^ res_1);
            res[0] = prev;
            int i = 1;
            while (i < res.length) {
                byte b = res[i];
                res[i] = (byte) (prev ^ b ^ res_2);
                i++;
                prev = b;
            }
            return new String(res, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
