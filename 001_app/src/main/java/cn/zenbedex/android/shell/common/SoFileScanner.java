/*
 * Walks a library directory and the app's native library directory recursively. For files whose
 * names match a prefix and a suffix, it adds the inner part of the name to one of two lists the
 * caller supplies. Files whose canonical parent is appLibDir go to appSoNames; files elsewhere go
 * to otherSoNames. The lists are only appended to; the caller creates and owns them.
 */
package cn.zenbedex.android.shell.common;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class SoFileScanner implements Runnable {

    final File soDir;
    final File appLibDir;
    final List otherSoNames;
    final List appSoNames;

    public SoFileScanner(File soDir, File libDir, List otherSoNames, List appSoNames) {
        this.soDir = soDir;
        this.appLibDir = libDir;
        this.otherSoNames = otherSoNames;
        this.appSoNames = appSoNames;
    }

    private void scan(File file) {
        if (file.isFile()) {
            String temp = file.getName();
            if (temp.startsWith(ShellUtil.decodeString("", 73)) && temp.endsWith(ShellUtil.decodeString("", 15))) {
                // The stored name is what remains after removing three characters from each end.
                temp = temp.substring(3);
                temp = temp.substring(0, temp.length() - 3);
                String realName = temp;
                String dir = file.getParent();
                // A file with no parent path cannot be compared with appLibDir, so it counts as
                // other.
                if (dir == null) {
                    otherSoNames.add(realName);
                    return;
                }

                // Canonical paths resolve symbolic links and relative segments before the
                // comparison. If either path cannot be resolved, the file goes into neither list.
                try {
                    dir = new File(dir).getCanonicalPath();
                    String libPath = appLibDir.getCanonicalPath();
                    if (dir.equals(libPath)) {
                        appSoNames.add(realName);
                    } else {
                        otherSoNames.add(realName);
                    }
                } catch (IOException e) {
                }
            }
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File sub : files) {
                    scan(sub);
                }
            }
        }
    }

    @Override
    public void run() {
        scan(soDir);
        // appLibDir is scanned even if it lies inside soDir, so a library there can be added
        // twice.
        scan(appLibDir);
    }
}
